// Stand-in for the ad union SDK's base of a platform plug-in: the host reads the plug-in's name,
// version and permissions and hands it a context, init params and a listener.
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public abstract class BaseEntry {
    public String sdkNm;
    public String sdkVer;
    public String[] sdkPermission;
    protected Context mContext;
    protected JSONObject mInitParams;
    protected IECInitListener mInitListener;

    public void setUp(Context context, JSONObject initParams, IECInitListener initListener) {
        mContext = context;
        mInitParams = initParams;
        mInitListener = initListener;
    }

    public abstract void onApplicationCreate();
    public abstract void onActivityCreate(Activity activity);
    public abstract void onStart(Activity activity);
    public abstract void onRestart(Activity activity);
    public abstract void onResume(Activity activity);
    public abstract void onPause(Activity activity);
    public abstract void onStop(Activity activity);
    public abstract void onDestroy(Activity activity);
}
