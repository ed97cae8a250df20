package com.alnedex.advert.wrap.listener;

/**
 * App-side events of a feed ad, from either network.
 */
public interface FeedCallBack {
    void onFeedClick();

    void onFeedShow();

    void onFeedRenderFail(String code, String message);

    void onFeedRenderSuccess();
}
