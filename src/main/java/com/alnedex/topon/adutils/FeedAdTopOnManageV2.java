/*
 * Keeps one shared TopOn native feed loader. The constructor starts the first load, and every show
 * or stickyShow call starts another. A loaded ad is rendered by NativeDemoRender into the single
 * ATNativeAdView, and the rendered view waits in tempView until show moves it into a caller's
 * container. If stickyShow found nothing ready, its container waits in tempViewGroup, and the
 * render callback fills it once that container is visible. feedAdInterface is shared by every
 * callback, so the last show call decides who hears about failures, clicks and renders.
 */
package com.alnedex.topon.adutils;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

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

/**
 * TopOn原生信息流广告
 */
public class FeedAdTopOnManageV2 {

    private static FeedAdTopOnManageV2 instance;
    private  Activity activity;
    private  String adId;
    //原生信息流广告
    private ATNative mTTAdNative;
    /**
     * Container recorded by stickyShow. Only the render callback reads it, and every show call
     * resets it to null.
     */
    private ViewGroup tempViewGroup;
    private FeedAdInterface feedAdInterface;
    /**
     * Rendered ad view waiting for show. It is null again once show has moved it into a container.
     */
    private View tempView;
    private ATNativeAdView anyThinkNativeAdView;


    /**
     * Only the first call creates the instance. Later calls keep its adId and hand it their
     * activity, so loads and renders no longer use a finished or recreated one.
     */
    public static void init(Activity activity, String adId){
        if (instance == null) {
            instance = new FeedAdTopOnManageV2(activity, adId);
        } else if (instance.activity != activity) {
            instance.activity = activity;
            instance.anyThinkNativeAdView = new ATNativeAdView(activity);
        }

    }
    public static FeedAdTopOnManageV2 getInstance() {
       return instance;
    }


    public FeedAdTopOnManageV2(Activity activity, String adId){
        this.activity = activity;
        this.adId = adId;
        loadFeedAd();
    }

    /**
     * Each call creates a new ATNative but reuses the one ATNativeAdView, which is created once
     * and again only when init hands over a new activity.
     */
    private void loadFeedAd() {
        // The listener is created in the same expression as the ATNative, so it cannot capture
        // that object directly. The one-element array is an effectively final local that the
        // listener reads after the assignment.
        ATNative[] request = new ATNative[1];
        mTTAdNative = request[0] = new ATNative(activity, adId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // Each callback reads its own request, so a load started since does not drop this
                // one's ad.
                doAdLoaded(request[0]);
            }


            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Failures go to whatever listener is set at that moment. With none set, as after
                // stickyShow, they are dropped.
                if (feedAdInterface != null) {
                    feedAdInterface.onRenderFail(adError.getCode(), adError.getDesc());
                }
            }
        });
        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView  = new ATNativeAdView(activity);
        }
        Map<String, Object> localParams = new HashMap<String, Object>();
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        // Asks for an ad as wide as the display in pixels; for example, a 1080-pixel-wide display
        // gives key_width 1080.
        localParams.put("key_width", point.x);
        localParams.put("key_height", 0);
        mTTAdNative.setLocalExtra(localParams);
        mTTAdNative.makeAdRequest();
    }

    private void doAdLoaded(ATNative mTTAdNative) {
        final NativeAd nativeAd = mTTAdNative.getNativeAd();
        if (nativeAd != null) {

            if(anyThinkNativeAdView != null) {
                // Clears the previous ad's views out of the reused ATNativeAdView before the new
                // ad is rendered into it.
                anyThinkNativeAdView.removeAllViews();
            }

            nativeAd.setNativeEventListener(new ATNativeEventListener() {

                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {

                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    if (feedAdInterface != null) {
                        feedAdInterface.onAdClick();
                    }
                }

                // onAdShow is reported from video start, not from onAdImpressed, so ads that never
                // start a video never send it.
                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    if (feedAdInterface != null){
                        feedAdInterface.onAdShow();
                    }
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {

                }
            });
            //监听广告dislike点击回调
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {

                }
            });



            NativeDemoRender mRender = new NativeDemoRender(activity){
                @Override
                public void onRenderSuccessfully(View view){

                    tempView = view;
                    // A recorded container is filled only while it is visible. A hidden one stays
                    // recorded, and the view stays in tempView for a later show.
                    if( tempViewGroup != null && tempViewGroup.getVisibility() == View.VISIBLE ) {
                        show(tempViewGroup, feedAdInterface);

                    }

                    // This runs after the show above, so by now the view may already sit in the
                    // container.
                    if (feedAdInterface != null){
                        feedAdInterface.onRenderSuccess(view, 0f, 0f);
                    }
                }
            };

            nativeAd.renderAdView(anyThinkNativeAdView, mRender);
            nativeAd.prepare(anyThinkNativeAdView, mRender.getClickView(), null);
        }
    }

    /**
     *  显示原生信息流广告
     * @param viewGroup
     */
    public boolean show(ViewGroup viewGroup,  FeedAdInterface feedAdInterface){
        // Replaces the shared listener even with null, so stickyShow silences a listener set by an
        // earlier show.
        this.feedAdInterface = feedAdInterface;
        tempViewGroup = null;
        // The container is emptied even when no ad is ready, so a false return leaves it blank.
        viewGroup.removeAllViews();
        if( tempView != null ) {
            // A view placed by an earlier show still has that container as its parent. addView
            // throws if the child already has a parent, so it is detached first.
            ViewParent parent = tempView.getParent();
            if( parent instanceof  ViewGroup) {
                ((ViewGroup) parent).removeView(tempView);
            }
            viewGroup.addView(tempView);
            tempView = null;

            // Starts loading the next ad straight away so that tempView can be refilled for the
            // following show.
            loadFeedAd();
            return true;
        }

        // Nothing is ready yet. Each such call starts one more request and reports false.
        loadFeedAd();

        return false;
    }

    /**
     * 暂无广告视图时记录容器，待广告渲染成功后再调用show函数
     * @param viewGroup
     */
    public void stickyShow(ViewGroup viewGroup) {
        if (!show(viewGroup,null)) {
            // Recorded only after show returned false, because show itself resets tempViewGroup at
            // its start.
            tempViewGroup = viewGroup;
        }
    }



}
