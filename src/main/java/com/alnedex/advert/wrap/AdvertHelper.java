/*
 * Routes each ad format (native feed, reward video, full-screen video, interstitial video, splash
 * and banner) to the TopOn and/or GrowMore ad managers, depending on the provider flags in
 * AdvertManager. Each format has an init method that sets up the provider managers with a shared
 * AdvertManager ad id. Its show method then reaches those managers through getInstance() and
 * adapts each SDK's listener onto one app-level callback interface. Splash and banner have no init
 * step: each call builds a fresh manager and starts loading at once. The ecpm getters read the
 * last ad info held by the same managers and fall back to 0.0.
 */
package com.alnedex.advert.wrap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.alnedex.advert.wrap.listener.BannerCallBack;
import com.alnedex.advert.wrap.listener.FeedCallBack;
import com.alnedex.advert.wrap.listener.SplashCallBack;
import com.alnedex.advert.wrap.listener.VideoCallBack;
import com.alnedex.growmore.adutils.AdRewardManageV2;
import com.alnedex.growmore.adutils.BannerManage;
import com.alnedex.growmore.adutils.FeedAdManageV2;
import com.alnedex.growmore.adutils.FullVideoManageV2;
import com.alnedex.growmore.adutils.InterstitialVideoManageV2;
import com.alnedex.growmore.adutils.SplashAdManage;
import com.alnedex.topon.adutils.AdRewardTopOnManageV2;
import com.alnedex.topon.adutils.BannerTopOnManage;
import com.alnedex.topon.adutils.FeedAdTopOnManageV2;
import com.alnedex.topon.adutils.FullVideoTopOnManageV2;
import com.alnedex.topon.adutils.InterstitialVideoTopOnManageV2;
import com.alnedex.topon.adutils.SplashAdTopOnManage;
import com.alnedex.topon.view.AdManageInterface;
import com.alnedex.topon.view.BannerInterface;
import com.alnedex.topon.view.FeedAdInterface;
import com.alnedex.topon.view.FullVideoManageInterface;
import com.alnedex.topon.view.InterstitialVideoManageInterface;
import com.alnedex.topon.view.SplashAdInterface;

import java.math.BigDecimal;

/**
 * Holds no state of its own; every method is static, and all state lives in the provider managers
 * and in the AdvertManager flags and ad id constants.
 */
public class AdvertHelper {

    /**
     * The two checks are independent, so with both providers enabled both managers are initialized
     * with the same FEED_AD_ID; with neither enabled nothing happens.
     */
    public static void initFeed(Activity activity) {
        if (AdvertManager.isInitTopOn()) {
            FeedAdTopOnManageV2.init(activity, AdvertManager.FEED_AD_ID);
        }
        if (AdvertManager.isInitGrowMore()) {
            FeedAdManageV2.init(activity, AdvertManager.FEED_AD_ID);
        }
    }

