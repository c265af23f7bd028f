package com.baidu.mobads;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's banner listener (the real ad service is not available here).
 */
public interface AdViewListener {
	void onAdSwitch();

	void onAdShow(JSONObject info);

	void onAdReady(AdView adView);

	void onAdFailed(String reason);

	void onAdClick(JSONObject info);
}
