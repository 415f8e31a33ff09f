// Stand-in for the ad union SDK's utilities: the class lookup that platform plug-ins use.
package com.ec.union.ad.sdk;

public class Ut {
    public static Class<?> getCls(ClassLoader loader, String name) {
        try {
            return loader.loadClass(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
