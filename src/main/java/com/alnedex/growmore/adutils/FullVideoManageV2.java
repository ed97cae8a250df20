/*
 * Keeps one process-wide GrowMore full-screen video preloaded and shows it on demand. The
 * constructor creates the ad, starts the first load and wires the ad's events to whichever
 * FullVideoManageInterface the latest showAd(listener) set. showAd plays a ready ad; otherwise it
 * starts another load and returns false. Each close starts a reload, so the placement is loaded
 * again before the next show. getInstance returns null until init has run.
 */
package com.alnedex.growmore.adutils;

import android.app.Activity;

import com.alnedex.growmore.view.FullVideoManageInterface;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMInterstitialFullAd;
import com.bytedance.msdk.api.GMInterstitialFullAdListener;

/**
 * GrowMore全屏视频广告
 */
public class FullVideoManageV2 {

    private static FullVideoManageV2 instance;
    private Activity activity;
    /**
     * Stays null until showAd(listener) sets it, so every callback checks it first. A failure of
     * the constructor's preload that arrives before then is passed to no one.
     */
    private FullVideoManageInterface fullVideoManageInterface;
    //全屏视频广告
    private GMInterstitialFullAd gmFullVideoAd;

    /**
     * The constructor is public, so a direct call builds an ad that is separate from the one init
     * keeps.
     */
    public FullVideoManageV2(Activity activity, String adId) {
        this.activity = activity;

        //全屏视频广告
        gmFullVideoAd = new GMInterstitialFullAd(activity, adId);
        gmFullVideoAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullLoad() {

            }

            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                // GrowMore's int code is passed on as a String.
                if (fullVideoManageInterface != null) {
                    fullVideoManageInterface.onFullVideoError(String.valueOf(adError.code), adError.message);
                }
            }

            @Override
            public void onInterstitialFullShow() {
                if (fullVideoManageInterface != null) {
                    fullVideoManageInterface.onFullVideoAdShow();
                }
            }

            @Override
            public void onInterstitialFullClick() {
                if (fullVideoManageInterface != null) {
                    fullVideoManageInterface.onFullVideoAdClick();
                }
            }

            @Override
            public void onVideoComplete() {
                if (fullVideoManageInterface != null) {
                    fullVideoManageInterface.onFullVideoComplete();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                // Reloads before notifying the listener so a later showAd() can find a ready ad.
                gmFullVideoAd.loadAd();
                if (fullVideoManageInterface != null) {
                    fullVideoManageInterface.onFullVideoAdClosed();
                }
            }
        });

        //预加载广告
        gmFullVideoAd.loadAd();
    }

    /**
     * Only the first call creates the instance. Later calls keep its adId and hand it their
     * activity, so showAd uses the newest one.
     */
    public static void init(Activity activity, String adId) {
        if (instance == null) {
            instance = new FullVideoManageV2(activity, adId);
        } else {
            instance.activity = activity;
        }
    }

    public static FullVideoManageV2 getInstance() {
        return instance;
    }

    /**
     * 全屏视频
     */
    public boolean showAd() {
        // For example, on a call made before the preload finishes, isReady is false. loadAd runs
        // again and the caller gets false, so it can try later.
        boolean isReady = isReady();
        if (isReady) {
            gmFullVideoAd.showAd(activity);
        } else {
            gmFullVideoAd.loadAd();
        }
        return isReady;
    }

    /**
     * The listener is set before showing, so it receives this show's events and those of every
     * later load.
     */
    public boolean showAd(FullVideoManageInterface fullVideoManageInterface) {
        this.fullVideoManageInterface = fullVideoManageInterface;
        return showAd();
    }

    public boolean isReady() {
        if (gmFullVideoAd != null) {
            return gmFullVideoAd.isReady();
        }
        return false;
    }

    public GMInterstitialFullAd getGmFullVideoAd() {
        return gmFullVideoAd;
    }
}
