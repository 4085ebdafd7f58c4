/*
 * Bridges the Appodeal SDK's rewarded and skippable video callbacks to the AdCallback listener
 * held by the base class. initAds must run first, with an Activity as context: it turns off
 * auto-caching, registers this object for both callback sets, requests one cache load and then
 * initializes the SDK. showAd and canShow both act on the rewarded type. Each callback forwards to
 * the listener inside a try block, so a listener exception is printed and does not reach the SDK.
 */
package org.alrinix.etmz.ads;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.SkippableVideoCallbacks;
import com.appodeal.ads.utils.Log;

public class AppodealVideoAd extends AdUnits.VideoAdBase implements RewardedVideoCallbacks, SkippableVideoCallbacks
{    
	/**
	 * The same ad type is cached, shown and checked.
	 */
	private int adType = Appodeal.REWARDED_VIDEO;
	/**
	 * True after a skippable video closed unfinished; cleared when the next one is shown.
	 */
	private boolean skipped = false;

	public AppodealVideoAd(Context context, AdCallback listener) {
		super(context, listener);
	}

	@Override
	public void initAds() {
		// With auto-caching off, the explicit cache call below is the only load request made here.
		Appodeal.setAutoCache(adType, false);
	    Appodeal.confirm(2);
		Appodeal.setRewardedVideoCallbacks(this);
	    UserSettingsStore.save(context, Appodeal.getUserSettings(context));
	    Appodeal.setSkippableVideoCallbacks(this);
	    // The context is cast to Activity here and in initialize, so any other Context throws
	    // ClassCastException.
	    Appodeal.cache((Activity)context, adType);
	    Appodeal.setTesting(testing);
	    // Verbose SDK logging in testing mode; otherwise logging is off.
	    Appodeal.setLogLevel(testing ? Log.LogLevel.verbose : Log.LogLevel.none);
	    Appodeal.initialize((Activity)context, getAppKey(), InterstitialAds.adType);
	}

	@Override
	public void showAd(Activity activity) {
		Appodeal.show(activity, adType);
	}

	@Override
	public boolean canShow() {
		return Appodeal.isLoaded(adType);
	}

	@Override
	public void onRewardedVideoLoaded() {
		try {
			listener.onLoaded(this);
		}
		catch(Exception e) {e.printStackTrace();}
	}

	@Override
	public void onRewardedVideoFailedToLoad() {
		try {
			listener.onFailedToLoad(this);
		}
		catch(Exception e) {e.printStackTrace();}
	}

	@Override
	public void onRewardedVideoShown() {
		try {
			listener.onShown(this);
		}
		catch(Exception e) {e.printStackTrace();}
	}

	@Override
	public void onRewardedVideoFinished(int amount, String name) {
		try {
			listener.onFinished(amount, name);
		}
		catch(Exception e) {e.printStackTrace();}
	}

	@Override
	public void onRewardedVideoClosed(boolean finished) {
		try {
			listener.onClosed(this);
		}
		catch(Exception e) {e.printStackTrace();}
	}

	@Override
	public void onSkippableVideoLoaded() {
		try {
			listener.onLoaded(this);
		}
		catch(Exception e) {e.printStackTrace();}
	}

	@Override
	public void onSkippableVideoFailedToLoad() {
		try {
			listener.onLoadFailed();
		}
		catch(Exception e) {e.printStackTrace();}
	}

	@Override
	public void onSkippableVideoShown() {
		// skipped is reset on every show and set at close when the video was not watched to the
		// end. Only a skipped video reports onLoadFailed before onClosed.
		skipped = false;
		try {
			listener.onShown(this);
		}
		catch(Exception e) {e.printStackTrace();}
	}

	@Override
	public void onSkippableVideoFinished() {
		try {
			// Unlike the rewarded path, a fixed amount of 0 is reported.
			listener.onFinished(0, "");
		}
		catch(Exception e) {e.printStackTrace();}
	}

	@Override
	public void onSkippableVideoClosed(boolean finished) {
		skipped = !finished;
		try {
			if(skipped) {
				listener.onLoadFailed();
			}
			
			listener.onClosed(this);
		}
		catch(Exception e) {e.printStackTrace();}
	}
}
