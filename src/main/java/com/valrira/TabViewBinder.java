/*
 * Binder whose attach and bind callbacks just log one fixed info message under its tag, ignoring
 * arguments and storing nothing.
 */
package com.valrira;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class TabViewBinder {

    private static final String TAG = "SlotsBigWinnerRamlxewvb";

    public void onViewAttached(Context context, View view) {
        Log.i(TAG, "SlotsBigWinnerRamlxewvb");
    }

    public void onBind(int position, Object value) {
        Log.i(TAG, "SlotsBigWinnerRamlxewvb");
    }

    /**
     * Always returns view type 0 for any arguments.
     */
    public int getViewType(Context context, View view) {
        return 0;
    }

}
