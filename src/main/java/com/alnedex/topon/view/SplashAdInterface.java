package com.alnedex.topon.view;

/**
 * Callbacks for a splash ad; a failed load reports code and message as strings.
 */
public interface SplashAdInterface {
    void onAdShow();

    void onAdOnClick();

    void onAdSkip();

    void onAdDismiss();

    void onAdLoadFail(String code, String message);
}
