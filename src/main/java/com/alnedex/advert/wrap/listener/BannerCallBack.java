package com.alnedex.advert.wrap.listener;

/**
 * App-side events of a banner ad, from either network.
 */
public interface BannerCallBack {
    void onBannerError(String code, String message);

    void onBannerOpened();

    void onBannerClosed();

    void onBannerClicked();

    void onBannerShow();
}
