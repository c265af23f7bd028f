/*
 * Keeps the application object in a static field once created, and closes the shared database
 * through SQLHelper when terminated.
 */
package com.renvovex.DictORWordHD.application;

import android.app.Application;
import android.content.Context;

import com.renvovex.DictORWordHD.datadao.SQLHelper;

public class MyApplication extends Application {
	
	public static Context context = null;
	@Override
	public void onCreate() {
		context = this;
	}
	
	@Override
	public void onTerminate() {
		SQLHelper.CloseDB();
		super.onTerminate();
	}
}
