// Stand-in for the TopOn (AnyThink) ad SDK's native renderer: the app builds and fills the ad's view.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface ATNativeAdRenderer {
    View createView(Context context);

    void renderAdView(View view, NativeAd ad);
}
