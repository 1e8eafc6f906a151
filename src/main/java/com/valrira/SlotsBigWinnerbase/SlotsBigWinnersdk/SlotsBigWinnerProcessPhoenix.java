package com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Restarts the app: the activity starts afresh in a new task, the caller finishes and the
 * process ends.
 */
public class SlotsBigWinnerProcessPhoenix {

    /**
     * Restarts into the app's launch activity.
     */
    public static void triggerRebirth(Activity activity) {
        rebirth(activity, activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
    }

    /**
     * Restarts into the activity class that activityClassName names.
     */
    public static void triggerRebirth(Activity activity, String activityClassName) {
        rebirth(activity, new Intent().setComponent(new ComponentName(activity, activityClassName)));
    }

    private static void rebirth(Activity activity, Intent intent) {
        // CLEAR_TASK removes the old task's activities and takes effect only together with
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        // The intent is handed to the system before the process ends. Ending it also clears every
        // static.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
