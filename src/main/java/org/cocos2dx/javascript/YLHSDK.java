/*
 * Holds one union-SDK ad object per ad type (banner, interstitial, reward video, full-screen
 * video, feed) and reports results to the game's JavaScript. Calls must go init, then initAd, then
 * loadAd: init stores the activity, initAd builds the ads with their listeners, and loadAd
 * preloads the two video ads. Banner and feed keep a desired-visibility flag that their onAdReady
 * callbacks reapply. Both video types reload after being dismissed and, when asked to show before
 * ready, at most once per 3000 ms.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class YLHSDK {

	private static String TAG="wwtt";
	private AppActivity app;
	private static YLHSDK mInstance;
	public ECAd bannerAd;
	public ECAd feedAd;
	public ECAd interstitialAd;
	private ECAd rewardVideoAd;
	public ECAd fullVideoAd;

	/**
	 * Last requested visibility, stored even before the ad exists so onAdReady can apply it later.
	 */
	public boolean mBannerIsShow;
	public boolean mFeedIsShow;
	private int mAdCompleted = 0;
	public String mParam;
	/**
	 * Time of the last reload triggered by a not-ready showAd; 0 means none yet.
	 */
	private static long mRewardVideoTime;

	public static long mFullVideoTime;
	/**
	 * Creates the single instance lazily on first call.
	 */
	public  static  YLHSDK getInstance() {
		if(mInstance == null)
			mInstance = new YLHSDK();

		return mInstance;
	}

	public void init(Context app)
	{
		// The context must be an AppActivity; the ECAd constructors and runOnGLThread both use
		// this field.
		this.app=(AppActivity)app;

	}
	public void initAd(){
		if(bannerAd == null) {
			bannerAd = new ECAd(app, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "banner onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError ecAdError) {
					Log.i(TAG, "banner onAdFailed: " + ecAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "banner onAdReady");
					// Reapplies the visibility requested before the banner became ready.
					setBannerShow(mBannerIsShow);
				}


				@Override
				public void onAdClick() {
					Log.i(TAG, "banner onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "banner onAdDismissed");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "banner onAdReward");
				}
			}, ECAdType.BANNER);

		}
		if(interstitialAd == null) {
			interstitialAd = new ECAd(app, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "interstitial onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError ecAdError) {
					Log.i(TAG, "interstitial onAdFailed: " + ecAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "interstitial onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "interstitial onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "interstitial onAdDismissed");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "interstitial onAdReward");
				}
			}, ECAdType.INTERSTITIAL);

		}
		// Unlike the other ads, this one is rebuilt on every initAd call, replacing the previous
		// instance.
		rewardVideoAd = new ECAd(app, new IECAdListener() {
			@Override
			public void onAdShow() {
				Log.i(TAG, "rewardVideo onAdShow");
			}

			@Override
			public void onAdFailed(ECAdError ecAdError) {
				Log.i(TAG, "rewardVideo onAdFailed: " + ecAdError.toString());
			}

			@Override
			public void onAdReady() {
				Log.i(TAG, "rewardVideo onAdReady");
			}

			@Override
			public void onAdClick() {
				Log.i(TAG, "rewardVideo onAdClick");
			}

			@Override
			public void onAdDismissed() {
				Log.i(TAG, "rewardVideo onAdDismissed");
				if(rewardVideoAd != null) {
					// Reloads so the next showAd can find a ready ad.
					rewardVideoAd.loadAd("100000355");
				}
			}

			@Override
			public void onAdReward() {
				// The game receives "1" through nativeResult, and the field returns to 0 right
				// after.
				mAdCompleted = 1;
				callJS(mAdCompleted + "");
				mAdCompleted = 0;
				Log.i(TAG, "rewardVideo onAdReward");
			}
		}, ECAdType.REWARDVIDEO);
		if(fullVideoAd == null){
			fullVideoAd = new ECAd(app,new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "fullVideo onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError ecAdError) {
					Log.i(TAG, "fullVideo onAdFailed: " + ecAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "fullVideo onAdReady");
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "fullVideo onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "fullVideo onAdDismissed");
					if(fullVideoAd != null)
					{
						// Reloads so the next showFullVideoAd can find it ready.
						fullVideoAd.loadAd("100000651");
					}
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "rewardVideo onAdReward");
				}
			},ECAdType.FULLVIDEO);

		}
		if(feedAd == null) {
			feedAd = new ECAd(app, new IECAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG, "feed onAdShow");
				}

				@Override
				public void onAdFailed(ECAdError ecAdError) {
					Log.i(TAG, "feed onAdFailed: " + ecAdError.toString());
				}

				@Override
				public void onAdReady() {
					Log.i(TAG, "feed onAdReady");
					// Same reapplication as the banner, using mFeedIsShow.
					setFeedShow(mFeedIsShow);
				}

				@Override
				public void onAdClick() {
					Log.i(TAG, "feed onAdClick");
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG, "feed onAdDismissed");
				}

				@Override
				public void onAdReward() {
					Log.i(TAG, "feed onAdReward");
				}
			}, ECAdType.FEED);
		}
	}
	public void loadAd(){
		// Throws if initAd has not run, since rewardVideoAd is only assigned there.
		rewardVideoAd.loadAd("100000355");
		loadFullVideoAd();
	}
	public void showAd(){

		if(rewardVideoAd != null) {
			if (rewardVideoAd.isReady()) {
				Log.i(TAG,"展示激励视频广告...");
				rewardVideoAd.showAd("100000355");
			} else {
				// The player is still told through watchAdTip; a reload then follows unless one
				// was started in the last 3000 ms.
				showTip("暂无广告，但奖励可以有~");
				Log.i(TAG, "reward video ad is not ready");
				long curTime = System.currentTimeMillis();
				// Example: a miss at 10000 ms reloads, one at 12000 is skipped (2000 ms gap), and
				// one at 13500 reloads (3500 ms gap).
				boolean reload = 0 == mRewardVideoTime || (curTime - mRewardVideoTime > 3000);
				if (reload) {
					mRewardVideoTime = curTime;
					rewardVideoAd.loadAd("100000355");
				}
			}
		}else{
			showTip("暂无广告，但奖励可以有~");
		}
	}
	private void callJS(final String param) {
		// A quote in the text would end the script string literal.
		mParam = param;
		// The script evaluation is posted to the GL thread instead of running on the caller's
		// thread.
		app.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window.nativeResult('" + param + "')");
			}
		});
	}
	private void showTip(final String param) {
		mParam = param;
		app.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window.watchAdTip('" + param + "')");
			}
		});
	}

	public void setBannerShow(boolean isShow){
		// Stored even when bannerAd is null, so a later onAdReady uses it.
		mBannerIsShow = isShow;
		if (bannerAd != null) {
			Log.i(TAG, "设置banner广告Visibility："+isShow);
			bannerAd.setVisibility(isShow);
		}
	}
	public void showBanner(){
		if (bannerAd != null) {
			Log.i(TAG, "展示banner---->");
			bannerAd.showAd("100000653");
		}
	}
	public void showFeedAd(){
		Log.i(TAG, "展示feed广告---->");
		if (feedAd != null) {
			feedAd.showAd("100000652");
		}
	}

	public void setFeedShow(boolean isShow){
		mFeedIsShow = isShow;
		if (feedAd != null) {
			Log.i(TAG, "设置feed广告Visibility："+isShow);
			feedAd.setVisibility(isShow);
		}
	}
	public void loadFullVideoAd(){
		if(fullVideoAd != null)
		{
			Log.i(TAG, "加载全屏视频广告---->");
			fullVideoAd.loadAd("100000651");
		}
	}
	public void showFullVideoAd(){
		if(fullVideoAd != null)
		{
			if(fullVideoAd.isReady()){
				Log.i(TAG, "展示全屏视频广告...");
				fullVideoAd.showAd("100000651");
			}else{
				Log.i(TAG,"full video ad is not ready");
				long curTime = System.currentTimeMillis();
				// Same 3000 ms throttle as showAd, with its own timestamp.
				boolean reload = 0 == mFullVideoTime || (curTime - mFullVideoTime > 3000);
				if (reload) {
					mFullVideoTime = curTime;
					fullVideoAd.loadAd("100000651");
				}
			}
		}
	}
	public void showInterstitialAd(){
		if (interstitialAd != null) {
			Log.i(TAG, "展示插屏---->");
			interstitialAd.showAd("100000655");
		}
	}
}
