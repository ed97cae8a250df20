package com.alnedex.growmore.view;

/**
 * Callbacks for a GrowMore splash ad; a failed load keeps GrowMore's int code.
 */
public interface SplashAdInterface {
    void onAdShow();

    void onAdOnClick();

    void onAdSkip();

    void onAdDismiss();

    void onAdLoadFail(int code, String message);
}
