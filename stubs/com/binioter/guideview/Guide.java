// Part of a small replacement for the GuideView library: an overlay over the activity's window that
// dims it, leaves a rounded hole around the target (taps there reach the target) and shows the
// components beside it.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class Guide {
    private final GuideBuilder builder;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        mask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            view.setTag(component);
            mask.addView(view);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mask,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null || mask.getParent() == null) {
            return;
        }
        ((ViewGroup) mask.getParent()).removeView(mask);
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    private class MaskView extends ViewGroup {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF hole = new RectF();

        MaskView(Activity activity) {
            super(activity);
            paint.setColor(builder.alpha << 24);
        }

        /** The target's bounds in this view's coordinates, widened by the padding. */
        private RectF hole() {
            int[] target = new int[2];
            int[] self = new int[2];
            builder.targetView.getLocationInWindow(target);
            getLocationInWindow(self);
            float left = target[0] - self[0];
            float top = target[1] - self[1];
            hole.set(left - builder.padding, top - builder.padding,
                    left + builder.targetView.getWidth() + builder.padding,
                    top + builder.targetView.getHeight() + builder.padding);
            return hole;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            RectF rect = hole();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // This stub tells apart only ANCHOR_BOTTOM and FIT_CENTER: every other anchor
                // places the view above the hole, and every other fit lines it up with the hole's
                // left edge. The GuideView library, unlike this stub, can also place components to
                // the left of, to the right of or over the target, and can line up their ends.
                float x = component.getFitPosition() == Component.FIT_CENTER ? rect.centerX() - w / 2f : rect.left;
                float y = component.getAnchor() == Component.ANCHOR_BOTTOM ? rect.bottom : rect.top - h;
                int left = (int) x + component.getXOffset();
                int top = (int) y + component.getYOffset();
                child.layout(left, top, left + w, top + h);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(hole(), builder.corner, builder.corner, Path.Direction.CW);
            canvas.drawPath(path, paint);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Taps in the hole go on to the target below.
            if (hole().contains(ev.getX(), ev.getY())) {
                return false;
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (builder.autoDismiss && event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return !builder.outsideTouchable;
        }
    }
}
