// Stand-in for the GroMore (GrowMore) ad SDK's rewarded video: show plays the whole video at once.
package com.bytedance.msdk.api;

import android.app.Activity;

public class GMRewardAd {

    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean ready;
    private String preEcpm;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        GMMediationAdSdk.answer(adUnitId, () -> {
            ready = true;
            // The stand-in runs no auction: every ad it fills is priced at 1.0.
            preEcpm = "1.0";
            listener.onRewardVideoAdLoad();
        }, adError -> listener.onRewardVideoLoadFail(adError));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The eCPM of the last ad filled; null before any fill.
     */
    public String getPreEcpm() {
        return preEcpm;
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        listener.onRewardedAdShow();
        listener.onRewardVerify();
        listener.onVideoComplete();
        listener.onRewardedAdClosed();
    }
}
