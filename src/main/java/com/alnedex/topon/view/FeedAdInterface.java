/*
 * Callbacks for a feed ad: click, show, and render failure or success with the rendered view and
 * size.
 */
package com.alnedex.topon.view;

import android.view.View;

public interface FeedAdInterface {
    void onAdClick();

    void onAdShow();

    void onRenderFail(String code,String message);

    void onRenderSuccess(View view, float width, float height);
}
