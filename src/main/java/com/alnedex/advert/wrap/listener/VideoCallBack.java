package com.alnedex.advert.wrap.listener;

/**
 * App-side events of a reward, full-screen or interstitial video, from either network.
 */
public interface VideoCallBack {
    void onVideoShow();

    void onVideoClick();

    void onVideoReward();

    void onVideoClose();

    void onError(String code, String message);
}
