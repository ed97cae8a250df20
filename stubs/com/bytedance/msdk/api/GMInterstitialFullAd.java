// Stand-in for the GroMore (GrowMore) ad SDK's interstitial (full-screen) video: show plays it at once.
package com.bytedance.msdk.api;

import android.app.Activity;

public class GMInterstitialFullAd {

    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private boolean ready;
    private String preEcpm;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        GMMediationAdSdk.answer(adUnitId, () -> {
            ready = true;
            // The stand-in runs no auction: every ad it fills is priced at 1.0.
            preEcpm = "1.0";
            listener.onInterstitialFullLoad();
        }, adError -> listener.onInterstitialFullLoadFail(adError));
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

    public void showAd(Activity activity) {
        ready = false;
        listener.onInterstitialFullShow();
        listener.onVideoComplete();
        listener.onInterstitialFullClosed();
    }
}
