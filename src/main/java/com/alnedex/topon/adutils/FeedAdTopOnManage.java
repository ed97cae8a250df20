/*
 * Requests one native feed ad for a placement, renders it through NativeDemoRender and hands the
 * rendered view to a FeedAdInterface together with the requested size. loadFeedAd creates a new
 * ATNative and sends the size as local extras. When the SDK reports a load, doAdLoaded takes the
 * ad, attaches event listeners, renders it into one ATNativeAdView that is reused across loads and
 * registers its click view. Load failures go to onRenderFail, clicks to onAdClick and video start
 * to onAdShow.
 */
package com.alnedex.topon.adutils;

import android.app.Activity;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.alnedex.topon.utils.NativeDemoRender;
import com.alnedex.topon.view.FeedAdInterface;

import java.util.HashMap;
import java.util.Map;

public class FeedAdTopOnManage {

    private final Activity activity;
    private final String adId;
    private final int widthDP;
    private final int height;
    private final FeedAdInterface feedAdInterface;
    private ATNative mTTAdNative;

    private ATNativeAdView anyThinkNativeAdView;

    public FeedAdTopOnManage(Activity activity, String adId, int widthDP, int height, FeedAdInterface feedAdInterface) {
        this.activity = activity;
        this.adId = adId;
        this.widthDP = widthDP;
        this.height = height;
        this.feedAdInterface = feedAdInterface;
    }

    public void loadFeedAd() {
        mTTAdNative = new ATNative(activity, adId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // mTTAdNative is assigned before makeAdRequest runs, so it is already set when
                // this callback fires.
                doAdLoaded(mTTAdNative);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                feedAdInterface.onRenderFail(adError.getCode(), adError.getDesc());
            }
        });
        // The container view is kept across loads; doAdLoaded clears it before rendering a new ad
        // into it.
        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(activity);
        }

        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("key_width", widthDP); //note the unit of 'width' is dp !
        // height is passed as given, without conversion, next to the width in dp.
        localMap.put("key_height", height);
        mTTAdNative.setLocalExtra(localMap);
        mTTAdNative.makeAdRequest();
    }

    private void doAdLoaded(ATNative adapter) {

        final NativeAd nativeAd = adapter.getNativeAd();
        // When the SDK has no ad to hand out, nothing is rendered and feedAdInterface gets no
        // call.
        if (nativeAd != null) {

            if (anyThinkNativeAdView != null) {
                anyThinkNativeAdView.removeAllViews();
            }


            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    feedAdInterface.onAdClick();
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    // onAdShow fires at video start, not on impression, so an ad whose video never
                    // starts produces no onAdShow.
                    feedAdInterface.onAdShow();
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                }
            });


            //Settings for features like "close button"
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {

                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                }
            });

            //Custom native render
            NativeDemoRender demoRender = new NativeDemoRender(activity) {
                @Override
                public void onRenderSuccessfully(View view) {
                    // The rendered view is passed with the size given to the constructor, not with
                    // a measured size.
                    feedAdInterface.onRenderSuccess(view, widthDP, height);
                }
            };
            //Render the ad into the container view.
            nativeAd.renderAdView(anyThinkNativeAdView, demoRender);
            //call prepare method to register the click view.
            nativeAd.prepare(anyThinkNativeAdView, demoRender.getClickView(), null);
        }
    }

}
