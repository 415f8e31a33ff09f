/*
 * Reads -Dcalls as semicolon-separated name(args) items. For each item it calls every public
 * RenShiSDK method with that name by reflection and prints what it returned. It idles the main
 * looper after each item, so posted loads and shows finish before the next call. It then makes a
 * fresh umeng Entry on the application and prints what it reports. Finally it runs setUp and
 * onApplicationCreate with the given params and prints the two manifest values.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECInitListener;
import com.ec.union.umeng.Config;
import com.ec.union.umeng.Entry;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the app as its hosts do. The engine's part starts AppActivity and makes the
 * script calls named in -Dcalls; the ad union SDK's part loads the umeng entry with -DinitParams.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // Robolectric's log goes to standard output, so the stubs' lines appear among the printed
        // results.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).create().start().resume();
        // An unset property gives one empty item. Empty items from doubled semicolons are skipped
        // the same way.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isEmpty()) {
                continue;
            }
            // An item with no opening parenthesis makes indexOf return -1, so substring throws and
            // the run ends.
            String name = call.substring(0, call.indexOf('('));
            // The arguments lie between the first ( and the last ), so login(player1,1) gives
            // player1,1.
            String args = call.substring(name.length() + 1, call.lastIndexOf(')'));
            for (Method method : RenShiSDK.class.getMethods()) {
                if (method.getName().equals(name)) {
                    int count = method.getParameterCount();
                    // The text splits into at most count pieces, each a String, so commas inside
                    // the last argument stay in it. For setGameInfo({"a":1,"b":2}) the count is 1
                    // and the whole JSON is one argument. The target is null, so only static
                    // methods can be called.
                    Object[] values = count == 0 ? new Object[0] : args.split(",", count);
                    // A void method prints null as its result.
                    System.out.println(call + " returned " + method.invoke(null, values));
                }
            }
            // Lets loads or shows posted by this call complete before the next item runs.
            shadowOf(Looper.getMainLooper()).idle();
        }

        Application app = RuntimeEnvironment.getApplication();
        Entry entry = new Entry();
        System.out.println("entry " + entry.sdkNm + " " + entry.sdkVer + " permissions " + Arrays.toString(entry.sdkPermission));
        // An unset initParams gives an empty object.
        entry.setUp(app, new JSONObject(System.getProperty("initParams", "{}")), new IECInitListener() {
            @Override
            public void onSuccess() {
                System.out.println("init onSuccess");
            }

            @Override
            public void onFail(ECAdError error) {
                System.out.println("init onFail " + error);
            }
        });
        // Runs after setUp, so the params and the listener are already in place.
        entry.onApplicationCreate();
        System.out.println(Config.UMENG_APPKEY + " = " + entry.getAppMetaData(app, Config.UMENG_APPKEY));
        System.out.println(Config.UMENG_CHANNEL + " = " + entry.getAppMetaData(app, Config.UMENG_CHANNEL));
    }
}
