// Stand-in for the GroMore (GrowMore) ad SDK's interstitial (full-screen) video listener.
package com.bytedance.msdk.api;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullLoad();

    void onInterstitialFullLoadFail(AdError adError);

    void onInterstitialFullShow();

    void onInterstitialFullClick();

    void onVideoComplete();

    void onInterstitialFullClosed();
}
