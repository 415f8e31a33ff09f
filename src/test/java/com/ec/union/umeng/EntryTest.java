/*
 * Checks the umeng platform plug-in under Robolectric. It tests what the plug-in reports about
 * itself, and that its application-create step configures Umeng from manifest metadata and the
 * isDebug init param. It also tests that the plug-in reports error 112 when Umeng's classes cannot
 * be loaded, and how it reads manifest metadata. The create helper drives the plug-in in the
 * host's order, setUp then onApplicationCreate, and keeps the listener's latest answer in heard.
 */
package com.ec.union.umeng;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECInitListener;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Entry entry = new Entry();
    /**
     * Holds only the latest callback: "success" or the error's toString. It stays null until a
     * callback arrives.
     */
    private String heard;

    private void create(Context context, String initParams) throws Exception {
        entry.setUp(context, new JSONObject(initParams), new IECInitListener() {
            @Override
            public void onSuccess() {
                heard = "success";
            }

            @Override
            public void onFail(ECAdError error) {
                heard = error.toString();
            }
        });
        entry.onApplicationCreate();
    }

    @Test
    public void reportsItself() {
        // These are read without any setUp, so the entry has them from construction.
        assertEquals("umeng", entry.sdkNm);
        assertEquals("default.nosdk", entry.sdkVer);
        assertEquals(0, entry.sdkPermission.length);
    }

    @Test
    public void applicationCreateInitsUmengAndSetsLoggingFromIsDebug() throws Exception {
        create(app, "{\"isDebug\":true}");
        assertEquals("success", heard);
        // The same key and channel that getAppMetaData reads from the manifest in the last test.
        assertEquals("5f660d349f661e2b5226f00e", UMConfigure.sAppkey);
        assertEquals("renshi", UMConfigure.sChannel);
        assertTrue(UMConfigure.isDebugLog());
        // Reuses the same entry with an empty param object. A missing isDebug must turn debug
        // logging off again, not keep the earlier true.
        create(app, "{}");
        assertEquals("success", heard);
        assertFalse(UMConfigure.isDebugLog());
    }

    @Test
    public void applicationCreateWithoutUmengFails112() throws Exception {
        Context noUmeng = new ContextWrapper(app) {
            @Override
            public ClassLoader getClassLoader() {
                // The parent is the bootstrap loader and nothing is defined here, so app classes
                // such as Umeng's are not found through this context.
                return new ClassLoader(null) {};
            }
        };
        create(noUmeng, "{}");
        // The expected text follows the stub's ECAdError.toString: the code, then the message.
        assertEquals("ECAdError{code=112, message=" + Config.AD_MAIN_CLS_NOT_EXIST + "}", heard);
    }

    @Test
    public void appMetaDataReadsManifest() {
        assertEquals("5f660d349f661e2b5226f00e", entry.getAppMetaData(app, Config.UMENG_APPKEY));
        assertEquals("renshi", entry.getAppMetaData(app, Config.UMENG_CHANNEL));
        assertNull(entry.getAppMetaData(app, "ABSENT"));
        // A null context or a null key gives null rather than an exception.
        assertNull(entry.getAppMetaData(null, Config.UMENG_APPKEY));
        assertNull(entry.getAppMetaData(app, null));
    }
}
