package com.alnedex.growmore.view;

/**
 * Callbacks for a GrowMore banner ad; failures keep GrowMore's int code.
 */
public interface BannerInterface {
    void onAdError(int code, String message);

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdShow();
}
