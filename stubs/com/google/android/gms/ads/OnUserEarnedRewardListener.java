/*
 * Stand-in for Google Mobile Ads, which this project does not rebuild: no network and no ad is
 * drawn; a load fails for an empty ad unit id and otherwise hands back an ad for that unit.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
