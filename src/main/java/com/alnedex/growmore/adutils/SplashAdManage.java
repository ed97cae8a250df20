/*
 * Loads one GrowMore splash ad for a single placement and shows it directly in a container the
 * caller supplies, passing the SDK's events on to an optional SplashAdInterface. The constructor
 * only stores the activity, id, container and listener. Nothing is requested until loadSpalshAd
 * runs, so that call decides when the splash starts.
 */
package com.alnedex.growmore.adutils;

import android.app.Activity;
import android.view.ViewGroup;

import com.alnedex.growmore.view.SplashAdInterface;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMSplashAd;
import com.bytedance.msdk.api.GMSplashAdListener;

/**
 * GrowMore启屏视频广告
 */
public class SplashAdManage {

    private final Activity activity;
    private final String adId;
    private final ViewGroup showView;
    /**
     * May be null. Every callback checks it before use, so the ad still loads and shows without a
     * listener.
     */
    private final SplashAdInterface splashAdInterface;
    private GMSplashAd gmSplashAd;

    public SplashAdManage(Activity activity, String adId, ViewGroup showView, SplashAdInterface splashAdInterface) {
        this.activity = activity;
        this.adId = adId;
        this.showView = showView;
        this.splashAdInterface = splashAdInterface;
    }

    public void loadSpalshAd() {
        // Each call creates a new GMSplashAd. The ad is shown into showView as soon as it loads,
        // with no separate show step.
        gmSplashAd = new GMSplashAd(activity, adId);
        // The listener is attached before loadAd below, so this load's success or failure reaches
        // it.
        gmSplashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onSplashAdLoadSuccess() {
                //开屏加载成功
                gmSplashAd.showAd(showView);
            }

            // GrowMore's int code is passed on as is, unlike the video managers, which turn it
            // into a String. Nothing here retries the load.
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                //开屏加载失败
                if (splashAdInterface != null) {
                    // On failure nothing is shown. Only the listener hears of it.
                    splashAdInterface.onAdLoadFail(adError.code, adError.message);
                }
            }

            @Override
            public void onAdShow() {
                if (splashAdInterface != null) {
                    splashAdInterface.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (splashAdInterface != null) {
                    // SDK clicks reach the app as onAdOnClick.
                    splashAdInterface.onAdOnClick();
                }
            }

            @Override
            public void onAdSkip() {
                if (splashAdInterface != null) {
                    splashAdInterface.onAdSkip();
                }
            }

            @Override
            public void onAdDismiss() {
                if (splashAdInterface != null) {
                    splashAdInterface.onAdDismiss();
                }
            }
        });
        gmSplashAd.loadAd();
    }
}
