/*
 * Stand-in for Google Mobile Ads, which this project does not rebuild: no network and no ad is
 * drawn; a load fails for an empty ad unit id and otherwise hands back an ad for that unit.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
