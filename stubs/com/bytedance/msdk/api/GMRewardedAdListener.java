// Stand-in for the GroMore (GrowMore) ad SDK's rewarded video listener.
package com.bytedance.msdk.api;

public interface GMRewardedAdListener {
    void onRewardVideoAdLoad();

    void onRewardVideoLoadFail(AdError adError);

    void onRewardedAdShow();

    void onRewardClick();

    void onRewardVerify();

    void onVideoComplete();

    void onRewardedAdClosed();
}
