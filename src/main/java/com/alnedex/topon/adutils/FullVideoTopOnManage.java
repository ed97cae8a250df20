/*
 * Wraps one TopOn interstitial whose activity, ad id and listener are fixed at construction.
 * Nothing loads until loadFullVideo is called. showAd then plays the ad only if it is ready.
 * Closing the ad starts no new load, so each further show needs another loadFullVideo. Events are
 * forwarded to the given listener, and the ad info from the latest event is kept for getAtAdInfo.
 */
package com.alnedex.topon.adutils;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.alnedex.topon.view.FullVideoManageInterface;

public class FullVideoTopOnManage {

    private final Activity activity;
    private final String adId;
    private final FullVideoManageInterface fullVideoManageInterface;
    private ATInterstitial mTTFullVideoAd = null;
    private ATAdInfo atAdInfo;

    public FullVideoTopOnManage(Activity activity, String adId, FullVideoManageInterface fullVideoManageInterface) {
        this.activity = activity;
        this.adId = adId;
        this.fullVideoManageInterface = fullVideoManageInterface;



    }


    public void loadFullVideo(){
        // The ATInterstitial is built on the first call and then reused. Later calls only install
        // a new listener and load again.
        if (mTTFullVideoAd == null) {
            mTTFullVideoAd = new ATInterstitial(activity, adId);
        }
        mTTFullVideoAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                atAdInfo = entity;
            }

            @Override
            public void onInterstitialAdLoaded() {

            }

            // Load failures are not forwarded, so a failed load shows up only as isReady staying
            // false.
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                atAdInfo =  entity;

                // The listener is called without a null check, so the constructor needs a non-null
                // one.
                fullVideoManageInterface.onFullVideoAdClick ();
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                atAdInfo = entity;

                fullVideoManageInterface.onFullVideoAdShow();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                atAdInfo = entity;

                fullVideoManageInterface.onFullVideoAdClosed();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                atAdInfo = entity;

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                atAdInfo = entity;

                fullVideoManageInterface.onVideoComplete();
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                fullVideoManageInterface.onVideoError(adError.getCode(), adError.getDesc());
            }
        });
        mTTFullVideoAd.load();
    }


    /**
     * 展示全屏视频广告
     */
    public void showAd(){
        // Does nothing when no ad has been loaded or none is ready, and it starts no load either.
        if( mTTFullVideoAd != null && mTTFullVideoAd.isAdReady()) {
            mTTFullVideoAd.show(this.activity);
        }

    }

    public boolean isReady() {
        if( mTTFullVideoAd != null ) {
            return mTTFullVideoAd.isAdReady();
        }

        return false;
    }

    public ATInterstitial getmTTFullVideoAd() {
        return mTTFullVideoAd;
    }

    /**
     * Null until the first callback that carries ad info arrives; after that it holds the latest
     * one.
     */
    public ATAdInfo getAtAdInfo() {
        return atAdInfo;
    }
}
