package com.alnedex.growmore.adutils;

import android.app.Activity;

import com.alnedex.growmore.view.AdManageInterface;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMRewardAd;
import com.bytedance.msdk.api.GMRewardedAdListener;

/**
 * GrowMore twin of AdRewardTopOnManageV2: a process-wide holder for one rewarded-video placement.
 * init creates the instance only once; later calls keep its adId and hand it their activity.
 * getInstance returns null until init has run.
 */
public class AdRewardManageV2 {

    private static AdRewardManageV2 instance;
    /**
     * 激励视频
     */
    private GMRewardAd gmRewardAd;

    private Activity activity;
    private AdManageInterface adManageInterface;

    public static void init(Activity activity, String adId) {
        if (instance == null) {
            instance = new AdRewardManageV2(activity, adId);
        } else {
            instance.activity = activity;
        }
    }

    public static AdRewardManageV2 getInstance() {
        return instance;
    }

    public AdRewardManageV2(Activity activity, String adId) {
        this.activity = activity;
        // Loading starts in the constructor so that an ad can already be ready for the first
        // showAd.
        gmRewardAd = new GMRewardAd(activity, adId);
        gmRewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardVideoAdLoad() {

            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // GrowMore's int code is passed on as a String, as AdManageInterface takes it.
                if (adManageInterface != null) {
                    adManageInterface.adError(String.valueOf(adError.code), adError.message);
                }
            }

            @Override
            public void onRewardedAdShow() {
                if (adManageInterface != null) {
                    adManageInterface.adShow();
                }
            }

            @Override
            public void onRewardClick() {
                if (adManageInterface != null) {
                    adManageInterface.adClick();
                }
            }

            @Override
            public void onRewardVerify() {
                if (adManageInterface != null) {
                    adManageInterface.adReward();
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onRewardedAdClosed() {
                // Reloads after each close so that a later showAd can find a ready ad.
                gmRewardAd.loadAd();
                if (adManageInterface != null) {
                    adManageInterface.adClose();
                }
            }
        });
        gmRewardAd.loadAd();
    }

    /**
     * 展示广告，未就绪时重新加载
     */
    public boolean showAd() {
        // When no ad is ready, this starts a load and returns false, and the caller has to try
        // again later.
        boolean isReady = isReady();
        if (isReady) {
            gmRewardAd.showRewardAd(activity);
        } else {
            gmRewardAd.loadAd();
        }
        return isReady;
    }

    /**
     * 展示广告，并设置广告回调监听
     *
     * @param adManageInterface 广告回调监听
     */
    public boolean showAd(AdManageInterface adManageInterface) {
        // Replaces any earlier listener, which also receives the failures of later loads.
        this.adManageInterface = adManageInterface;
        return showAd();
    }

    public boolean isReady() {
        if (gmRewardAd != null) {
            return gmRewardAd.isReady();
        }
        return false;
    }

    public GMRewardAd getGmRewardAd() {
        return gmRewardAd;
    }
}
