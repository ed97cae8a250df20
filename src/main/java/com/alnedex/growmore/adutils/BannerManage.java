/*
 * Loads a GrowMore banner into a caller-given container and relays its events to an optional
 * BannerInterface. The constructor only stores its arguments, and nothing is requested until
 * loadBannerAd runs. A loaded banner's view is added to the container. A failed load reports
 * GrowMore's int code unchanged and then empties the container.
 */
package com.alnedex.growmore.adutils;

import android.app.Activity;
import android.view.ViewGroup;

import com.alnedex.growmore.view.BannerInterface;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMBannerAd;
import com.bytedance.msdk.api.GMBannerAdListener;

/**
 * GrowMore twin of BannerTopOnManage: each loadBannerAd call builds a new GMBannerAd for the same
 * placement and container.
 */
public class BannerManage {
    private final Activity activity;
    private final String AdId;
    private final BannerInterface bannerInterface;
    private final ViewGroup showView;

    public BannerManage(Activity activity, String AdId, ViewGroup showView, BannerInterface bannerInterface) {
        this.activity = activity;
        this.AdId = AdId;
        this.showView = showView;
        this.bannerInterface = bannerInterface;
    }

    public void loadBannerAd() {
        // The listener below captures this local ad, so each callback works on the ad created by
        // its own call.
        GMBannerAd gmBannerAd = new GMBannerAd(activity, AdId);
        gmBannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdLoaded() {
                // Adds the view without clearing the container first, so only a failed load
                // empties it.
                showView.addView(gmBannerAd.getBannerView());
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                if (bannerInterface != null) {
                    bannerInterface.onAdError(adError.code, adError.message);
                }
                // Runs after the listener has been told, and removes every view in the container,
                // including banners from earlier loads.
                showView.removeAllViews();
            }

            @Override
            public void onAdShow() {
                if (bannerInterface != null) {
                    bannerInterface.onAdShow();
                }
            }

            @Override
            public void onAdOpened() {
                if (bannerInterface != null) {
                    bannerInterface.onAdOpened();
                }
            }

            @Override
            public void onAdClosed() {
                if (bannerInterface != null) {
                    bannerInterface.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                if (bannerInterface != null) {
                    bannerInterface.onAdClicked();
                }
            }
        });
        gmBannerAd.loadAd();
    }
}
