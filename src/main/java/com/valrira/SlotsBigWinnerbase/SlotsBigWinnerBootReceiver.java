/*
 * Handles package-added, package-removed and battery-changed broadcasts. Package events are only
 * logged with the intent's data string. Battery events become a whole-number percent stored on the
 * shared project manager. SlotsBigWinnerProjectManager.onCreate must have run first, because
 * getInstance returns null until then.
 */
package com.valrira.SlotsBigWinnerbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersystools.SlotsBigWinnerSysTools;

public class SlotsBigWinnerBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {

            String packageName = intent.getDataString();

            Log.i("BootReceiver", "===install:" + packageName + " " + "app===");
        }

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {

            String packageName = intent.getDataString();

            Log.i("BootReceiver", "===uninstall :" + packageName + " " + "app===");
        }

        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
            // Battery updates are dropped unless TaskIsRuning reports true for this context.
            if (!SlotsBigWinnerSysTools.TaskIsRuning(context)) {
                return;
            }
            // A missing level extra defaults to 0 and a missing scale to 100, so absent extras
            // store a 0 percent.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Integer division truncates, e.g. level 57 of scale 100 gives 57, and 1 of 3 gives 33;
            // a scale of 0 would throw.
            int percent = level * 100 / scale;

            SlotsBigWinnerProjectManager.getInstance().setBattery(percent);
        }

        intent.getAction().equals(SlotsBigWinnerProjectManager.ACTION_TIMER);

    }

}
