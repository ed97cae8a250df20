// Stand-in for the GroMore (GrowMore) ad SDK's native (feed) ad listener.
package com.bytedance.msdk.api;

import android.view.View;

public interface GMNativeAdListener {
    void onAdLoaded();

    void onAdLoadedFail(AdError adError);

    void onRenderSuccess(View view, float width, float height);

    void onAdClick();

    void onAdShow();
}
