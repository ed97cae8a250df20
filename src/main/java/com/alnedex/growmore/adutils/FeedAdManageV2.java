package com.alnedex.growmore.adutils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alnedex.growmore.view.FeedAdInterface;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMNativeAd;
import com.bytedance.msdk.api.GMNativeAdListener;

/**
 * GrowMore原生信息流广告
 */
public class FeedAdManageV2 {

    /**
     * Single shared instance. getInstance() returns null until init() has been called.
     */
    private static FeedAdManageV2 instance;
    private Activity activity;
    private String adId;
    private FeedAdInterface feedAdInterface;
    private View tempView;

    /**
     * Only the first call creates the instance. Later calls keep its adId and hand it their
     * activity, so loads no longer use a finished or recreated one.
     */
    public static void init(Activity activity, String adId) {
        if (instance == null) {
            instance = new FeedAdManageV2(activity, adId);
        } else {
            instance.activity = activity;
        }
    }

    public static FeedAdManageV2 getInstance() {
        return instance;
    }

    /**
     * Construction immediately starts the first ad request.
     */
    public FeedAdManageV2(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
        loadFeedAd();
    }

    /**
     * Each call creates a new GMNativeAd. GrowMore renders the ad itself and hands over its view.
     */
    private void loadFeedAd() {
        //原生信息流广告
        GMNativeAd gmNativeAd = new GMNativeAd(activity, adId);
        gmNativeAd.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdLoaded() {
                gmNativeAd.render();
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                // Load failures are reported only after show() has set a listener.
                if (feedAdInterface != null) {
                    feedAdInterface.onRenderFail(adError.code, adError.message);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The rendered view is kept until show() consumes it.
                tempView = view;
                if (feedAdInterface != null) {
                    feedAdInterface.onRenderSuccess(view, width, height);
                }
            }

            @Override
            public void onAdClick() {
                if (feedAdInterface != null) {
                    feedAdInterface.onAdClick();
                }
            }

            @Override
            public void onAdShow() {
                if (feedAdInterface != null) {
                    feedAdInterface.onAdShow();
                }
            }
        });
        gmNativeAd.loadAd();
    }

    /**
     *  显示原生信息流广告
     * @param viewGroup
     */
    public boolean show(ViewGroup viewGroup, FeedAdInterface feedAdInterface) {
        // This replaces the listener for all later callbacks, including loads started here.
        this.feedAdInterface = feedAdInterface;
        // The container is emptied even when no ad is ready.
        viewGroup.removeAllViews();
        if (tempView != null) {
            // A View can have only one parent, so it leaves any earlier container first.
            ViewParent parent = tempView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(tempView);
            }
            viewGroup.addView(tempView);
            // Each rendered view is handed out at most once.
            tempView = null;

            // The next ad is requested on both paths. The method returns true only when an ad view
            // was added.
            loadFeedAd();
            return true;
        }

        loadFeedAd();

        return false;
    }
}
