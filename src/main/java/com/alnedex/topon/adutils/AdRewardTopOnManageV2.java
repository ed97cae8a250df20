/*
 * Keeps one rewarded-video ad loaded for a placement, shows it on request and forwards SDK events
 * to an AdManageInterface. The constructor registers the listener and starts the first load;
 * closing an ad starts the next load, and showAd loads instead of showing when nothing is ready.
 * The listener set by showAd(AdManageInterface) stays in place for later events and for later
 * showAd() calls without an argument, and most events store their ATAdInfo in the public atAdInfo
 * field.
 */
package com.alnedex.topon.adutils;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.alnedex.topon.view.AdManageInterface;

/**
 * Process-wide holder for one rewarded-video placement. init creates the instance only once;
 * later calls keep its adId and hand it their activity. getInstance returns null until init has
 * run.
 */
public class AdRewardTopOnManageV2 {

    private static AdRewardTopOnManageV2 instance;
    /**
     * 激励视频
     */
    private ATRewardVideoAd mttRewardAd;

    private Activity activity;
    private AdManageInterface adManageInterface;
    private String adId;

    public static void init(Activity activity, String adId) {
        if (instance == null) {
            instance = new AdRewardTopOnManageV2(activity, adId);
        } else {
            instance.activity = activity;
        }
    }

    public static AdRewardTopOnManageV2 getInstance() {
        return instance;
    }

    public AdRewardTopOnManageV2(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
        mttRewardAd = new ATRewardVideoAd(activity, adId);
        mttRewardAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // Load failures reach the same adError as play failures, but unlike them they
                // leave atAdInfo unchanged.
                if (adManageInterface != null) {
                    adManageInterface.adError(adError.getCode(), adError.getDesc());
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                atAdInfo = entity;
                if (adManageInterface != null) {
                    adManageInterface.adError(adError.getCode(), adError.getDesc());
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                atAdInfo = entity;
                if (adManageInterface != null) {
                    adManageInterface.adShow();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                atAdInfo = entity;
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                atAdInfo = entity;
                // Reloading on close prepares the next ad so a later showAd can find it ready; the
                // reload starts before adClose is delivered.
                mttRewardAd.load();
                if (adManageInterface != null) {
                    adManageInterface.adClose();
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                atAdInfo = entity;
                if (adManageInterface != null) {
                    adManageInterface.adClick();
                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                atAdInfo = entity;
                if (adManageInterface != null) {
                    adManageInterface.adReward(entity);
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
                atAdInfo = entity;

            }
        });
        mttRewardAd.load();
    }

    /**
     * 展示广告，未就绪时重新加载
     */
    public boolean showAd() {
        // When no ad is ready this returns false without showing anything; the load it starts only
        // helps a later call.
        boolean isReady = isReady();
        if (isReady) {
            mttRewardAd.show(activity);
        } else {
            mttRewardAd.load();
        }
        return isReady;
    }

    /**
     * 展示广告，并设置广告回调监听
     *
     * @param adManageInterface 广告回调监听
     */

    public boolean showAd(AdManageInterface adManageInterface) {
        // Set before showing so that the play-start, reward and close events of this show reach
        // the new listener; it stays set even when showAd returns false.
        this.adManageInterface = adManageInterface;
        return showAd();
    }

    public boolean isReady() {

        if (mttRewardAd != null) {

            return mttRewardAd.isAdReady();

        }

        return false;
    }

    /**
     * Latest ad info passed to the listener callbacks; null until one of them has run.
     */
    public ATAdInfo atAdInfo;

}
