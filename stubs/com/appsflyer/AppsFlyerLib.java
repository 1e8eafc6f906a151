/*
 * Stand-in for the AppsFlyer SDK, which this project does not rebuild: nothing goes to the
 * network; the conversion data is an organic install's, built from what the device knows.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib s_instance = new AppsFlyerLib();
    private String m_key = null;
    private AppsFlyerConversionListener m_listener = null;
    private boolean m_started = false;

    public static AppsFlyerLib getInstance() {
        return s_instance;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        m_key = key;
        m_listener = listener;
        return this;
    }

    /**
     * Reports the conversion data when the app's first activity resumes.
     */
    public void start(Context context) {
        m_started = true;
        final Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                application.unregisterActivityLifecycleCallbacks(this);
                reportConversionData(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    private void reportConversionData(Context context) {
        if (m_listener == null) {
            return;
        }
        if (TextUtils.isEmpty(m_key)) {
            m_listener.onConversionDataFail("no dev key");
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        boolean firstLaunch = !prefs.getBoolean("launched", false);
        prefs.edit().putBoolean("launched", true).apply();
        long installTime = 0;
        try {
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            Log.e(TAG, "no install time", e);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("af_status", "Organic");
        data.put("install_time", format.format(new Date(installTime)));
        data.put("is_first_launch", firstLaunch);
        m_listener.onConversionDataSuccess(data);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues, AppsFlyerRequestListener listener) {
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
        // The outcome here depends only on start having run and a non-empty key, ending in
        // onSuccess or onError with code 10; the real SDK calls back once its servers answer the
        // event request.
        if (m_started && !TextUtils.isEmpty(m_key)) {
            listener.onSuccess();
        } else {
            listener.onError(10, "not started with a dev key");
        }
    }
}
