/*
 * Stand-in for Google Mobile Ads, which this project does not rebuild: no network and no ad is
 * drawn; a load fails for an empty ad unit id and otherwise hands back an ad for that unit.
 */
package com.google.android.gms.ads.rewarded;

/**
 * Unlike the SDK's RewardItem, this one has no amount.
 */
public class RewardItem {
    private final String m_type;

    public RewardItem(String type) {
        m_type = type;
    }

    public String getType() {
        return m_type;
    }
}