    /**
     * Unlike the video show methods, this uses two independent ifs and does not return early. With
     * both flags true, both SDKs are asked to show into the same container, and callBack can
     * receive events from either. callBack may be null, because every forwarder checks it before
     * calling.
     */
    public static void showFeed(ViewGroup adcontainer, FeedCallBack callBack) {
        if (AdvertManager.isInitTopOn()) {
            // TopOn reports error codes as Strings, so they pass through to FeedCallBack
            // unchanged.
            FeedAdTopOnManageV2.getInstance().show(adcontainer, new FeedAdInterface() {
                @Override
                public void onAdClick() {
                    if (callBack != null) {
                        callBack.onFeedClick();
                    }
                }

                @Override
                public void onAdShow() {
                    if (callBack != null) {
                        callBack.onFeedShow();
                    }
                }

                @Override
                public void onRenderFail(String code, String message) {
                    if (callBack != null) {
                        callBack.onFeedRenderFail(code, message);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (callBack != null) {
                        callBack.onFeedRenderSuccess();
                    }
                }
            });
        }
        if (AdvertManager.isInitGrowMore()) {
            // The GrowMore listener type is written fully qualified because the TopOn interface
            // with the same simple name is the one imported.
            FeedAdManageV2.getInstance().show(adcontainer, new com.alnedex.growmore.view.FeedAdInterface() {
                @Override
                public void onAdClick() {
                    if (callBack != null) {
                        callBack.onFeedClick();
                    }
                }

                @Override
                public void onAdShow() {
                    if (callBack != null) {
                        callBack.onFeedShow();
                    }
                }

                @Override
                public void onRenderFail(int code, String message) {
                    if (callBack != null) {
                        callBack.onFeedRenderFail(String.valueOf(code), message);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (callBack != null) {
                        callBack.onFeedRenderSuccess();
                    }
                }
            });
        }
    }


    /**
     * Initializes both reward managers with the same REWARD_AD_ID when both flags are set, even
     * though showRewardVideo will only ever use one of them.
     */
    public static void initRewardVideo(Activity activity) {
        if (AdvertManager.isInitTopOn()) {
            AdRewardTopOnManageV2.init(activity, AdvertManager.REWARD_AD_ID);
        }
        if (AdvertManager.isInitGrowMore()) {
            AdRewardManageV2.init(activity, AdvertManager.REWARD_AD_ID);
        }
    }

    /**
     * Returns from the first enabled branch, so TopOn takes precedence: the GrowMore manager is
     * only consulted when TopOn is not initialized. The boolean is whatever the chosen manager's
     * showAd returns, and false when neither provider is enabled.
     */
    public static boolean showRewardVideo(VideoCallBack callBack) {
        if (AdvertManager.isInitTopOn()) {
            return AdRewardTopOnManageV2.getInstance().showAd(new AdManageInterface() {
                @Override
                public void adShow() {
                    if (callBack != null) {
                        callBack.onVideoShow();
                    }
                }

                @Override
                public void adClose() {
                    if (callBack != null) {
                        callBack.onVideoClose();
                    }
                }

                @Override
                public void adClick() {
                    if (callBack != null) {
                        callBack.onVideoClick();
                    }
                }

                @Override
                public void adReward(ATAdInfo adInfo) {
                    if (callBack != null) {
                        callBack.onVideoReward();
                    }
                }

                @Override
                public void adError(String code, String message) {
                    if (callBack != null) {
                        callBack.onError(code, message);
                    }
                }
            });
        }
        if (AdvertManager.isInitGrowMore()) {
            return AdRewardManageV2.getInstance().showAd(new com.alnedex.growmore.view.AdManageInterface() {
                @Override
                public void adShow() {
                    if (callBack != null) {
                        callBack.onVideoShow();
                    }
                }
                @Override
                public void adClose() {
                    if (callBack != null) {
                        callBack.onVideoClose();
                    }
                }

                @Override
                public void adClick() {
                    if (callBack != null) {
                        callBack.onVideoClick();
                    }
                }

                @Override
                public void adReward() {
                    if (callBack != null) {
                        callBack.onVideoReward();
                    }
                }

                @Override
                public void adError(String code, String message) {
                    if (callBack != null) {
                        callBack.onError(code, message);
                    }
                }
            });
        }
        return false;
    }

    /**
     * Uses the same TopOn-first precedence as showRewardVideo, so the value comes from the
     * provider that would have shown the ad. Any exception thrown while reaching or converting the
     * value is swallowed. A result of 0.0 can therefore mean no provider, no readable value, or a
     * real zero.
     */
    public static double getRewardVideoEcpm() {
        try {
            if (AdvertManager.isInitTopOn()) {
                // Reads the manager's public atAdInfo field directly rather than through an
                // accessor.
                return AdRewardTopOnManageV2.getInstance().atAdInfo.getEcpm();
            }
            if (AdvertManager.isInitGrowMore()) {
                // The GrowMore pre-ecpm is passed through a BigDecimal and then to a double; a
                // value the constructor cannot accept throws, which the catch below turns into
                // 0.0.
                return new BigDecimal(AdRewardManageV2.getInstance().getGmRewardAd().getPreEcpm()).doubleValue();
            }
            return 0.0;
        } catch (Exception ignored) {
            return 0.0;
        }

    }



    /**
     * Same dual-init pattern as the other formats, using FULL_AD_ID for both providers.
     */
    public static void initFullVideo(Activity activity) {
        if (AdvertManager.isInitTopOn()) {
            FullVideoTopOnManageV2.init(activity, AdvertManager.FULL_AD_ID);
        }

        if (AdvertManager.isInitGrowMore()) {
            FullVideoManageV2.init(activity, AdvertManager.FULL_AD_ID);
        }


    }

    /**
     * Mirrors showRewardVideo: TopOn wins when enabled, GrowMore is used otherwise, and the result
     * is false when neither is enabled. No reward event exists for this format.
     */
    public static boolean showFullVideo(VideoCallBack callBack) {
        if (AdvertManager.isInitTopOn()) {
            return FullVideoTopOnManageV2.getInstance().showAd(new FullVideoManageInterface() {
                @Override
                public void onFullVideoAdShow() {
                    if (callBack != null) {
                        callBack.onVideoShow();
                    }
                }

                @Override
                public void onFullVideoAdClick() {
                    if (callBack != null) {
                        callBack.onVideoClick();
                    }
                }

                @Override
                public void onFullVideoAdClosed() {
                    if (callBack != null) {
                        callBack.onVideoClose();
                    }
                }

                // Video completion is not forwarded; VideoCallBack callers only see show, click,
                // close and error for full-screen video.
                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError(String code, String message) {
                    if (callBack != null) {
                        callBack.onError(code, message);
                    }
                }
            });
        }
        if (AdvertManager.isInitGrowMore()) {
            return FullVideoManageV2.getInstance().showAd(new com.alnedex.growmore.view.FullVideoManageInterface() {
                @Override
                public void onFullVideoAdShow() {
                    if (callBack != null) {
                        callBack.onVideoShow();
                    }
                }

                @Override
                public void onFullVideoAdClick() {
                    if (callBack != null) {
                        callBack.onVideoClick();
                    }
                }

                @Override
                public void onFullVideoAdClosed() {
                    if (callBack != null) {
                        callBack.onVideoClose();
                    }
                }

                @Override
                public void onFullVideoComplete() {

                }

                @Override
                public void onFullVideoError(String code, String message) {
                    if (callBack != null) {
                        callBack.onError(code, message);
                    }
                }
            });
        }
        return false;
    }

    /**
     * Same precedence and 0.0 fallback as getRewardVideoEcpm, reading from the full-screen video
     * managers instead.
     */
    public static double getFullVideoEcpm() {
        try {
            if (AdvertManager.isInitTopOn()) {
                return FullVideoTopOnManageV2.getInstance().atAdInfo.getEcpm();
            }
            if (AdvertManager.isInitGrowMore()) {
                return new BigDecimal(FullVideoManageV2.getInstance().getGmFullVideoAd().getPreEcpm()).doubleValue();
            }
            return 0.0;
        } catch (Exception ignored) {
            return 0.0;
        }

    }


    /**
     * Initializes the interstitial video managers on both enabled providers with TABLE_AD_ID.
     */
    public static void initTableVideo(Activity activity) {
        if (AdvertManager.isInitTopOn()) {
            InterstitialVideoTopOnManageV2.init(activity, AdvertManager.TABLE_AD_ID);
        }

        if (AdvertManager.isInitGrowMore()) {
            InterstitialVideoManageV2.init(activity, AdvertManager.TABLE_AD_ID);
        }

    }

    /**
     * Same single-provider rule as the other video show methods: the first enabled branch returns,
     * and false is returned if neither provider is on. The same VideoCallBack methods are used, so
     * a caller cannot tell this format from the others by its events alone.
     */
    public static boolean showTableVideo(VideoCallBack callBack) {
        if (AdvertManager.isInitTopOn()) {
            return InterstitialVideoTopOnManageV2.getInstance().showAd(new InterstitialVideoManageInterface() {
                @Override
                public void onInterstitialVideoAdShow() {
                    if (callBack != null) {
                        callBack.onVideoShow();
                    }
                }

                @Override
                public void onInterstitialVideoAdClick() {
                    if (callBack != null) {
                        callBack.onVideoClick();
                    }
                }

                @Override
                public void onInterstitialVideoAdClosed() {
                    if (callBack != null) {
                        callBack.onVideoClose();
                    }
                }

                @Override
                public void onInterstitialVideoComplete() {

                }

                @Override
                public void onInterstitialVideoError(String code, String message) {
                    if (callBack != null) {
                        callBack.onError(code, message);
                    }
                }
            });
        }

        if (AdvertManager.isInitGrowMore()) {
            // Reached only when TopOn is not initialized, because the TopOn branch above always
            // returns.
            return InterstitialVideoManageV2.getInstance().showAd(new com.alnedex.growmore.view.InterstitialVideoManageInterface() {
                @Override
                public void onInterstitialVideoAdShow() {
                    if (callBack != null) {
                        callBack.onVideoShow();
                    }
                }

                @Override
                public void onInterstitialVideoAdClick() {
                    if (callBack != null) {
                        callBack.onVideoClick();
                    }
                }

                @Override
                public void onInterstitialVideoAdClosed() {
                    if (callBack != null) {
                        callBack.onVideoClose();
                    }
                }

                @Override
                public void onInterstitialVideoComplete() {

                }

                @Override
                public void onInterstitialVideoError(String code, String message) {
                    if (callBack != null) {
                        callBack.onError(code, message);
                    }
                }
            });
        }
        return false;
    }

    /**
     * Same TopOn-first precedence and exception-to-0.0 fallback as the other ecpm getters, reading
     * from the interstitial video managers.
     */
    public static double getTableVideoEcpm() {
        try {
            if (AdvertManager.isInitTopOn()) {
                return InterstitialVideoTopOnManageV2.getInstance().atAdInfo.getEcpm();
            }
            if (AdvertManager.isInitGrowMore()) {
                // The GrowMore interstitial manager exposes its ad through getGmFullVideoAd, which
                // is read the same way as in getFullVideoEcpm.
                return new BigDecimal(InterstitialVideoManageV2.getInstance().getGmFullVideoAd().getPreEcpm()).doubleValue();
            }
            return 0.0;
        } catch (Exception ignored) {
            return 0.0;
        }

    }


    /**
     * There is no init step: each call constructs a new splash manager and starts loading
     * immediately. The manager is not stored here, so its lifetime depends on what it registers
     * itself. As with showFeed, both ifs are independent, so with both flags true two splash loads
     * target the same container.
     */
    public static void showSplash(Activity activity, ViewGroup splashContainer, SplashCallBack callBack) {
        if (AdvertManager.isInitTopOn()) {
            // The listener is created before the load call, so every event from the load is routed
            // to callBack; SplashCallBack.onError receives load failures only.
            new SplashAdTopOnManage(activity, AdvertManager.SPLASH_AD_ID, splashContainer, new SplashAdInterface() {
                @Override
                public void onAdShow() {
                    if (callBack != null) {
                        callBack.onSplashShow();
                    }
                }

                @Override
                public void onAdOnClick() {
                    if (callBack != null) {
                        callBack.onSplashClick();
                    }
                }

                @Override
                public void onAdSkip() {
                    if (callBack != null) {
                        callBack.onSplashSkip();
                    }
                }

                @Override
                public void onAdDismiss() {
                    if (callBack != null) {
                        callBack.onSplashDismiss();
                    }
                }

                @Override
                public void onAdLoadFail(String code, String message) {
                    if (callBack != null) {
                        callBack.onError(code, message);
                    }
                }
            }).loadSpalshAd();
        }

        if (AdvertManager.isInitGrowMore()) {
            new SplashAdManage(activity, AdvertManager.SPLASH_AD_ID, splashContainer, new com.alnedex.growmore.view.SplashAdInterface() {
                @Override
                public void onAdShow() {
                    if (callBack != null) {
                        callBack.onSplashShow();
                    }
                }

                @Override
                public void onAdOnClick() {
                    if (callBack != null) {
                        callBack.onSplashClick();
                    }
                }

                @Override
                public void onAdSkip() {
                    if (callBack != null) {
                        callBack.onSplashSkip();
                    }
                }

                @Override
                public void onAdDismiss() {
                    if (callBack != null) {
                        callBack.onSplashDismiss();
                    }
                }

                @Override
                public void onAdLoadFail(int code, String message) {
                    if (callBack != null) {
                        callBack.onError(String.valueOf(code), message);
                    }
                }
            }).loadSpalshAd();
        }
    }


    /**
     * Works like showSplash: a new banner manager is built per call and loads at once into
     * bannerContainer. Calling it repeatedly, or with both providers enabled, starts one load per
     * manager into the same container.
     */
    public static void showBanner(Activity activity, ViewGroup bannerContainer, BannerCallBack callBack) {
        if (AdvertManager.isInitTopOn()) {
            new BannerTopOnManage(activity, AdvertManager.BANNER_AD_ID, bannerContainer, new BannerInterface() {
                @Override
                public void onAdError(String code, String message) {
                    if (callBack != null) {
                        callBack.onBannerError(code, message);
                    }
                }

                @Override
                public void onAdOpened() {
                    if (callBack != null) {
                        callBack.onBannerOpened();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (callBack != null) {
                        callBack.onBannerClosed();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (callBack != null) {
                        callBack.onBannerClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    if (callBack != null) {
                        callBack.onBannerShow();
                    }
                }
            }).loadBannerAd();
        }

        if (AdvertManager.isInitGrowMore()) {
            new BannerManage(activity, AdvertManager.BANNER_AD_ID, bannerContainer, new com.alnedex.growmore.view.BannerInterface() {
                @Override
                public void onAdError(int code, String message) {
                    if (callBack != null) {
                        callBack.onBannerError(String.valueOf(code), message);
                    }
                }

                @Override
                public void onAdOpened() {
                    if (callBack != null) {
                        callBack.onBannerOpened();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (callBack != null) {
                        callBack.onBannerClosed();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (callBack != null) {
                        callBack.onBannerClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    if (callBack != null) {
                        callBack.onBannerShow();
                    }
                }
            }).loadBannerAd();
        }
    }


}
