// Stand-in for the ad union SDK's ad: no ad network is reached; a load completes later on the main
// looper, as a network load would, and a shown ad is at once seen through.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECAd {
    private static final String TAG = "ECAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IECAdListener listener;
    private final ECAdType type;
    private boolean ready;
    private boolean showWhenReady;
    private boolean visible;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(final String id) {
        Log.i(TAG, type + " loadAd " + id);
        handler.post(() -> {
            ready = true;
            listener.onAdReady();
            if (showWhenReady) {
                showWhenReady = false;
                showAd(id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String id) {
        if (!ready) {
            showWhenReady = true;
            loadAd(id);
            return;
        }
        Log.i(TAG, type + " showAd " + id);
        listener.onAdShow();
        if (type == ECAdType.REWARDVIDEO) {
            listener.onAdReward();
        }
        if (type == ECAdType.REWARDVIDEO || type == ECAdType.FULLVIDEO || type == ECAdType.INTERSTITIAL) {
            ready = false;
            listener.onAdDismissed();
        }
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
        Log.i(TAG, type + " setVisibility " + visible);
    }
}
