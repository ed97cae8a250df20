/*
 * Pins TaskManager's step rules, hook filtering and persistence by calling it directly and reading
 * its shared task list and UserManager's gold. resetGame runs before each test because the
 * singletons outlive a test. restart imitates a relaunch: it empties the in-memory list and reruns
 * init, so only what TaskManager saved comes back.
 */
package com.zenmetix.fhdsj.aligames

import com.zenmetix.fhdsj.aligames.entity.Task
import com.zenmetix.fhdsj.aligames.entity.TaskHook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaskManagerTest {

    @Before
    fun setUp() = resetGame()

    /**
     * Pairs of (taskId, taskStep) make order-sensitive list comparisons easy to read.
     */
    private fun ids(hooks: List<TaskHook>) = hooks.map { it.taskId to it.taskStep }

    /**
     * Clearing first means the assertions see only what init rebuilds.
     */
    private fun restart() {
        TaskManager.tasks.clear()
        TaskManager.init(RuntimeEnvironment.getApplication())
    }

    /** Steps only move forward; finishing appends the next level; only 关卡 tasks pay and return true. */
    @Test
    fun setStepRules() {
        // Step 0 does not move the fresh task 1 forward, so the call returns false and no task is
        // appended.
        assertFalse(TaskManager.setStep(1, 0))
        assertEquals(1, TaskManager.tasks.size)
        // Finishing task 1 appends task 2 and pays 1000 gold.
        assertTrue(TaskManager.setStep(1, 1))
        assertEquals(listOf(1, 2), TaskManager.tasks.map { it.taskId })
        assertEquals(1000, UserManager.gold)
        // Repeating a step that was already reached returns false and pays nothing.
        assertFalse(TaskManager.setStep(1, 1))
        // Finishing task 2 still appends task 3, but it returns false and leaves gold at 1000,
        // because task 2 is not a paying task.
        assertFalse(TaskManager.setStep(2, 1))
        assertEquals(1000, UserManager.gold)
        assertEquals(listOf(1, 2, 3), TaskManager.tasks.map { it.taskId })
    }

    /** filter keeps hooks already reached; filterLast keeps only the newest reached task's hooks. */
    @Test
    fun filterRules() {
        TaskManager.tasks.clear()
        // The only task is task 3 at step 2, so every hook is judged against (3, 2).
        TaskManager.tasks.add(Task("关卡", 1, "", 0).apply { taskId = 3; taskStep = 2 })
        val hooks = listOf(TaskHook(1, 0), TaskHook(2, 5), TaskHook(3, 2), TaskHook(3, 3), TaskHook(4, 1))
        // Hooks of earlier tasks stay at any step, such as (2, 5). Task 3's hooks stay up to step
        // 2, and (3, 3) and (4, 1) are dropped.
        assertEquals(listOf(1 to 0, 2 to 5, 3 to 2), ids(TaskManager.filter(hooks)))
        // Of the reached hooks, only those of the highest reached task id, 3, remain.
        assertEquals(listOf(3 to 2), ids(TaskManager.filterLast(hooks)))
        // (3, 3) is not reached, so the newest reached task is 2 and both of its hooks are kept.
        assertEquals(listOf(2 to 0, 2 to 1), ids(TaskManager.filterLast(listOf(TaskHook(1, 0), TaskHook(2, 0), TaskHook(2, 1), TaskHook(3, 3)))))
    }

    /** Progress is kept once task 5 exists and restored by init; gold lives in SPUtils. */
    @Test
    fun progressSurvivesRestart() {
        TaskManager.setStep(1, 1)
        restart()
        // Finishing task 1 was not kept across the restart because task 5 did not exist yet. Gold
        // was kept because it lives in SPUtils.
        assertEquals(listOf(1 to 0), ids(TaskManager.tasks))
        assertEquals(1000, UserManager.gold)
        // Task 1 pays a second time after the rollback. Gold goes 1000 + 1000 (task 1) + 0 (task
        // 2) + 1000 (task 3) + 1000 (task 4) = 4000.
        for (id in 1..4) TaskManager.setStep(id, 1)
        restart()
        assertEquals(listOf(1, 2, 3, 4, 5), TaskManager.tasks.map { it.taskId })
        assertEquals("给自己“向钱看”的换一个新的壁纸吧", TaskManager.tasks.last().content)
        // Task 5 pays 1000, so the total reaches 5000.
        assertTrue(TaskManager.setStep(5, 1))
        assertEquals(5000, UserManager.gold)
    }
}
