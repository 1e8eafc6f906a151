/*
 * Binder whose attach and bind callbacks each emit one fixed info log line; arguments are ignored
 * and nothing is kept.
 */
package com.valrira;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class ListViewBinder {

    private static final String TAG = "SlotsBigWinnerOlsokxsdtnvwnqcwaymc";

    public void onViewAttached(Context context, View view) {
        Log.i(TAG, "SlotsBigWinnerOlsokxsdtnvwnqcwaymc");
    }

    public void onBind(int position, Object value) {
        Log.i(TAG, "SlotsBigWinnerOlsokxsdtnvwnqcwaymc");
    }

    /**
     * Always 0, so callers see one view type for every view.
     */
    public int getViewType(Context context, View view) {
        return 0;
    }

}
