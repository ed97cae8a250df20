/*
 * Holds one process-wide TopOn interstitial video that keeps itself loaded. The constructor
 * installs the listener and preloads. Closing an ad triggers the next load, and so does a showAd
 * call that finds nothing ready. init creates the instance once, and getInstance returns null
 * until then. Events go to the listener from the latest showAd(listener) call, and atAdInfo keeps
 * the ad info of the most recent event.
 */
package com.alnedex.topon.adutils;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.alnedex.topon.view.InterstitialVideoManageInterface;

/**
 * 插屏视频广告
 */
public class InterstitialVideoTopOnManageV2 {

    private static InterstitialVideoTopOnManageV2 instance;
    private  Activity activity;
    private  String adId;
    /**
     * Stays null until showAd(listener). Every callback checks it first, so events before that are
     * dropped.
     */
    private InterstitialVideoManageInterface interstitialVideoManageInterface;
    //插屏视频广告
    private ATInterstitial mInterstitialVideoAd = null;
    /**
     * Public, and replaced by every callback that carries ad info. It is null before the first
     * one.
     */
    public ATAdInfo atAdInfo;


    public InterstitialVideoTopOnManageV2(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;

        //插屏视频广告
        mInterstitialVideoAd = new ATInterstitial(activity, adId);
        mInterstitialVideoAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                atAdInfo = entity;
            }

            // A finished load is not reported. Readiness is visible only through isReady or the
            // return value of showAd.
            @Override
            public void onInterstitialAdLoaded() {


            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // Load failures and playback errors both arrive at onInterstitialVideoError, so
                // the listener cannot tell them apart by the method called.
                if (interstitialVideoManageInterface != null) {
                    interstitialVideoManageInterface.onInterstitialVideoError(adError.getCode(), adError.getDesc());
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                atAdInfo = entity;
                if (interstitialVideoManageInterface != null) {
                    interstitialVideoManageInterface.onInterstitialVideoAdClick();
                }

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                atAdInfo = entity;
                if (interstitialVideoManageInterface != null) {
                    interstitialVideoManageInterface.onInterstitialVideoAdShow();
                }


            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                atAdInfo = entity;
                // The next load starts before the listener hears of the close, so an ad can be
                // loading while the listener handles the close.
                mInterstitialVideoAd.load();
                if (interstitialVideoManageInterface != null) {
                    interstitialVideoManageInterface.onInterstitialVideoAdClosed();
                }

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                atAdInfo = entity;

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                atAdInfo = entity;
                if (interstitialVideoManageInterface != null) {
                    interstitialVideoManageInterface.onInterstitialVideoComplete();
                }
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {


                if (interstitialVideoManageInterface != null) {

                    interstitialVideoManageInterface.onInterstitialVideoError(adError.getCode(), adError.getDesc());
                }
            }
        });





        //预加载广告
        mInterstitialVideoAd.load();
    }

    /**
     * Only the first call creates the instance. Later calls keep its adId and hand it their
     * activity, so showAd uses the newest one.
     */
    public static void init(Activity activity, String adId) {
        if (instance == null) {
            instance = new InterstitialVideoTopOnManageV2(activity, adId);
        } else {
            // Only the activity used by show changes; the ATInterstitial stays the one built with
            // the first activity.
            instance.activity = activity;
        }
    }

    public static InterstitialVideoTopOnManageV2 getInstance() {
        return instance;
    }

    /**
     * 插屏视频
     */
    public boolean showAd() {

        // Reads readiness once. The returned value tells whether show was called, not whether the
        // ad was displayed.
        boolean isReady = isReady();
        if (isReady) {
            mInterstitialVideoAd.show(this.activity);
        } else {
            // Not ready: a load starts and false is returned. Showing the ad later needs another
            // showAd call.
            mInterstitialVideoAd.load();
        }


        return isReady;
    }

    public boolean showAd(InterstitialVideoManageInterface interstitialVideoManageInterface) {
        // The listener stays set after this call, so later plain showAd calls report to it as
        // well.
        this.interstitialVideoManageInterface = interstitialVideoManageInterface;

        return showAd();
    }

    public boolean isReady() {
        if( mInterstitialVideoAd != null ) {
            return mInterstitialVideoAd.isAdReady();
        }

        return false;
    }


}
