package com.baidu.mobads;

/**
 * Stand-in for the ad SDK's interstitial listener (the real ad service is not available here).
 */
public interface InterstitialAdListener {
	void onAdClick(InterstitialAd ad);

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdPresent();

	void onAdReady();
}
