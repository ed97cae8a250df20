// Stand-in for the TopOn (AnyThink) ad SDK's banner view: a load fills it with a plain view, clicked when it is tapped.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.answer(placementId, () -> {
            TextView view = new TextView(getContext());
            view.setText("广告");
            view.setOnClickListener(v -> listener.onBannerClicked(new ATAdInfo()));
            addView(view);
            listener.onBannerLoaded();
            listener.onBannerShow(new ATAdInfo());
        }, listener::onBannerFailed);
    }
}
