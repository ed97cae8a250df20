package com.alnedex.growmore.view;

/**
 * Callbacks for a GrowMore interstitial video ad; failures report code and message as strings.
 */
public interface InterstitialVideoManageInterface {
    void onInterstitialVideoAdShow();

    void onInterstitialVideoAdClick();

    void onInterstitialVideoAdClosed();

    void onInterstitialVideoComplete();

    void onInterstitialVideoError(String code, String message);
}
