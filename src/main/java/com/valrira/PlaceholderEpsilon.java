/*
 * Holds three hooks that do no real work: setUp and onBind each log the class tag at info level,
 * using it as both tag and message, and getState always returns 0.
 */
package com.valrira;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class PlaceholderEpsilon {
    private static final String TAG = "SlotsBigWinnerXmczailiczdvjdwnakudexciiefkni";

    public void setUp(Context context, View view) {
        Log.i(TAG, TAG);
    }

    public void onBind(int position, Object object) {
        Log.i(TAG, TAG);
    }

    public int getState(Context context, View view) {
        return 0;
    }
}
