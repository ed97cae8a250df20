package com.alnedex.growmore.view;

import android.view.View;

/**
 * Callbacks for a GrowMore feed ad; failures keep GrowMore's int code.
 */
public interface FeedAdInterface {
    void onAdClick();

    void onAdShow();

    void onRenderFail(int code, String message);

    void onRenderSuccess(View view, float width, float height);
}
