/*
 * Callbacks for a full-screen video ad: completion, show, click, close, and errors with code and
 * message.
 */
package com.alnedex.topon.view;

public interface FullVideoManageInterface {
    void onVideoComplete();

    void onFullVideoAdShow();

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onVideoError(String code,String message);
}
