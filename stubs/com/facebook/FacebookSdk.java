/*
 * Stand-in for the Facebook SDK (login, sharing, app events), which this project does not
 * rebuild: nothing goes to the network; results come back along the activity-result path.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    /**
     * Only logs; Facebook's method sets up the SDK.
     */
    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }
}
