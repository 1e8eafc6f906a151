/*
 * Stand-in for Firebase Analytics, which this project does not rebuild: each event is logged with
 * its bundle under the tag FirebaseAnalytics, and nothing goes to the network.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics s_instance = null;

    public static FirebaseAnalytics getInstance(Context context) {
        if (s_instance == null) {
            s_instance = new FirebaseAnalytics();
        }
        return s_instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
    }
}
