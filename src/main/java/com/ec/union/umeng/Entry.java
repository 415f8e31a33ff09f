/*
 * Initializes the umeng analytics SDK when the application starts and reports the outcome to the
 * base class's init listener. The constructor copies name, version and permissions from Config
 * into the inherited fields. onApplicationCreate first checks for the SDK's main class, then sets
 * logging from the init parameters and calls UMConfigure.init with the app key and channel read
 * from manifest meta-data by getAppMetaData. The activity lifecycle hooks do nothing.
 */
package com.ec.union.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.umeng.commonsdk.UMConfigure;

public class Entry extends BaseEntry {
	public Entry() {
		sdkNm = Config.PLATFORM_NAME;
		sdkVer = Config.PLATFORM_VER;
		sdkPermission = Config.PLATFORM_PERMISSION;
	}

	@Override
	public void onApplicationCreate() {
		// mContext comes from the base class and is dereferenced here, so it must be set before
		// this runs; a null lookup result reports error 112 and skips init entirely.
		if(Ut.getCls(mContext.getClassLoader(),Config.CLS_NM) == null) {
			if(mInitListener != null) mInitListener.onFail(new ECAdError(112, Config.AD_MAIN_CLS_NOT_EXIST));
		} else {
			UMConfigure.setLogEnabled(mInitParams.optBoolean(Config.IS_DEBUG, false));
			UMConfigure.init(mContext, getAppMetaData(mContext, Config.UMENG_APPKEY), getAppMetaData(mContext, Config.UMENG_CHANNEL), UMConfigure.DEVICE_TYPE_PHONE, null);
			if(mInitListener != null) mInitListener.onSuccess();
		}
	}

	@Override
	public void onActivityCreate(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	// 读取AndroidManifest中application下的meta-data值，取不到时返回null
	public String getAppMetaData(Context ctx,String key) {
		String resultData = null;
		if (ctx == null || key == null) {
			return resultData;
		}
		try {
			PackageManager packageManager = ctx.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						Object value = applicationInfo.metaData.get(key);
						if (value != null) {
							// Concatenation turns any stored type into text, e.g. a numeric
							// meta-data value 123 becomes "123"; a missing key, missing meta-data
							// or any exception leaves null.
							resultData = value + "";
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultData;
	}
}
