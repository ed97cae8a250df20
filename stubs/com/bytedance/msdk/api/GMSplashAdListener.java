// Stand-in for the GroMore (GrowMore) ad SDK's splash listener.
package com.bytedance.msdk.api;

public interface GMSplashAdListener {
    void onSplashAdLoadSuccess();

    void onSplashAdLoadFail(AdError adError);

    void onAdShow();

    void onAdClicked();

    void onAdSkip();

    void onAdDismiss();
}
