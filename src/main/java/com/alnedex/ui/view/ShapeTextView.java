/*
 * A text view that draws its background as one GradientDrawable. The attribute constructor reads
 * fill, stroke, corner radii and gradient settings from XML, then init builds the drawable from
 * those fields and installs it as the background. The context-only constructor skips the XML step,
 * so init runs with every field at zero. The public setters change that same drawable afterwards;
 * they do not rebuild it from the fields.
 */
package com.alnedex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alnedex.ui.R;

public class ShapeTextView extends AppCompatTextView {
    private int solidColor = 0;
    private int strokeColor = 0;
    private int strokeWidth = 0;
    private int radius = 0;
    private int radiusLeftTop = 0;
    private int radiusLeftBottom = 0;
    private int radiusRightTop = 0;
    private int radiusRightBottom = 0;
    private int gradientColorStart = 0;
    private int gradientColorEnd = 0;
    private int gradientColorAngle = 0;
    /**
     * Created once in init and kept so the setters can change the background that is already
     * installed.
     */
    private GradientDrawable drawable = null;

    public ShapeTextView(Context context) {
        super(context);
        init(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each value below falls back to 0 when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        this.solidColor = typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_solidColor, 0);
        this.strokeColor = typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_strokeColor, 0);
        this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_ShapeTextView_strokeWidth, 0);
        this.radius = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_ShapeTextView_radius, 0);
        // Each corner defaults to the shared radius, so radius=8px with only radiusLeftTop=2px
        // gives corners of 2, 8, 8 and 8.
        this.radiusLeftTop = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_ShapeTextView_radiusLeftTop, this.radius);
        this.radiusLeftBottom = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_ShapeTextView_radiusLeftBottom, this.radius);
        this.radiusRightTop = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_ShapeTextView_radiusRightTop, this.radius);
        this.radiusRightBottom = typedArray.getDimensionPixelSize(R.styleable.ShapeTextView_ShapeTextView_radiusRightBottom, this.radius);
        this.gradientColorStart = typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_gradientColorStart, 0);
        this.gradientColorEnd = typedArray.getColor(R.styleable.ShapeTextView_ShapeTextView_gradientColorEnd, 0);
        this.gradientColorAngle = typedArray.getInt(R.styleable.ShapeTextView_ShapeTextView_gradientColorAngle, 0);
        // Recycled only after the last read, since the array must not be used once it goes back to
        // the pool.
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        // GradientDrawable takes an x and a y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, so each corner value is written twice.
        float[] radii = new float[8];
        radii[0] = this.radiusLeftTop;
        radii[1] = radii[0];
        radii[2] = this.radiusRightTop;
        radii[3] = radii[2];
        radii[4] = this.radiusRightBottom;
        radii[5] = radii[4];
        radii[6] = this.radiusLeftBottom;
        radii[7] = radii[6];
        this.drawable = new GradientDrawable();
        this.drawable.setCornerRadii(radii);
        this.drawable.setStroke(this.strokeWidth, this.strokeColor);
        this.drawable.setColor(this.solidColor);
        this.drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        // Integer division buckets the angle into 45-degree steps, so 100 gives 2, which is
        // RIGHT_LEFT. A negative angle or one of 360 or more matches no case and keeps LEFT_RIGHT.
        switch (this.gradientColorAngle / 45) {
            case 0:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 1:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 2:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 3:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 4:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 5:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 6:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 7:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
        }
        this.drawable.setOrientation(orientation);
        // A colour of 0 counts as unset here, so the gradient is applied only when both ends are
        // given; when applied, it replaces the solid fill set above.
        if (this.gradientColorStart != 0 && this.gradientColorEnd != 0) {
            this.drawable.setColors(new int[]{this.gradientColorStart, this.gradientColorEnd});
        }
        setBackground(this.drawable);
    }

    /**
     * Replaces any gradient with a single fill colour.
     */
    public void setSolidColor(int color) {
        this.drawable.setColor(color);
    }

    public void setStrokeColor(int color) {
        // Keeps the stroke width read from XML, so a view built without attributes gets a
        // zero-width stroke.
        this.drawable.setStroke(this.strokeWidth, color);
    }

    public void setGradientColor(int gradientColorStart, int gradientColorEnd) {
        this.drawable.setColors(new int[]{gradientColorStart, gradientColorEnd});
    }

    public void setRadius(int radius) {
        // Sets one radius for all four corners, overriding the per-corner radii set in init.
        this.drawable.setCornerRadius(radius);
    }
}
