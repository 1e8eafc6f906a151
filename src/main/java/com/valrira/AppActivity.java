/*
 * Sets up the main screen: after the base activity is created it keeps the screen on, locks to
 * sensor landscape, and hands itself to the project manager with the SDK class.
 */
package com.valrira;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerProjectManager;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk.SlotsBigWinnerBaseActivity;

public class AppActivity extends SlotsBigWinnerBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        SlotsBigWinnerProjectManager.onCreate(this,SlotsBigWinnerSdk.class);
    }

    /**
     * Both methods are implemented in native code, and neither is called in this class.
     */
    private static native boolean nativeIsLandScape();
    private static native boolean nativeIsDebug();

}
