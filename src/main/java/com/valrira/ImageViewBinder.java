/*
 * Binder whose attach and bind callbacks each log the same fixed info message, ignoring their
 * arguments and keeping no state.
 */
package com.valrira;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class ImageViewBinder {

    private static final String TAG = "SlotsBigWinnerPnybmsfietytprasvr";

    public void onViewAttached(Context context, View view) {
        Log.i(TAG, "SlotsBigWinnerPnybmsfietytprasvr");
    }

    public void onBind(int position, Object value) {
        Log.i(TAG, "SlotsBigWinnerPnybmsfietytprasvr");
    }

    /**
     * View type is the constant 0 regardless of the arguments.
     */
    public int getViewType(Context context, View view) {
        return 0;
    }

}
