package com.valrira.SlotsBigWinnerbase;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;

/**
 * A platform that SlotsBigWinnerProjectManager hands every activity callback to. Each callback
 * does nothing here; platforms override the ones they need.
 */
public class SlotsBigWinnerProjectBase {
    /**
     * The empty bodies let a platform override only the callbacks it uses, while the manager calls
     * every one on each platform.
     */
    public void onCreate() {}
    public void onStart() {}
    public void onNewIntent(Intent intent) {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onRestart() {}
    public void onDestroy() {}
    public void handleMessage(Message msg) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
