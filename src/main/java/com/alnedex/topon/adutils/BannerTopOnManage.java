/*
 * Loads one banner ad for a placement into a caller-supplied container and forwards banner events
 * to an optional BannerInterface. Each loadBannerAd call builds a new banner view at full screen
 * width; the view is added to showView only when the SDK reports a load, and a load failure
 * empties the container.
 */
package com.alnedex.topon.adutils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.alnedex.topon.view.BannerInterface;

public class BannerTopOnManage {
    private final Activity activity;
    private final String AdId;
    private final BannerInterface bannerInterface;
    private final ViewGroup showView;

    public BannerTopOnManage(Activity activity, String AdId, ViewGroup showView, BannerInterface bannerInterface) {
        this.activity = activity;
        this.AdId = AdId;
        this.showView = showView;
        this.bannerInterface = bannerInterface;
    }

    public void loadBannerAd() {
        ATBannerView mTTBannerViewAd = new ATBannerView(activity);
        mTTBannerViewAd.setPlacementId(AdId);
        // Width is the screen width in pixels, for example 1080 on a display 1080 pixels wide, and
        // the height is left to the banner content.
        int screenWidthPx = activity.getResources().getDisplayMetrics().widthPixels;
        mTTBannerViewAd.setLayoutParams(new FrameLayout.LayoutParams(screenWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTTBannerViewAd.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                // Existing children of showView stay in place; each successful load appends its
                // own banner view.
                showView.addView(mTTBannerViewAd);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                if (bannerInterface != null) {
                    bannerInterface.onAdError(adError.getCode(), adError.getDesc());
                }
                // Removes every child of showView, not only this banner.
                showView.removeAllViews();
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                if (bannerInterface != null) {
                    bannerInterface.onAdClicked();
                }
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                if (bannerInterface != null) {
                    bannerInterface.onAdShow();
                }
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                if (bannerInterface != null) {
                    bannerInterface.onAdClosed();
                }
            }

            // An automatic refresh is reported to the interface as onAdOpened.
            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                if (bannerInterface != null) {
                    bannerInterface.onAdOpened();
                }
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                // Refresh failures are reported, but unlike onBannerFailed they leave the current
                // banner in the container.
                if (bannerInterface != null) {
                    bannerInterface.onAdError(adError.getCode(), adError.getDesc());
                }
            }

            @Override
            public void onDeeplinkCallback(boolean isRefresh, ATAdInfo entity, boolean isSuccess) {
            }
        });
        mTTBannerViewAd.loadAd();
    }
}
