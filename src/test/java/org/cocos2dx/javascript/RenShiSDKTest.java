/*
 * Drives the RenShiSDK bridge through a real AppActivity under Robolectric and checks its effects
 * through the log lines the stubs write. The ad, union and script-bridge stubs only log. Static
 * state in YLHSDK and RenShiSDK outlives each test, so startApp resets it by reflection and clears
 * the stubbed user and channel before building a new activity. Ad loads finish only when the main
 * looper is idled, which lets a test look at the state both before and after a load. loginAndLoad
 * brings the ads to the ready state and clears the log, so later counts start from zero.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Looper;

import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.model.UserInfo;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RenShiSDKTest {
    /**
     * The script the bridge sends when a reward video is asked for but not ready. The
     * script-bridge stub logs it, so it can be counted.
     */
    private static final String TIP = "window.watchAdTip('暂无广告，但奖励可以有~')";
    private ActivityController<AppActivity> controller;

    @Before
    public void startApp() throws Exception {
        // Without these resets, the YLHSDK singleton, its two time fields and the feed counter
        // would carry over from an earlier test. The names must match the private fields exactly,
        // or getDeclaredField throws NoSuchFieldException.
        reset(YLHSDK.class, "mInstance", null);
        reset(YLHSDK.class, "mRewardVideoTime", 0L);
        reset(YLHSDK.class, "mFullVideoTime", 0L);
        reset(RenShiSDK.class, "feedcount", 0);
        // Back to the stub defaults: with no signed-in user login fails, and the channel id is
        // empty.
        ECUnionSDK.setSignedInUser(null);
        ECUnionSDK.setChannelId("");
        // create runs AppActivity.onCreate, which builds and inits the bridge; start and resume
        // then reach it as onStart and onResume.
        controller = Robolectric.buildActivity(AppActivity.class).create().start().resume();
    }

    /**
     * The fields are static, so the target passed to set is null; setAccessible lets it reach
     * private fields.
     */
    private static void reset(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Counts messages that contain the text anywhere, so a short text can match several lines. It
     * returns 0 when nothing matches.
     */
    private static int logged(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    private static void idle() {
        // Runs every task posted to the main looper, which is where the ECAd stub completes its
        // loads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void loginAndLoad() {
        RenShiSDK.login("player1", "1");
        idle();
        // Clearing after idle drops the login and load lines, so later counts see only the call
        // under test.
        ShadowLog.clear();
    }

    @Test
    public void appStartBindsBridgeAndHandsOnLifecycle() {
        // init received the activity, and the bridge keeps it in its static mainActive field.
        assertSame(controller.get(), RenShiSDK.mainActive);
        assertEquals(1, logged("RenshiSDK~~~onResume"));
        controller.pause();
        assertEquals(1, logged("RenshiSDK~~~onPause"));
        // Before any login no reward ad is ready, so the request gives only the tip.
        RenShiSDK.showAd();
        assertEquals(1, logged(TIP));
    }

    @Test
    public void loginCreatesAdsLoadsVideosAndLogsAnswer() {
        // Login creates the three ads and logs the user as new for the flag "1". The stubbed union
        // then fails, because no user is signed in.
        RenShiSDK.login("player1", "1");
        YLHSDK sdk = YLHSDK.getInstance();
        assertNotNull(sdk.bannerAd);
        assertNotNull(sdk.interstitialAd);
        assertNotNull(sdk.feedAd);
        assertEquals(1, logged("newuser"));
        assertEquals(1, logged("login onFailure errMsg=no account is signed in"));
        // The video loads that login started complete only now.
        idle();
        assertEquals(1, logged("rewardVideo onAdReady"));
        assertEquals(1, logged("fullVideo onAdReady"));

        ShadowLog.clear();
        // With a signed-in user the stub answers onSuccess. The bridge logs the user's id and, for
        // the flag "0", does not log a new user.
        ECUnionSDK.setSignedInUser(new UserInfo("42", "player1"));
        RenShiSDK.login("player1", "0");
        assertEquals(0, logged("newuser"));
        assertEquals(1, logged("userId=42"));
    }

    @Test
    public void setGameInfoHandsOnJsonAndCatchesText() {
        RenShiSDK.setGameInfo("{\"level\":3}");
        assertEquals(1, logged("setGameInfo {\"level\":3}"));
        // The count below stays 1, so text that is not JSON produces no further line naming
        // setGameInfo and does not throw out of the call.
        RenShiSDK.setGameInfo("oops");
        assertEquals(1, logged("setGameInfo"));
    }

    @Test
    public void customEventReachesUnionAndUmeng() {
        // Umeng logging is on, so Umeng's message about an empty key can appear in the log.
        UMConfigure.setLogEnabled(true);
        RenShiSDK.customEvent("level_1");
        assertEquals(1, logged("onEvent level_1"));
        RenShiSDK.customEvent("");
        assertEquals(1, logged("key is , please check key"));
    }

    @Test
    public void showAdRewardsWhenReadyAndReloads() {
        // Once loaded, showing is immediate: the stub shows and rewards, the bridge tells the
        // script '1', and a new load starts for the next request.
        loginAndLoad();
        RenShiSDK.showAd();
        assertEquals(1, logged("REWARDVIDEO showAd 100000355"));
        assertEquals(1, logged("window.nativeResult('1')"));
        assertEquals(1, logged("REWARDVIDEO loadAd 100000355"));
    }

    @Test
    public void showAdNotReadyTipsAndThrottlesReload() {
        RenShiSDK.showAd();
        assertEquals(1, logged(TIP));
        RenShiSDK.login("player1", "1");
        ShadowLog.clear();
        // Two requests while not ready: each gives the tip, but only one new load starts between
        // them and nothing is shown.
        RenShiSDK.showAd();
        RenShiSDK.showAd();
        assertEquals(2, logged(TIP));
        assertEquals(1, logged("REWARDVIDEO loadAd"));
        assertEquals(0, logged("REWARDVIDEO showAd"));
    }

    @Test
    public void showFullVideoAdShowsWhenReadyAndThrottlesReload() {
        RenShiSDK.showFullVideoAd();
        RenShiSDK.login("player1", "1");
        ShadowLog.clear();
        // While not ready, two requests start a single load and show nothing.
        RenShiSDK.showFullVideoAd();
        RenShiSDK.showFullVideoAd();
        assertEquals(1, logged("FULLVIDEO loadAd"));
        assertEquals(0, logged("FULLVIDEO showAd"));
        // After the load completes, one request shows at once and starts the next load.
        idle();
        ShadowLog.clear();
        RenShiSDK.showFullVideoAd();
        assertEquals(1, logged("FULLVIDEO showAd 100000651"));
        assertEquals(1, logged("FULLVIDEO loadAd 100000651"));
    }

    @Test
    public void showInterstitialAdAfterLogin() {
        // Called before any login.
        RenShiSDK.showInterstitialAd();
        loginAndLoad();
        RenShiSDK.showInterstitialAd();
        // The count is read after idle, so a show that was posted to the main looper is counted
        // too.
        idle();
        assertEquals(1, logged("INTERSTITIAL showAd 100000655"));
    }

    @Test
    public void bannerTakesLastVisibilityWhenReady() {
        loginAndLoad();
        // Show, then hide, before idle: the banner is shown once, and its visibility ends as the
        // later call asked.
        RenShiSDK.showBanner();
        RenShiSDK.hideBanner();
        idle();
        assertEquals(1, logged("BANNER showAd 100000653"));
        assertEquals("BANNER setVisibility false", lastVisibility("BANNER"));
        RenShiSDK.showBanner();
        assertEquals("BANNER setVisibility true", lastVisibility("BANNER"));
    }

    @Test
    public void feedShownOnOddCallsAndTakesLastVisibility() {
        loginAndLoad();
        // Show, hide, show, show. Only the first and third showFeedAd calls give a showAd line,
        // two in all, while visibility follows the latest call.
        RenShiSDK.showFeedAd();
        RenShiSDK.hideFeedAd();
        idle();
        assertEquals("FEED setVisibility false", lastVisibility("FEED"));
        RenShiSDK.showFeedAd();
        assertEquals("FEED setVisibility true", lastVisibility("FEED"));
        RenShiSDK.showFeedAd();
        assertEquals(2, logged("FEED showAd 100000652"));
    }

    /**
     * Returns the last matching message, or null when there is none. Matching the prefix with the
     * type keeps BANNER and FEED lines apart.
     */
    private static String lastVisibility(String type) {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(type + " setVisibility")) {
                last = item.msg;
            }
        }
        return last;
    }

    @Test
    public void getSignatureHashesFirstCertificate() throws Exception {
        // Robolectric's package info starts with no signatures, and the bridge then returns an
        // empty string.
        assertEquals("", RenShiSDK.getSignature());
        PackageInfo info = shadowOf(controller.get().getPackageManager()).getInternalMutablePackageInfo(controller.get().getPackageName());
        // The hex text makes a signature of the bytes 1, 2 and 0xab, the same bytes hashed with
        // SHA1 below for the expected value.
        info.signatures = new Signature[] {new Signature("0102ab")};
        byte[] sha1 = MessageDigest.getInstance("SHA1").digest(new byte[] {1, 2, (byte) 0xab});
        String signature = RenShiSDK.getSignature();
        // Forty uppercase hex digits, compared as numbers against the digest.
        assertTrue(signature.matches("[0-9A-F]{40}"));
        assertEquals(new java.math.BigInteger(1, sha1), new java.math.BigInteger(signature, 16));
    }

    @Test
    public void getDeviceIdIsChannelThenUuid() {
        ECUnionSDK.setChannelId("ch7");
        String id = RenShiSDK.getDeviceId();
        assertTrue(id.startsWith("ch7"));
        // The id is the channel id followed by a UUID whose low 64 bits equal the hash of
        // Build.SERIAL; substring(3) skips the three characters of ch7.
        assertEquals(Build.SERIAL.hashCode(), UUID.fromString(id.substring(3)).getLeastSignificantBits());
    }

    @Test
    public void bytesToHexStringPadsAndMasks() {
        // 10 gives 0a, so each byte is padded to two digits. -1 gives ff rather than ffffffff, so
        // each byte is masked to eight bits. Both null and empty input give an empty string.
        assertEquals("0aff", RenShiSDK.bytesToHexString(new byte[] {10, -1}));
        assertEquals("", RenShiSDK.bytesToHexString(null));
        assertEquals("", RenShiSDK.bytesToHexString(new byte[0]));
    }

    @Test
    public void specialAreaAndDialogReachUnion() {
        RenShiSDK.jumpSpecialArea();
        // The stub logs the activity it got, so the bridge passed the AppActivity it stored.
        assertEquals(1, logged("jumpSpecialArea " + controller.get()));
        RenShiSDK.showClDialog();
        // One call to showClDialog reaches both isShowBlock, which the stub answers with false,
        // and showClDialog.
        assertEquals(1, logged("isShowBlock"));
        assertEquals(1, logged("showClDialog"));
    }
}
