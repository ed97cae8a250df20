/*
 * Exercises NavigationLayout's home, back and recent-tasks buttons and the swipe handling of the
 * cards in BackgroundTaskDialog. The static taskMap shows which screens count as in the
 * background. Touches go straight into the cards' RecyclerView as hand-built MotionEvents. The
 * looper is advanced so card animations finish before positions are read.
 */
package com.zenmetix.fhdsj.aligames.layout

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.activity.MainActivity
import com.zenmetix.fhdsj.aligames.activity.SettingActivity
import com.zenmetix.fhdsj.aligames.activity.TTGActivity
import com.zenmetix.fhdsj.aligames.dialog.BackgroundTaskDialog
import com.zenmetix.fhdsj.aligames.idle
import com.zenmetix.fhdsj.aligames.resetGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationLayoutTest {

    @Before
    fun setUp() = resetGame()

    /**
     * Robolectric removes the intent it returns, so each call reads the next started activity.
     */
    private fun started(from: SettingActivity) = shadowOf(from).nextStartedActivity.component!!.className

    /** Home and back; the recent-tasks dialog opens a card's screen, and a swipe up closes it. */
    @Test
    fun navigationAndRecentTasks() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val navi = setting.findViewById<NavigationLayout>(R.id.layout_navi)
        navi.findViewById<View>(R.id.iv_home).performClick()
        assertEquals(MainActivity::class.java.name, started(setting))
        // Pressing home records the screen in taskMap under its class.
        assertEquals(SettingActivity::class.java, BackgroundTaskDialog.taskMap.values.single().clazz)

        navi.findViewById<View>(R.id.iv_task).performClick()
        idle()
        val dialog = navi.backgroundTaskDialog!!
        val cards = dialog.findViewById<RecyclerView>(R.id.rv)
        // One card stands for the one saved screen. Tapping it starts that screen again and closes
        // the dialog.
        assertEquals(1, cards.adapter!!.itemCount)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(SettingActivity::class.java.name, started(setting))
        assertFalse(dialog.isShowing)

        // Reopening reuses the same dialog, so the cards list found earlier is still valid.
        navi.findViewById<View>(R.id.iv_task).performClick()
        idle()
        val card = cards.findViewHolderForAdapterPosition(0)!!.itemView
        // The touch starts at the card's centre x and y 300, then rises through 280 to -200, a 500
        // px swipe up.
        val x = card.left + card.width / 2f
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 300f, MotionEvent.ACTION_MOVE to 280f,
                MotionEvent.ACTION_MOVE to -200f, MotionEvent.ACTION_UP to -200f)) {
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        // Gives the slide-out 500 ms of looper time.
        idle(500)
        // Swiping up finishes the saved screen, removes it from taskMap and leaves the adapter
        // showing its empty view.
        assertTrue(setting.isFinishing)
        assertTrue(BackgroundTaskDialog.taskMap.isEmpty())
        assertTrue((cards.adapter as BaseQuickAdapter<*, *>).hasEmptyView())

        val ttg = Robolectric.buildActivity(TTGActivity::class.java).setup().get()
        ttg.findViewById<View>(R.id.iv_home).performClick()
        ttg.findViewById<View>(R.id.iv_back).performClick()
        // Home records the screen, then back finishes it, and taskMap ends empty.
        assertTrue(ttg.isFinishing)
        assertTrue(BackgroundTaskDialog.taskMap.isEmpty())
    }

    /** A swipe the parent cancels, and a card released just before another is dragged, end in their slots. */
    @Test
    fun interruptedSwipesLeaveNoCardOffItsSlot() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val navi = setting.findViewById<NavigationLayout>(R.id.layout_navi)
        navi.findViewById<View>(R.id.iv_home).performClick()
        // a second task's card beside it
        val saved = BackgroundTaskDialog.taskMap.values.single()
        // Adds a second entry that reuses the bitmap under the next task id, so two cards are
        // shown.
        BackgroundTaskDialog.taskMap[saved.taskId + 1] = BackgroundTaskDialog.Companion.Data(saved.bitmap, saved.taskId + 1, TTGActivity::class.java)
        navi.findViewById<View>(R.id.iv_task).performClick()
        idle()
        val cards = navi.backgroundTaskDialog!!.findViewById<RecyclerView>(R.id.rv)
        val (first, second) = (0..1).map { cards.findViewHolderForAdapterPosition(it)!!.itemView }
        val t = SystemClock.uptimeMillis()
        // Each action is paired in order with y 300, 280, 200, 200. zip stops at the shorter list,
        // so three actions use the first three.
        fun drag(card: View, vararg actions: Int) = actions.zip(listOf(300f, 280f, 200f, 200f)).forEach { (action, y) ->
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t, action, card.left + 10f, y, 0))
        }
        // The parent cancels the swipe halfway, and after 500 ms the card is expected back at y 0.
        drag(first, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL)
        idle(500)
        assertEquals(0f, first.y, 0f)
        drag(first, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
        // the other card is taken before the first's slide back is over
        drag(second, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE)
        // Right after the second card is grabbed, the first card is already at 0 and the second
        // follows the finger to -90. No card was removed.
        assertEquals(0f, first.y, 0f)
        assertEquals(-90f, second.y, 0f)
        assertEquals(2, cards.adapter!!.itemCount)
    }
}
