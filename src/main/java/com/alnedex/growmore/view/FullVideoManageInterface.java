package com.alnedex.growmore.view;

/**
 * Callbacks for a GrowMore full-screen video ad; failures report code and message as strings.
 */
public interface FullVideoManageInterface {
    void onFullVideoAdShow();

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onFullVideoComplete();

    void onFullVideoError(String code, String message);
}
