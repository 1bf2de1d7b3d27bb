// Stand-in for play-services-ads' RewardedVideoAd (library not served; no ad service is rebuilt):
// nothing loads or shows; a reward reaches the listener only through rewardForTest, which only
// tests call.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    /** Made once per process by MobileAds.getRewardedVideoAdInstance. */
    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing loads: there is no ad service. The listener is not told of the failure, because the
     * app answers onRewardedVideoAdFailedToLoad with another loadAd (that would never end).
     */
    public void loadAd(String adUnitId, AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /** Test hook only: grants a reward of the amount to the listener the app set. */
    public void rewardForTest(int amount) {
        if (listener != null) {
            listener.onRewarded(new RewardItem("reward", amount));
        }
    }
}
