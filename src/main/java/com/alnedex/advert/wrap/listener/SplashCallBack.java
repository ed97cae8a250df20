package com.alnedex.advert.wrap.listener;

/**
 * App-side events of a splash ad, from either network; load failures arrive as onError.
 */
public interface SplashCallBack {
    void onSplashShow();

    void onSplashClick();

    void onSplashSkip();

    void onSplashDismiss();

    void onError(String code, String message);
}
