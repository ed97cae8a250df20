/*
 * Keeps one process-wide GrowMore interstitial video preloaded and shows it on demand. It uses the
 * same GMInterstitialFullAd type as FullVideoManageV2 but reports through
 * InterstitialVideoManageInterface. The constructor creates the ad for its placement, starts a
 * load and wires the ad's events to the listener last given to showAd. showAd plays a ready ad;
 * otherwise it loads again and returns false. Each close starts a reload. getInstance returns null
 * until init has run.
 */
package com.alnedex.growmore.adutils;

import android.app.Activity;

import com.alnedex.growmore.view.InterstitialVideoManageInterface;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMInterstitialFullAd;
import com.bytedance.msdk.api.GMInterstitialFullAdListener;

/**
 * GrowMore插屏视频广告
 */
public class InterstitialVideoManageV2 {

    private static InterstitialVideoManageV2 instance;
    /**
     * Each later init call replaces this, so showAd plays the ad on the activity passed most
     * recently.
     */
    private Activity activity;
    /**
     * Stays null until showAd(listener) sets it. Events that arrive earlier, such as an early
     * failure of the first preload, are not passed on.
     */
    private InterstitialVideoManageInterface interstitialVideoManageInterface;
    //插屏视频广告
    private GMInterstitialFullAd gmInterstitialVideoAd;

    /**
     * Because this is public, calling it directly creates an ad that init's shared instance does
     * not hold.
     */
    public InterstitialVideoManageV2(Activity activity, String adId) {
        this.activity = activity;

        //插屏视频广告
        gmInterstitialVideoAd = new GMInterstitialFullAd(activity, adId);
        gmInterstitialVideoAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullLoad() {

            }

            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                // GrowMore's int code is passed on as a String.
                if (interstitialVideoManageInterface != null) {
                    interstitialVideoManageInterface.onInterstitialVideoError(String.valueOf(adError.code), adError.message);
                }
            }

            @Override
            public void onInterstitialFullShow() {
                if (interstitialVideoManageInterface != null) {
                    interstitialVideoManageInterface.onInterstitialVideoAdShow();
                }
            }

            @Override
            public void onInterstitialFullClick() {
                if (interstitialVideoManageInterface != null) {
                    interstitialVideoManageInterface.onInterstitialVideoAdClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if (interstitialVideoManageInterface != null) {
                    interstitialVideoManageInterface.onInterstitialVideoComplete();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                // Reloads before notifying the listener so a later showAd() can find a ready ad.
                gmInterstitialVideoAd.loadAd();
                if (interstitialVideoManageInterface != null) {
                    interstitialVideoManageInterface.onInterstitialVideoAdClosed();
                }
            }
        });

        //预加载广告
        gmInterstitialVideoAd.loadAd();
    }

    /**
     * Only the first call creates the instance. Later calls keep its adId and hand it their
     * activity, so showAd uses the newest one.
     */
    public static void init(Activity activity, String adId) {
        if (instance == null) {
            instance = new InterstitialVideoManageV2(activity, adId);
        } else {
            instance.activity = activity;
        }
    }

    public static InterstitialVideoManageV2 getInstance() {
        return instance;
    }

    /**
     * 插屏视频
     */
    public boolean showAd() {
        // For example, if the first preload has not finished, isReady is false. loadAd starts
        // another request and the caller gets false, so it can retry later.
        boolean isReady = isReady();
        if (isReady) {
            gmInterstitialVideoAd.showAd(activity);
        } else {
            gmInterstitialVideoAd.loadAd();
        }
        return isReady;
    }

    /**
     * Sets the listener before showing, so it hears this show's events and the failures of any
     * load started afterwards.
     */
    public boolean showAd(InterstitialVideoManageInterface interstitialVideoManageInterface) {
        this.interstitialVideoManageInterface = interstitialVideoManageInterface;
        return showAd();
    }

    /**
     * The field is assigned in the constructor, so this returns the ad's own readiness.
     */
    public boolean isReady() {
        if (gmInterstitialVideoAd != null) {
            return gmInterstitialVideoAd.isReady();
        }
        return false;
    }

    /**
     * Hands out the underlying interstitial ad object.
     */
    public GMInterstitialFullAd getGmFullVideoAd() {
        return gmInterstitialVideoAd;
    }
}
