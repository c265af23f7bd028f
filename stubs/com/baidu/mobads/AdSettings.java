package com.baidu.mobads;

/**
 * Stand-in for the ad SDK's settings (the real ad service is not available here). With no ad
 * service to talk to, the key has nowhere to go.
 */
public class AdSettings {
	public static void setKey(String[] key) {
	}
}
