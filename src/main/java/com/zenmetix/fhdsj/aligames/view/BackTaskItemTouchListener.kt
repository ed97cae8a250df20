/*
 * Lets the user drag a RecyclerView item vertically and, past a threshold upward, slide it out and
 * report it through onViewRemove. onInterceptTouchEvent records the down point and, after 10dp of
 * travel, treats the gesture as horizontal and leaves it to the RecyclerView, or as vertical,
 * claims it and picks the child under the finger. onTouchEvent then moves that child's y with the
 * finger and on release hands it to doAnima, which slides it off or back. Drag state is shared by
 * both callbacks and cleared on every up or cancel.
 */
package com.zenmetix.fhdsj.aligames.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import kotlin.math.abs
import kotlin.math.min

abstract class BackTaskItemTouchListener : RecyclerView.OnItemTouchListener {
    var downX = 0f;
    var downY = 0f;
    /**
     * Negative: an item must be dragged more than 180dp above its rest position of 0 to count as
     * closed.
     */
    val removeLimitOffset = ConvertUtils.dp2px(-180F).toFloat();
    val limitOffset = ConvertUtils.dp2px(10F).toFloat();
    /**
     * Caps downward drag at 70dp; upward drag has no limit.
     */
    val maxY = ConvertUtils.dp2px(70F).toFloat();
    var view:View? = null;
    var isMoving = false;
    var isMovingHor = false;
    var anima:Animator? = null;

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when(e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x;
                downY = e.y;
                return false;
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isMovingHor) {
                    // Horizontal is checked first and stays set until reset, so after 10dp of
                    // sideways travel the gesture is never claimed as vertical.
                    isMovingHor = abs((e.x - downX)) > limitOffset;
                }
                if (isMovingHor) {
                    return false;
                }
                if (!isMoving) {
                    isMoving = abs((e.y - downY)) > limitOffset;
                }
                if (isMoving) {
                    if (view == null) {
                        if (e.y - downY > 0) {
                            // Shifts the origin by the slop in the drag's direction so the item
                            // starts at 0 instead of jumping, e.g. 12dp down leaves an offset of
                            // 2dp.
                            downY += limitOffset;
                        } else {
                            downY -= limitOffset;
                        }
                        // Picked once per gesture; with no child under the finger, view stays null
                        // and the drag moves nothing.
                        view = rv.findChildViewUnder(e.x, e.y);
                    }
                    return true;
                }
                return false;
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                reset();
                return false;
            }
            else -> {
                return false;
            }
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when(e.action) {
            MotionEvent.ACTION_MOVE -> {
                if (isMoving) {
                    // A new drag ends a running slide at its target so it does not fight the
                    // finger, and an item released just before is not left partway.
                    stopAnima();
                    val y = min(maxY, e.y - downY);
                    view?.y = y;
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                view?.let {
                    // Runs only when a child was captured; reset then clears it so the next
                    // gesture starts fresh.
                    doAnima(it);
                }
                reset();
            }
        }
    }

    // Slides the item out when dragged far enough up, otherwise back to its place
    fun doAnima(view: View) {
        val isCloseTask = view.y < removeLimitOffset;
        // Closing targets minus the item's height so it ends fully above the top; otherwise it
        // returns to 0.
        val y = if (isCloseTask) {
            -view.measuredHeight.toFloat();
        } else {
            0f;
        }

        anima = ObjectAnimator.ofFloat(view, "y", view.y, y);
        anima?.duration = 300;
        anima?.interpolator = DecelerateInterpolator();
        anima?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                // stopAnima ends a close slide early, and the item is still removed.
                if (isCloseTask) {
                    onViewRemove(view);
                }
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}

        });
        anima?.start();
    }

    fun stopAnima() {
        anima?.end();
    }

    abstract fun onViewRemove(view: View);

    private fun reset() {
        isMoving = false;
        isMovingHor = false;
        view = null;
    }
}
