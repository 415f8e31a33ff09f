/*
 * Bridges the Cocos game's static calls to the union SDK, umeng analytics and the YLHSDK ad
 * singleton. init stores the context in the static mainActive and hands it to YLHSDK; later static
 * calls rely on that field, and login and jumpSpecialArea also cast it to AppActivity. login sets
 * up ads (initAd, then loadAd) before the union-SDK login, the show and hide methods forward to
 * YLHSDK while recording visibility, and helpers compute a signing-certificate fingerprint and a
 * device id string. Most lifecycle overrides are empty.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.model.UserInfo;
import com.umeng.analytics.MobclickAgent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.cocos2dx.javascript.service.SDKClass;
import org.json.JSONException;
import org.json.JSONObject;

public class RenShiSDK extends SDKClass {
    public static Context mainActive;
    /**
     * Counts showFeedAd calls; its parity decides whether a new feed ad is requested.
     */
    private static int feedcount;
    //实现父类的各种生命周期方法
    @Override
    public void init(Context act) {
        // Must run before login, customEvent, getSignature or jumpSpecialArea, which read
        // mainActive; YLHSDK also needs this context before its initAd.
        mainActive=act;
        YLHSDK.getInstance().init(act);
        Log.d("json","RenshiSDK~~~");
    }
    @Override
    public Context getContext(){
        return mainActive;
    }

    @Override
    public void onPause() {
        Log.d("json","RenshiSDK~~~onPause");
    }
    @Override
    public void onResume() {
        Log.d("json","RenshiSDK~~~onResume");
    }
    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }
    @Override
    public void onDestroy() {

    }

    public static void login(String newuser,String isNew) {
        Log.d("json","Login:"+newuser+"isNew:"+isNew);
        // Any "1" anywhere in isNew counts as a new user, not only the exact value "1".
        if(isNew.indexOf("1") != -1){
            Log.d("json","newuser");
        }
        Log.d("WDNP","WDNativePlatform====setLoginSuccessBusiness");
        // initAd must come before loadAd, which uses rewardVideoAd directly, and that field is
        // only assigned in initAd.
        YLHSDK.getInstance().initAd();
        YLHSDK.getInstance().loadAd();
        loginHandler();
    }

    public static void setGameInfo(String gameinfo){
        try {
            // A malformed JSON string is only logged, and the game info is then not passed on.
            ECUnionSDK.setGameInfo(new JSONObject(gameinfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void customEvent(String eventID){
        Log.d("json","RENSHI====customEvent"+eventID);
        // The same event id is sent to both the union SDK and umeng.
        ECUnionSDK.onEvent(mainActive,eventID);
        MobclickAgent.onEvent(mainActive,eventID);
    }
    public static void showAd(){
        YLHSDK.getInstance().showAd();
    }
    /**
     * Returns the uppercase hex SHA-1 of the first signing certificate, 40 characters for the
     * 20-byte digest, or "" when there is no signature or the lookup or digest throws.
     */
    public static String getSignature() {
        Log.d("TT","getSignature");
        try {
            PackageInfo packageInfo = mainActive.getPackageManager()
                    .getPackageInfo(mainActive.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            if(packageInfo.signatures == null){
                Log.d("TT","getSignature2");
                return "";
            }
            Signature[] signatures = packageInfo.signatures;
            if(signatures.length > 0) {
                Signature sig           = signatures[0];
                MessageDigest digest    = MessageDigest.getInstance("SHA1");
                digest.update(sig.toByteArray());
                String cert = bytesToHexString(digest.digest()).toUpperCase();
                Log.d("TT","getSignature1");
                return cert;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        Log.d("TT","getSignature3");
        return "";
    }
    private static void loginHandler() {
        ECUnionSDK.login((AppActivity)mainActive, new IECELoginResultListener() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i("wwtt", "login onSuccess ");
                if (userInfo != null) {
                    Log.i("wwtt", userInfo.toString());
                    String uid = "";
                    String uname = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        uid = userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        uname = userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.i("wwtt", "login onFailure errMsg="+errorMsg);
            }
        });
    }
    /**
     * Two lowercase hex digits per byte; masking with 0xFF turns negative bytes positive, e.g. -1
     * becomes 255, "ff", and 10 gives "a", padded to "0a". Null or empty input yields "".
     */
    public static String bytesToHexString(byte[] bytes) {

        StringBuilder stringBuilder = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {

            return "";
        }
        for (int i = 0; i < bytes.length; i++) {

            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {

                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }

        return stringBuilder.toString();
    }
    /**
     * Result is the channel id followed by a UUID whose high bits are the hash of the digit string
     * and low bits the hash of the serial; each digit is a Build field's length mod 10, e.g. a
     * BRAND of "google" (6 letters) adds 6.
     */
    public static String getDeviceId() {

        String m_szDevIDShort = "35"
                + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10)
                + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
                + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10); // 13 digits
        String serial = null;

        try {
            // Build.SERIAL is read by reflection; if that throws, serial falls back to "serial"
            // and the code below builds the id the same way.
            serial = android.os.Build.class.getField("SERIAL").get(null)
                    .toString();
            Log.i("js", "---------------------------------------------------------------------------------------------------------" );
            Log.i("js", "changeid" + ECUnionSDK.getChannelId());
            return ECUnionSDK.getChannelId() + new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            serial = "serial";
        }
        Log.i("js", "---------------------------------------------------------------------------------------------------------" );
        Log.i("js", "changeid" + ECUnionSDK.getChannelId());
        return ECUnionSDK.getChannelId() + new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }


    public static void showInterstitialAd(){
        YLHSDK.getInstance().showInterstitialAd();
    }
    public static void showFullVideoAd(){
        YLHSDK.getInstance().showFullVideoAd();
    }
    public static void showFeedAd(){
        // Only even counts request a new feed ad: calls made with feedcount 0, 2, 4 show one,
        // while the calls in between only make the current feed visible again.
        if(feedcount % 2 == 0){
            YLHSDK.getInstance().showFeedAd();
        }
        feedcount ++;
        // Set to true on every call, so hideFeedAd followed by showFeedAd restores the feed even
        // on an odd count.
        YLHSDK.getInstance().setFeedShow(true);
    }

    public static void hideFeedAd(){
        YLHSDK.getInstance().setFeedShow(false);
    }
    public static void showBanner(){
        // Recording true also lets the banner's onAdReady callback keep it visible once loaded.
        YLHSDK.getInstance().showBanner();
        YLHSDK.getInstance().setBannerShow(true);
    }
    public static void hideBanner(){
        // Only changes visibility; the banner object stays in YLHSDK.
        YLHSDK.getInstance().setBannerShow(false);
    }

    public static void jumpSpecialArea(){
        ECUnionSDK.jumpSpecialArea((AppActivity)mainActive);

    }
    public static void showClDialog(){
        ECUnionSDK.isShowBlock();
        ECUnionSDK.showClDialog();
        return;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setGLSurfaceView(GLSurfaceView glSurfaceView) {

    }
}
