// Stand-in for the GroMore (GrowMore) ad SDK's banner: a load fills a plain view, clicked when it is tapped.
package com.bytedance.msdk.api;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class GMBannerAd {

    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fires onAdShow right after onAdLoaded, with the view not yet shown; the real SDK fires it
     * only on display.
     */
    public void loadAd() {
        GMMediationAdSdk.answer(adUnitId, () -> {
            TextView view = new TextView(activity);
            view.setText("广告");
            view.setOnClickListener(v -> listener.onAdClicked());
            bannerView = view;
            listener.onAdLoaded();
            listener.onAdShow();
        }, adError -> listener.onAdFailedToLoad(adError));
    }

    public View getBannerView() {
        return bannerView;
    }
}
