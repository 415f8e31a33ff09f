// Stand-in for the union SDK: no sign-in service is rebuilt, so login fails unless a test has set the
// signed-in user; the other calls log what they got.
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.model.UserInfo;

import org.json.JSONObject;

/**
 * isShowBlock returns a fixed false here, and setSignedInUser and setChannelId set what login and
 * getChannelId answer.
 */
public class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";
    private static UserInfo signedInUser;
    private static String channelId = "";

    public static void setSignedInUser(UserInfo user) {
        signedInUser = user;
    }

    public static void setChannelId(String id) {
        channelId = id;
    }

    public static void login(Activity activity, IECELoginResultListener listener) {
        if (signedInUser == null) {
            listener.onFailure("no account is signed in");
        } else {
            listener.onSuccess(signedInUser);
        }
    }

    public static String getChannelId() {
        return channelId;
    }

    public static void setGameInfo(JSONObject gameInfo) {
        Log.i(TAG, "setGameInfo " + gameInfo);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea " + activity);
    }

    public static boolean isShowBlock() {
        Log.i(TAG, "isShowBlock false");
        return false;
    }

    public static void showClDialog() {
        Log.i(TAG, "showClDialog");
    }
}
