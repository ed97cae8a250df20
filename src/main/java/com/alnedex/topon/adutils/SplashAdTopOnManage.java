/*
 * Loads a TopOn splash ad and shows it in the given container as soon as it loads. Nothing happens
 * until loadSpalshAd is called. Each call builds a new ATSplashAd and replaces the field. Load
 * failure, show, click and dismiss events are passed to the SplashAdInterface when one was given.
 */
package com.alnedex.topon.adutils;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.alnedex.topon.view.SplashAdInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 启屏视频广告
 */
public class SplashAdTopOnManage {

    private final Activity activity;
    private final String adId;
    private final ViewGroup showView;
    private final SplashAdInterface splashAdInterface;
    private ATSplashAd mTTSplashAd;


    public SplashAdTopOnManage(Activity activity, String adId, ViewGroup showView, SplashAdInterface splashAdInterface) {
        this.activity = activity;
        this.adId = adId;
        this.showView = showView;
        this.splashAdInterface = splashAdInterface;

    }


    public void loadSpalshAd() {
        mTTSplashAd = new ATSplashAd(activity, adId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                //开屏加载成功
                if( mTTSplashAd != null ) {
                    // Reads the field rather than its own request, so after a second loadSpalshAd
                    // call, show is called on the newer ad object.
                    mTTSplashAd.show(activity, showView);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                //开屏加载失败

                if (splashAdInterface != null) {
                    splashAdInterface.onAdLoadFail(adError.getCode(), adError.getDesc());
                }
            }

            @Override
            public void onAdShow(ATAdInfo entity) {

                if (splashAdInterface != null) {
                    splashAdInterface.onAdShow();
                }

            }

            @Override
            public void onAdClick(ATAdInfo entity) {

                if (splashAdInterface != null) {
                    splashAdInterface.onAdOnClick();
                }

            }

            @Override
            public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd splashEyeAd) {

                if (splashAdInterface != null) {
                    splashAdInterface.onAdDismiss();
                }

            }
        });

        Map<String, Object> localExtra = new HashMap<>();
        // A fixed size of 1080 by 1920 pixels is requested, whatever the actual screen size.
        localExtra.put("key_width", 1080); //The unit is pixel.../单位是像素
        localExtra.put("key_height", 1920); //The unit is pixel.../单位是像素
        mTTSplashAd.setLocalExtra(localExtra);
        // Loading starts only here. onAdLoaded then shows the ad in showView without waiting for
        // the caller.
        mTTSplashAd.loadAd();
    }
}
