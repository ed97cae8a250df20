/*
 * Opens single app screens of the game directly, each test first jumping to a task with reachTask.
 * Clicking rows and buttons checks which choice only shows a tip and which one completes the
 * current task. assertTip and assertReward check those two outcomes against the last task in
 * TaskManager and UserManager's gold. resetGame runs before each test. RxJava's scheduler hooks
 * are reset after each test, because the news test swaps the computation scheduler.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FlashlightUtils
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.UserManager
import com.zenmetix.fhdsj.aligames.clickRow
import com.zenmetix.fhdsj.aligames.dao.ProductDao
import com.zenmetix.fhdsj.aligames.idle
import com.zenmetix.fhdsj.aligames.next
import com.zenmetix.fhdsj.aligames.reachTask
import com.zenmetix.fhdsj.aligames.resetGame
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppScreensTest {

    /**
     * Each test must start from a fresh game, because the singletons outlive a test in the
     * sandbox.
     */
    @Before
    fun setUp() = resetGame()

    /**
     * Undoes the computation scheduler swap so later tests get the real scheduler.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * A null intent gives the default launch intent. The idle afterwards lets RecyclerViews lay
     * out, so the row lookups below find view holders.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    private fun rv(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rv)

    /**
     * The !! fails the test when that position has no laid-out row.
     */
    private fun row(activity: Activity, position: Int) = rv(activity).findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The tip dialog shows [tip] and the task stays where it was. */
    private fun assertTip(activity: BaseActivity, tip: String, taskId: Int) {
        // The task id being unchanged shows the wrong choice made no progress.
        assertTrue(activity.textDialog!!.isShowing)
        assertEquals(tip, activity.textDialog!!.findViewById<TextView>(R.id.tv_text).text.toString())
        assertEquals(taskId, TaskManager.tasks.last().taskId)
        // Presses the dialog's confirm button before the test goes on.
        activity.textDialog!!.findViewById<View>(R.id.tv_confirm).performClick()
    }

    /** The reward dialog shows task [taskId]'s reward, which was paid, and the next task is current. */
    private fun assertReward(activity: BaseActivity, taskId: Int) {
        assertTrue(activity.rewardDialog!!.isShowing)
        assertEquals(TaskManager.findTaskByTaskId(taskId)!!.content, text(activity.rewardDialog!!.window!!.decorView, R.id.tv_content))
        // reachTask set gold to 0, so exactly 1000 means one reward was paid.
        assertEquals(1000, UserManager.gold)
        // Completing a task appends the next one, so the last entry becomes taskId + 1.
        assertEquals(taskId + 1, TaskManager.tasks.last().taskId)
    }

    /** 下载 on the current task's app completes the download task; earlier apps show 已下载. */
    @Test
    fun downloadCompletesDownloadTask() {
        // Tasks 1 to 5 are finished, so task 6 is current and gold is 0.
        reachTask(6)
        val store = open(AppActivity::class.java)
        // Row 0 is an app from an earlier task and row 1 is the current task's app.
        assertEquals("已下载", text(row(store, 0), R.id.iv_download))
        assertEquals("下载", text(row(store, 1), R.id.iv_download))
        row(store, 1).findViewById<View>(R.id.iv_download).performClick()
        idle()
        assertEquals(7, TaskManager.tasks.last().taskId)
        // The download completes task 6 without paying, so gold stays 0.
        assertEquals(0, UserManager.gold)
        assertEquals("已下载", text(row(store, 1), R.id.iv_download))
    }

    /** A wrong receiver only shows 点错人. */
    @Test
    fun wrongReceiverShowsTip() {
        reachTask(3)
        val meal = open(MealSendActivity::class.java, MealSendActivity.newIntent(RuntimeEnvironment.getApplication(), ProductDao.getMealList()[0]))
        // Picks the first receiver whose name is not 小仙女.
        rv(meal).clickRow(meal.datas.indexOfFirst { it != "小仙女" })
        meal.findViewById<View>(R.id.tv_order).performClick()
        assertTip(meal, "哎呀，点错人啦！要饿肚子啦！", 3)
    }

    /** 下午 only shows its tip. open() and close() switch the flashlight. */
    @Test
    fun timerAfternoonShowsTipAndFlashlightSwitches() {
        reachTask(4)
        val timer = open(TimerActivity::class.java)
        // Row 1 is the 下午 choice.
        rv(timer).clickRow(1)
        timer.findViewById<View>(R.id.tv_confirm).performClick()
        assertTip(timer, "这么厉害的吗？晚上才上班？", 4)
        // open() and close() are called directly on the activity. FlashlightUtils reports the
        // resulting state.
        timer.open()
        assertTrue(FlashlightUtils.isFlashlightOn())
        timer.close()
        assertFalse(FlashlightUtils.isFlashlightOn())
    }

    /** The left wallpaper shows its tip, the right one completes task 5, and only once. */
    @Test
    fun wallPaperRightCompletesTask() {
        reachTask(5)
        val wallPaper = open(WallPaperActivity::class.java)
        wallPaper.findViewById<View>(R.id.tv_set_left).performClick()
        assertTip(wallPaper, "新的一天记得要向“钱”看哦", 5)
        wallPaper.findViewById<View>(R.id.tv_set_right).performClick()
        assertReward(wallPaper, 5)
        // After dismissing, a second press on the right wallpaper must not show the reward dialog
        // again, because task 5 is already done.
        wallPaper.rewardDialog!!.dismiss()
        wallPaper.findViewById<View>(R.id.tv_set_right).performClick()
        assertFalse(wallPaper.rewardDialog!!.isShowing)
    }

    /** A news item opens its detail, which can be closed after the countdown for the reward. */
    @Test
    fun newsCountdownThenReward() {
        val clock = TestScheduler()
        // The countdown now moves only when advanceTimeBy is called, which makes the timing
        // deterministic.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        reachTask(7)
        val boKe = open(BoKeActivity::class.java)
        // The news list is expected to hold three items.
        assertEquals(3, rv(boKe).adapter!!.itemCount)
        rv(boKe).clickRow(0)
        val detail = next(boKe, BoKeDetailActivity::class.java)
        val close = detail.findViewById<TextView>(R.id.tv_confirm)
        // idle() runs the main-looper work each scheduler tick leaves, so the label is current
        // when it is read.
        clock.advanceTimeBy(1, TimeUnit.SECONDS); idle()
        assertFalse(close.isEnabled)
        // One second in, the button is still disabled and shows 5 seconds left.
        assertEquals("关闭(5s)", close.text.toString())
        // Six seconds in total, the label drops its count.
        clock.advanceTimeBy(5, TimeUnit.SECONDS); idle()
        assertEquals("关闭", close.text.toString())
        close.performClick()
        assertReward(detail, 7)
    }

    /** Stock A shows its tip, stock C completes task 9. */
    @Test
    fun stockCCompletesTask() {
        reachTask(9)
        val zqb = open(ZQBActivity::class.java)
        // Row 0 is stock A and row 2 is stock C.
        rv(zqb).clickRow(0)
        assertTip(zqb, "你想亏很多钱吗？考虑清楚哦", 9)
        rv(zqb).clickRow(2)
        assertReward(zqb, 9)
    }

    /** The unread message leads to 软件宝, where 一夜暴富 is downloaded. */
    @Test
    fun messageLeadsToLotteryDownload() {
        reachTask(10)
        val message = open(MessageActivity::class.java)
        assertEquals("1", text(row(message, 0), R.id.tv_unread_count))
        rv(message).clickRow(0)
        // Opening the unread message is itself expected to complete task 10.
        assertEquals(11, TaskManager.tasks.last().taskId)
        val detail = next(message, MessageDetailActivity::class.java)
        rv(detail).clickRow(0)
        val store = next(detail, AppActivity::class.java)
        // Lets the store's list lay out so row 3 can be found.
        idle()
        assertEquals("一夜暴富", text(row(store, 3), R.id.tv_name))
        row(store, 3).findViewById<View>(R.id.iv_download).performClick()
        assertEquals(12, TaskManager.tasks.last().taskId)
    }

    /** The second ticket only shows its tip; the winning one completes task 12. */
    @Test
    fun winningTicketCompletesTask() {
        reachTask(12)
        val lottery = open(LotteryActivity::class.java)
        val nums = row(lottery, 0).findViewById<ViewGroup>(R.id.layout_nums)
        // The second number view of ticket 0 is expected to show 07.
        assertEquals("07", (nums.getChildAt(1) as TextView).text.toString())
        rv(lottery).clickRow(1)
        assertTip(lottery, "啊 好可惜啊，选错了呢", 12)
        rv(lottery).clickRow(0)
        // The winning ticket shows its text in textDialog, pays 1000 and appends task 13.
        assertEquals("恭喜你中了一台超级跑出三博基尼！", lottery.textDialog!!.text)
        assertEquals(1000, UserManager.gold)
        assertEquals(13, TaskManager.tasks.last().taskId)
    }

    /** 淘淘购 shows its screen. */
    @Test
    fun ttgShowsScreen() {
        val ttg = open(TTGActivity::class.java)
        assertEquals("淘淘购", text(ttg.window.decorView, R.id.layout_tv_title))
    }
}
