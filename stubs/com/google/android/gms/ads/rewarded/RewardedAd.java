/*
 * Stand-in for Google Mobile Ads, which this project does not rebuild: no network and no ad is
 * drawn; a load fails for an empty ad unit id and otherwise hands back an ad for that unit, which
 * shows once.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback m_callback = null;
    private boolean m_shown = false;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        if (TextUtils.isEmpty(adUnitId)) {
            callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: empty ad unit id"));
        } else {
            // Calls back before load returns; the SDK answers asynchronously.
            callback.onAdLoaded(new RewardedAd());
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        m_callback = callback;
    }

    /**
     * Reports the ad shown, the reward earned, then the ad dismissed; an ad already shown fails.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (m_shown) {
            if (m_callback != null) {
                m_callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown."));
            }
            return;
        }
        m_shown = true;
        if (m_callback != null) {
            m_callback.onAdShowedFullScreenContent();
        }
        // The reward is always granted here, with no watching needed.
        listener.onUserEarnedReward(new RewardItem("reward"));
        if (m_callback != null) {
            m_callback.onAdDismissedFullScreenContent();
        }
    }
}
