// Stand-in for the GroMore (GrowMore) ad SDK's banner listener.
package com.bytedance.msdk.api;

public interface GMBannerAdListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdError adError);

    void onAdShow();

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();
}
