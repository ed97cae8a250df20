// Stand-in for the GroMore (GrowMore) ad SDK's splash ad: a plain view, clicked when it is tapped, that dismisses after 3 seconds.
package com.bytedance.msdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class GMSplashAd {

    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        GMMediationAdSdk.answer(adUnitId, () -> listener.onSplashAdLoadSuccess(), adError -> listener.onSplashAdLoadFail(adError));
    }

    /**
     * No skip button is drawn, so onAdSkip never fires here, unlike the real SDK's splash.
     */
    public void showAd(ViewGroup container) {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setOnClickListener(v -> listener.onAdClicked());
        container.addView(view);
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onAdDismiss(), 3000);
    }
}
