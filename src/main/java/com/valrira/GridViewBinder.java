/*
 * Binder whose attach and bind callbacks only write one fixed info log line under its tag; none of
 * the arguments are read or kept.
 */
package com.valrira;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class GridViewBinder {

    private static final String TAG = "SlotsBigWinnerOygalqyuiakmspswkcboz";

    public void onViewAttached(Context context, View view) {
        Log.i(TAG, "SlotsBigWinnerOygalqyuiakmspswkcboz");
    }

    public void onBind(int position, Object value) {
        Log.i(TAG, "SlotsBigWinnerOygalqyuiakmspswkcboz");
    }

    /**
     * Returns the constant 0 for any context and view, so every view counts as one type.
     */
    public int getViewType(Context context, View view) {
        return 0;
    }

}
