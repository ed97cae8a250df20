// Stand-in for the TopOn (AnyThink) ad SDK's rewarded video: show plays the whole video at once,
// unless its activity is gone.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {

    private final String placementId;
    private ATRewardVideoExListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATSDK.answer(placementId, () -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        }, adError -> listener.onRewardedVideoAdFailed(adError));
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo();
        if (activity.isFinishing() || activity.isDestroyed()) {
            listener.onRewardedVideoAdPlayFailed(new AdError("-2", "activity is gone"), info);
            return;
        }
        ready = false;
        // Reward and the other callbacks fire at once inside show, with nothing on screen; the
        // TopOn SDK calls them later, as its video plays.
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
