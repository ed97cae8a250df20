/*
 * Checks under Robolectric that ShapeTextView turns its XML attributes into a GradientDrawable
 * background. It also checks that the setters change that same drawable.
 */
package com.alnedex.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.alnedex.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeTextViewTest {

    /**
     * Builds the view from a synthetic attribute set in which only the gradient angle varies.
     * radiusLeftTop sets only the top-left corner to 2px, and every other corner falls back to
     * radius, 8px.
     */
    private ShapeTextView inflate(String angle) {
        return new ShapeTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ShapeTextView_solidColor, "#2A7DF4")
                .addAttribute(R.attr.ShapeTextView_radius, "8px")
                .addAttribute(R.attr.ShapeTextView_radiusLeftTop, "2px")
                .addAttribute(R.attr.ShapeTextView_gradientColorAngle, angle)
                .build());
    }

    /** The attributes build the background; corners fall back to radius; the setters change it. */
    @Test
    public void attributesAndSetters() {
        ShapeTextView view = inflate("100");
        GradientDrawable background = (GradientDrawable) view.getBackground();
        assertEquals(Color.parseColor("#2A7DF4"), background.getColor().getDefaultColor());
        // GradientDrawable keeps corner radii as x,y pairs, clockwise from the top-left. So 2,2 is
        // the top-left corner and the three 8,8 pairs are the others.
        assertArrayEquals(new float[]{2, 2, 8, 8, 8, 8, 8, 8}, background.getCornerRadii(), 0f);
        // These two cases pin the orientation that angle 100 and angle 360 must produce.
        assertEquals(GradientDrawable.Orientation.RIGHT_LEFT, background.getOrientation());
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT,
                ((GradientDrawable) inflate("360").getBackground()).getOrientation());

        view.setSolidColor(Color.GRAY);
        // The background was read once, before any setter ran. These checks therefore pass only if
        // the setters change the existing drawable instead of replacing it.
        assertEquals(Color.GRAY, background.getColor().getDefaultColor());
        view.setGradientColor(Color.RED, Color.BLUE);
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, background.getColors());
        view.setRadius(5);
        // setRadius replaces the per-corner radii with one uniform radius.
        assertEquals(5f, background.getCornerRadius(), 0f);
    }
}
