/*
 * Queues coach-mark overlays for target views and shows one at a time, gated by the global step in
 * GuideManager. Subclasses register views with addGuideView, which drops duplicate ids and keeps
 * the queue sorted by step. onResume, or an explicit call to showNextGuideView, shows the head
 * entry only if its step equals GuideManager.guideStep, then calls GuideManager.nextGuide. While
 * guideData is set, touches outside the highlighted view and the back key are swallowed, so only
 * the target can be tapped.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.binioter.guideview.Component
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.zenmetix.fhdsj.aligames.GuideManager
import com.zenmetix.fhdsj.aligames.R
import java.util.LinkedList

open class GuideActivity:BaseFragmentActivity(){
    /**
     * Counts resumes. For MainActivity the first two resumes return early, so the guide starts on
     * the third (resumeCount reaching 3).
     */
    var resumeCount = 0
    override fun onResume() {
        super.onResume()
        if (this is MainActivity) {
            if(++resumeCount < 3) return
        }
        window.decorView.postDelayed({
            showNextGuideView()
        },200)
    }
    val guideDataQueue = LinkedList<GuideData>()
    /**
     * Ids are never removed, so each guideId is accepted at most once per activity instance, even
     * after its guide has been shown.
     */
    val guideIdSet = HashSet<Int>()
    /**
     * Null views are ignored. The guideId is also stored as the step that must match
     * GuideManager.guideStep before the entry can be shown.
     */
    fun addGuideView(view: View?, guideId: Int, guideConfig: GuideConfig = GuideConfig()) {
        if (view == null) {
            return
        }
        if(guideIdSet.contains(guideId)) {
            return
        }
        guideIdSet.add(guideId)
        guideDataQueue.offer(GuideData(view, guideId,guideConfig))
        if(guideDataQueue.size > 1) {
            // Sorting after each insert keeps the lowest step at the head. For example, offering
            // step 10 and then step 3 leaves 3 first.
            guideDataQueue.sortBy { it.step }
        }
    }
    /**
     * The entry being shown. While it is non-null, dispatchTouchEvent and onKeyDown block input.
     */
    var guideData:GuideData? = null
    var guide: Guide? = null
    fun showNextGuideView() {
        val guideStep = GuideManager.guideStep
        // Any previous overlay is dismissed before the next entry is taken.
        guide?.dismiss()
        guideData = guideDataQueue.poll()
        // If the head's step differs from the global step, the entry is re-queued and nothing is
        // shown. The same path runs on an empty queue (null). For example, with guideStep 5, a
        // head of step 10 waits until the counter reaches 10.
        if(guideData?.step != guideStep) {
            guideData?.let {
                guideDataQueue.offer(it)
                if(guideDataQueue.size > 1) {
                    guideDataQueue.sortBy { it.step }
                }
            }
            guideData = null
            return
        }
        guideData?.let {
            // The show is posted to the target view's queue. The global step advances only after
            // the overlay is shown, so the next call compares against the following step.
            it.view.post {
                showGuideView(it)
                GuideManager.nextGuide()
            }
        }

    }
    private fun showGuideView(data: GuideData) {
        // Dims the screen at alpha 150 and cuts a rounded, padded hole around the target.
        // Auto-dismiss is off, so the overlay stays until showNextGuideView dismisses it.
        val builder = GuideBuilder()
        builder.setTargetView(data.view)
            .setAlpha(150)
            .setAutoDismiss(false)
            .setOutsideTouchable(true)
            .setHighTargetCorner(20)
            .setHighTargetPadding(10)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {
            }

            override fun onDismiss() {
            }
        })
        builder.addComponent(SimpleComponent(data.guideConfig))
        guide = builder.createGuide()
        guide?.show(this)
    }

    /**
     * Supplies the tip view and its placement from a GuideConfig. layoutRes must inflate to a
     * LinearLayout root or the cast fails. The empty click listener consumes taps on the tip
     * itself.
     */
    class SimpleComponent(val guideConfig: GuideConfig) : Component {
        override fun getView(inflater: LayoutInflater?): View {
            val layout = inflater?.inflate(guideConfig.layoutRes, null) as LinearLayout
            layout.setOnClickListener {  }
            return layout
        }

        override fun getAnchor(): Int {
            return guideConfig.anchor
        }

        override fun getFitPosition(): Int {
            return guideConfig.fitPosition
        }

        override fun getXOffset(): Int {
            return guideConfig.xOffset
        }

        override fun getYOffset(): Int {
            return guideConfig.yOffset
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // With a guide active, touches outside the target's window bounds are consumed. For
        // example, a view at (100,200) sized 50x40 passes x from 100 to 150 and y from 200 to 240.
        // A null event is treated as (0,0).
        guideData ?.let {
            var x = ev?.x ?: 0f
            var y = ev?.y ?: 0f
            val view = it.view
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val right = left + view.measuredWidth
            val bottom = top + view.measuredHeight
            if (x < left || x > right || y < top || y > bottom) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is swallowed while a guide entry is active.
        if(keyCode == KeyEvent.KEYCODE_BACK && guideData != null) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Defaults place R.layout.layout_guide below the target, centered, with no offset.
     */
    data class GuideConfig(
        @LayoutRes var layoutRes:Int = R.layout.layout_guide,
        var anchor:Int = Component.ANCHOR_BOTTOM,
        var fitPosition: Int = Component.FIT_CENTER,
        var xOffset: Int = 0,
        var yOffset: Int = 0
    )
    /**
     * step holds the guideId the entry was registered with.
     */
    class GuideData(var view: View,var step: Int,var guideConfig: GuideConfig)


}
