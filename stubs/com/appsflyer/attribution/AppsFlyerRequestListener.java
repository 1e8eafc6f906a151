/*
 * Stand-in for the AppsFlyer SDK, which this project does not rebuild: nothing goes to the
 * network; the conversion data is an organic install's, built from what the device knows.
 */
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String description);
}
