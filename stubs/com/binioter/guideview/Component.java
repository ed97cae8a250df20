// Part of a small replacement for the GuideView library: a view shown beside the highlighted target.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    /** Anchor: below the target. */
    int ANCHOR_BOTTOM = 4;
    /** Fit position: centred on the target. */
    int FIT_CENTER = 32;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
