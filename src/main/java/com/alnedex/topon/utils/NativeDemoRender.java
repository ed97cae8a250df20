package com.alnedex.topon.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a TopOn native ad into a plain layout of its own: the ad's title above its description.
 * Subclasses receive the filled layout in onRenderSuccessfully.
 */
public abstract class NativeDemoRender implements ATNativeAdRenderer {

    private final Activity activity;
    private final List<View> clickViews = new ArrayList<>();

    public NativeDemoRender(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        TextView desc = new TextView(activity);
        desc.setText(ad.getDescriptionText());
        ((LinearLayout) view).addView(title);
        ((LinearLayout) view).addView(desc);
        // The whole layout takes the clicks, so prepare registers it alone.
        clickViews.clear();
        clickViews.add(view);
        onRenderSuccessfully(view);
    }

    /**
     * The views that prepare registers for clicks, filled by the last render.
     */
    public List<View> getClickView() {
        return clickViews;
    }

    public abstract void onRenderSuccessfully(View view);
}
