/*
 * Provides three hooks doing no real work: setUp and onBind each log the class tag at info level,
 * as both tag and message, and getState returns 0.
 */
package com.valrira;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class PlaceholderZeta {
    private static final String TAG = "SlotsBigWinnerYtufzwiwkuqiupyizntl";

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
