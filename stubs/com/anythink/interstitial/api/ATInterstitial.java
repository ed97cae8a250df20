// Stand-in for the TopOn (AnyThink) ad SDK's interstitial (full-screen) video: show plays it at once,
// unless its activity is gone.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {

    private final String placementId;
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        ATSDK.answer(placementId, () -> {
            ready = true;
            listener.onInterstitialAdLoaded();
        }, adError -> listener.onInterstitialAdLoadFail(adError));
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            listener.onInterstitialAdVideoError(new AdError("-2", "activity is gone"));
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo();
        // Callbacks fire at once inside show, with nothing on screen; the TopOn SDK calls them
        // later, as its ad plays and closes.
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
        listener.onInterstitialAdVideoEnd(info);
        listener.onInterstitialAdClose(info);
    }
}
