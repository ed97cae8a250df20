package com.zenmetix.fhdsj.aligames

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.zenmetix.fhdsj.aligames.dialog.BackgroundTaskDialog
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Singletons outlive a test in the sandbox: start each test from a fresh game. */
fun resetGame() {
    val app = RuntimeEnvironment.getApplication()
    SPUtils.getInstance().clear()
    TaskManager.tasks.clear()
    TaskManager.init(app)
    GuideManager.init(app)
    BackgroundTaskDialog.taskMap.clear()
}

/** Finishes tasks 1 until [taskId] through TaskManager, so [taskId] is current; gold back to 0. */
fun reachTask(taskId: Int) {
    for (id in 1 until taskId) TaskManager.setStep(id, 1)
    UserManager.gold = 0
}

fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun RecyclerView.clickRow(position: Int) {
    idle()
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** Builds the activity [from] just started, checking it is a [cls]. */
fun <T : Activity> next(from: Activity, cls: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}
