// Stand-in for the ad union SDK's listener of a platform plug-in's init.
package com.ec.union.ad.sdk.platform;

public interface IECInitListener {
    void onSuccess();
    void onFail(ECAdError error);
}
