// Stand-in for the GroMore (GrowMore) ad SDK's native (feed) ad, rendered by the SDK itself into a
// plain view: shown when the view reaches a window, clicked when it is tapped.
package com.bytedance.msdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class GMNativeAd {

    private final Activity activity;
    private final String adUnitId;
    private GMNativeAdListener listener;

    public GMNativeAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        GMMediationAdSdk.answer(adUnitId, () -> listener.onAdLoaded(), adError -> listener.onAdLoadedFail(adError));
    }

    public void render() {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setOnClickListener(v -> listener.onAdClick());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        // The size is given as layout params: the container's full width, the view's own height.
        listener.onRenderSuccess(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
