/*
 * Stand-in for the AppsFlyer SDK, which this project does not rebuild: nothing goes to the
 * network; the conversion data is an organic install's, built from what the device knows.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
