/*
 * Holds three hooks that do nothing but log or return a constant: setUp and onBind log the class
 * tag at info level as tag and message, and getState returns 0.
 */
package com.valrira;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class PlaceholderGamma {
    private static final String TAG = "SlotsBigWinnerVxxavrqkympf";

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
