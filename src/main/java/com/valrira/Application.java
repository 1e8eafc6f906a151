/*
 * Starts app-wide services when the process starts: xUtils with debug off, AppsFlyer attribution
 * using a key from the manifest, and a background advertising-ID lookup. Conversion data from the
 * AppsFlyer listener is flattened to a string map, packed as JSON and passed to the SDK held by
 * the project manager. The other three listener callbacks only log what they receive.
 */
package com.valrira;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerAdvertisingIdClient;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnerProjectManager;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersdk.SlotsBigWinnerBaseApplication;
import com.valrira.SlotsBigWinnerbase.SlotsBigWinnersystools.SlotsBigWinnerCommonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Application extends SlotsBigWinnerBaseApplication {


    public static final String TAG = "Application";

    @Override
    public void onCreate() {
        super.onCreate();
        // xUtils needs the application object before any of its other features are used.
        org.xutils.x.Ext.init(this);
        org.xutils.x.Ext.setDebug(false);
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                Map<String, String> datamap = new HashMap<String, String>();
                for (String attrName : conversionData.keySet()){
                    Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
                    // Every value is turned into a string before packing; a null value stays null.
                    Object value = conversionData.get(attrName);
                    datamap.put(attrName, value == null ? null : value.toString());
                }
                // For example, {is_first_launch: true} becomes a map holding the string "true"
                // before packing, so the SDK never sees the original Boolean.
                String data = SlotsBigWinnerCommonUtil.packJson(datamap);
                // This is the only place where conversion data leaves the listener.
                SlotsBigWinnerProjectManager.getInstance().getSDK().SDKCommonHandleCallback(data);
            }
            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d(TAG, "error getting conversion data: " + errorMessage);
            }
            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()){
                    Log.d(TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }
            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(TAG, "error onAttributionFailure : " + errorMessage);
            }
        };
        // The AppsFlyer key comes from the AF_APP_KEY meta-data entry, so changing it needs no
        // code change.
        String af_id = SlotsBigWinnerCommonUtil.GetMetaData(getApplicationContext(),"AF_APP_KEY");
        AppsFlyerLib.getInstance().init(af_id, conversionListener, getApplicationContext());
        // start comes after init, which registers the key and the listener that receives the
        // callbacks.
        AppsFlyerLib.getInstance().start(this);
        // This is a single worker thread, so the advertising-ID lookup stays off the main thread.
        // The executor is shut down once the task is queued, so its thread ends after the task.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String adId = SlotsBigWinnerAdvertisingIdClient.getGoogleAdId(getApplicationContext());
                    Log.e(TAG,"adid:"+adId);
                    // This call passes 1, not the fetched ID, and runs only if the ad-ID lookup
                    // returned without throwing.
                    SlotsBigWinnerNativeConnector.SlotsBigWinnergetDeviceId(1);
                } catch (Exception e) {
                    // A failed lookup is only printed, so app startup carries on.
                    e.printStackTrace();
                }
            }
        });
        singleThreadExecutor.shutdown();
    }
}
