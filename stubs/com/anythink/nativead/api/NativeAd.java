// Stand-in for the TopOn (AnyThink) ad SDK's native ad: it is shown while its view is on screen.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

public class NativeAd {

    private final String placementId;
    private final ATAdInfo adInfo = new ATAdInfo();
    private ATNativeEventListener eventListener;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "广告";
    }

    public String getDescriptionText() {
        return placementId;
    }

    public void setNativeEventListener(ATNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * The stand-in draws no close button, so this listener is never called.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
    }

    /**
     * Puts the renderer's view into adView, then lets the renderer fill it. Impression and video
     * start follow when the view reaches a window, video end when it leaves.
     */
    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer renderer) {
        View view = renderer.createView(adView.getContext());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (eventListener != null) {
                    eventListener.onAdImpressed(adView, adInfo);
                    eventListener.onAdVideoStart(adView);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (eventListener != null) {
                    eventListener.onAdVideoEnd(adView);
                }
            }
        });
        adView.addView(view);
        renderer.renderAdView(view, this);
    }

    public void prepare(ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onAdClicked(adView, adInfo);
                }
            });
        }
    }
}
