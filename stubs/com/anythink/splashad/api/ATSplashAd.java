// Stand-in for the TopOn (AnyThink) ad SDK's splash ad: a plain view, clicked when it is tapped, that dismisses after 3 seconds.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import java.util.Map;

public class ATSplashAd {

    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Size hints; the stand-in's view fills what the container gives it.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        ATSDK.answer(placementId, listener::onAdLoaded, listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo();
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setOnClickListener(v -> listener.onAdClick(info));
        container.addView(view);
        listener.onAdShow(info);
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onAdDismiss(info, null), 3000);
    }
}
