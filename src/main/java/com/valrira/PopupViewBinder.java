/*
 * Binder whose attach and bind callbacks log one fixed info message each, without reading the
 * arguments or holding state.
 */
package com.valrira;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class PopupViewBinder {

    private static final String TAG = "SlotsBigWinnerPtnfdtiatugjoyxzhb";

    public void onViewAttached(Context context, View view) {
        Log.i(TAG, "SlotsBigWinnerPtnfdtiatugjoyxzhb");
    }

    public void onBind(int position, Object value) {
        Log.i(TAG, "SlotsBigWinnerPtnfdtiatugjoyxzhb");
    }

    /**
     * Returns 0 for any context and view passed in.
     */
    public int getViewType(Context context, View view) {
        return 0;
    }

}
