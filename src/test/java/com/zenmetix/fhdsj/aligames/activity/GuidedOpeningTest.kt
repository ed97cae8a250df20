/*
 * Plays the scripted opening from the home screen through task 4. After each action it checks the
 * guide id GuideManager shows, along with the rewards, gold and home-screen texts. Each next()
 * builds the activity that the previous screen started. The home controller is paused and resumed
 * around those trips, as a real visit away and back would do. guideShown pins the rule that while
 * guide n is on screen, GuideManager.guideStep has already moved to n + 1.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.fhdsj.aligames.GuideManager
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.UserManager
import com.zenmetix.fhdsj.aligames.clickRow
import com.zenmetix.fhdsj.aligames.idle
import com.zenmetix.fhdsj.aligames.next
import com.zenmetix.fhdsj.aligames.resetGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuidedOpeningTest {

    @Before
    fun setUp() = resetGame()

    private fun guideShown(activity: GuideActivity, id: Int) {
        // Advances the looper 300 ms so a guide shown after a delay is on screen before guideData
        // is read.
        idle(300)
        assertEquals(id, activity.guideData?.step)
        assertEquals(id + 1, GuideManager.guideStep)
    }

    private fun rv(activity: GuideActivity) = activity.findViewById<RecyclerView>(R.id.rv)

    private fun confirmReward(activity: BaseActivity, content: String) {
        val dialog = activity.rewardDialog!!
        assertEquals(content, dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming a reward is expected to start the home activity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Guide ids 1..16 in order from the home screen through task 4. */
    @Test
    fun guidesTasksOneToFour() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = home.get()
        val task = main.findViewById<View>(R.id.layout_task)
        val grid = rv(main)
        idle(300)
        // No guide is showing until the task panel is tapped.
        assertNull(main.guideData)
        task.performClick(); guideShown(main, 1)
        // While guide 1 is held, a tap on 微信 outside the target is swallowed.
        idle()
        // Finds the window position of 微信, grid row 4, and touches 5 px inside its top-left
        // corner.
        val loc = IntArray(2).also { grid.findViewHolderForAdapterPosition(4)!!.itemView.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val t = SystemClock.uptimeMillis()
            main.dispatchTouchEvent(MotionEvent.obtain(t, t, action, loc[0] + 5f, loc[1] + 5f, 0))
        }
        // No activity was started, so the touch outside the guide's target was swallowed.
        assertNull(shadowOf(main).nextStartedActivity)
        task.performClick(); guideShown(main, 2)
        grid.clickRow(4)
        // Pausing home imitates leaving it. The later resume is what refreshes it.
        home.pause()

        // WeChat, task 1.
        val conversation = next(main, ConversationActivity::class.java); guideShown(conversation, 3)
        // Back is sent as both key-down and key-up, yet the conversation must stay open while
        // guide 3 is held.
        conversation.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        conversation.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(conversation.isFinishing)
        rv(conversation).clickRow(0)
        val chat = next(conversation, ChatActivity::class.java); guideShown(chat, 4)
        // The chat starts with one message, and the reply adds a second one and pays 1000.
        assertEquals(1, rv(chat).adapter!!.itemCount)
        chat.findViewById<View>(R.id.tv_reply).performClick()
        assertEquals(2, rv(chat).adapter!!.itemCount)
        assertEquals(1000, UserManager.gold)
        confirmReward(chat, "交一个新朋友")
        home.resume()
        idle()
        // On resume, home shows task 2, gold 1000, and no badge on 微信.
        assertEquals("小仙饿了，点个外卖吧", main.findViewById<TextView>(R.id.tv_task).text.toString())
        assertEquals("1000", main.findViewById<TextView>(R.id.tv_money).text.toString())
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.tv_label).visibility)

        // Task 2: download 你饿了 in 软件宝.
        task.performClick(); guideShown(main, 5)
        task.performClick(); guideShown(main, 6)
        grid.clickRow(1)
        home.pause()
        val store = next(main, AppActivity::class.java); guideShown(store, 7)
        idle()
        // Row 0 holds task 2's app, and downloading it moves the guide to 8.
        rv(store).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_download).performClick()
        guideShown(store, 8)
        // The home button is expected to start the home activity.
        store.findViewById<View>(R.id.iv_home).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(store).nextStartedActivity.component!!.className)

        // Task 3, order food for 小仙女.
        home.resume(); guideShown(main, 9)
        // Position 5 is a sixth grid entry after the five shown at start, and it opens
        // HungryAppActivity.
        grid.clickRow(5)
        home.pause()
        val hungry = next(main, HungryAppActivity::class.java); guideShown(hungry, 10)
        rv(hungry).clickRow(0)
        val meal = next(hungry, MealSendActivity::class.java); guideShown(meal, 11)
        rv(meal).clickRow(meal.datas.indexOf("小仙女")); guideShown(meal, 12)
        meal.findViewById<View>(R.id.tv_order).performClick()
        // Gold is 1000 from task 1 plus 1000 from task 3, because task 2 paid nothing.
        assertEquals(2000, UserManager.gold)
        confirmReward(meal, "小仙饿了，点个外卖吧")

        // Task 4, the 8:00 alarm.
        home.resume(); guideShown(main, 13)
        task.performClick(); guideShown(main, 14)
        grid.clickRow(0)
        home.pause()
        val setting = next(main, SettingActivity::class.java); guideShown(setting, 15)
        rv(setting).clickRow(0)
        val timer = next(setting, TimerActivity::class.java); guideShown(timer, 16)
        // Row 0 is the right alarm. It pays a third 1000 and appends task 5.
        rv(timer).clickRow(0)
        timer.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(3000, UserManager.gold)
        assertEquals(5, TaskManager.tasks.last().taskId)
        // Re-reading GuideManager's saved state after task 4 gives -1 instead of a pending step.
        GuideManager.init(main)
        assertEquals(-1, GuideManager.guideStep)
    }
}
