/*
 * Application subclass that adds nothing to the framework's own onCreate.
 */
package com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk;

import android.app.Application;

public class SlotsBigWinnerBaseApplication extends Application {
	public static final String TAG = "BaseApplication";

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
