/*
 * Callbacks for an interstitial video ad covering show, completion, click, close, and errors
 * reported with a code and message.
 */
package com.alnedex.topon.view;

public interface InterstitialVideoManageInterface {
    void onInterstitialVideoAdShow();

    void onInterstitialVideoComplete();

    void onInterstitialVideoAdClick();

    void onInterstitialVideoAdClosed();

    void onInterstitialVideoError(String code,String message);
}
