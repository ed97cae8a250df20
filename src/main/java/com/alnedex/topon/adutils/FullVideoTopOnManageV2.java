/*
 * Holds one process-wide TopOn interstitial that reloads itself. The constructor installs the
 * listener and starts the first load. Closing an ad starts the next load, and so does a showAd
 * call that finds nothing ready. Callers create it through init and reach it through getInstance,
 * which returns null before the first init. Events go to whichever listener the last
 * showAd(listener) call set, and atAdInfo keeps the ad info of the latest event.
 */
package com.alnedex.topon.adutils;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.alnedex.topon.view.FullVideoManageInterface;

/**
 * 全屏视频广告
 */
public class FullVideoTopOnManageV2 {


    private static FullVideoTopOnManageV2 instance;
    private Activity activity;
    private String adId;
    /**
     * Null until showAd(listener) is called. Every callback checks it, so events that arrive
     * earlier are dropped.
     */
    private FullVideoManageInterface fullVideoManageInterface;
    //全屏视频广告
    private ATInterstitial mTTFullVideoAd = null;
    /**
     * Public and overwritten by each callback that carries ad info. It is null before the first
     * such callback.
     */
    public ATAdInfo atAdInfo;

    public FullVideoTopOnManageV2(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;


        //全屏视频广告
        mTTFullVideoAd = new ATInterstitial(activity, adId);
        mTTFullVideoAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                atAdInfo = entity;
            }

            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (fullVideoManageInterface != null) {
                    fullVideoManageInterface.onVideoError(adError.getCode(), adError.getDesc());
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                atAdInfo =  entity;
                if (fullVideoManageInterface != null) {
                    fullVideoManageInterface.onFullVideoAdClick ();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                atAdInfo = entity;
                if (fullVideoManageInterface != null) {
                    fullVideoManageInterface.onFullVideoAdShow();
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                atAdInfo = entity;
                // Starts loading the next ad on close, before the listener is told, so a later
                // showAd can find one ready.
                mTTFullVideoAd.load();
                if (fullVideoManageInterface != null) {
                    fullVideoManageInterface.onFullVideoAdClosed();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                atAdInfo = entity;

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                atAdInfo = entity;
                if (fullVideoManageInterface != null) {
                    fullVideoManageInterface.onVideoComplete();
                }
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                if (fullVideoManageInterface != null) {
                    fullVideoManageInterface.onVideoError(adError.getCode(), adError.getDesc());
                }
            }
        });


        //预加载广告
        mTTFullVideoAd.load();
    }

    /**
     * Only the first call creates the instance. Later calls keep its adId and hand it their
     * activity, so showAd uses the newest one.
     */
    public static void init(Activity activity, String adId) {
        if (instance == null) {
            instance = new FullVideoTopOnManageV2(activity, adId);
        } else {
            instance.activity = activity;
        }

    }

    public static FullVideoTopOnManageV2 getInstance() {
        return instance;
    }

    /**
     * 全屏视频
     * @return
     */
    public boolean showAd() {

        // Readiness is read once and returned, so true means show was called, not that the ad has
        // appeared.
        boolean isReady = isReady();
        if (isReady) {
            mTTFullVideoAd.show(activity);
        } else {
            // Nothing here shows the ad once this load finishes. The caller has to call showAd
            // again after it is ready.
            mTTFullVideoAd.load();
        }
        return isReady;
    }


    public boolean showAd(FullVideoManageInterface fullVideoManageInterface) {
        // The listener stays set after this call and also receives events from later plain showAd
        // calls.
        this.fullVideoManageInterface = fullVideoManageInterface;
        return showAd();
    }

    public boolean isReady() {
        if( mTTFullVideoAd != null ) {
            return mTTFullVideoAd.isAdReady();
        }

        return false;
    }


}
