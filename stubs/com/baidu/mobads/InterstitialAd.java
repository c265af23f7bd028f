package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial (the real ad service is not available here). It serves
 * no ad: loadAd reports onAdFailed, so onAdReady never comes and showAd has nothing to show.
 */
public class InterstitialAd {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String adPlaceId) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onAdFailed("no ad service");
		}
	}

	public void showAd(Activity activity) {
	}
}
