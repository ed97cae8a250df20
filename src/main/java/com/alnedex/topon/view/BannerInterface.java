package com.alnedex.topon.view;

/**
 * Callbacks for a banner ad; failures report code and message as strings.
 */
public interface BannerInterface {
    void onAdError(String code, String message);

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdShow();
}
