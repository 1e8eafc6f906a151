/*
 * Stub view helper whose attachView and onBind only log the class tag at info level, while
 * getViewState returns 0 whatever context or view it is given.
 */
package com.valrira;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class SlotsBigWinnerNoopViewController {
    private static final String TAG = "SlotsBigWinnerGifogowtyjvjftqfkkhzocosxzmhcsl";
    public void attachView(Context context, View view){
        Log.i(TAG,TAG);
    }
    public int getViewState(Context context, View view){
        return 0;
    }
    public void onBind(final int primary, final Object secondary){
        Log.i(TAG,TAG);
    }
}
