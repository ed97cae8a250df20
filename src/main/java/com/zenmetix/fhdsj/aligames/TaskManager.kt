/*
 * Keeps the player's task chain, an ordered list restored from preferences JSON, where finishing a
 * task's final step appends the next level's task and may grant gold. setStep is the main entry:
 * it moves a step forward, posts the task on EventBus and persists the list. filter and filterLast
 * compare hook items against the last task in the list to decide which ones are unlocked. init
 * must run before the other calls, since filter, filterLast and setStep read the tasks list.
 */
package com.zenmetix.fhdsj.aligames

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zenmetix.fhdsj.aligames.entity.RawTaskData
import com.zenmetix.fhdsj.aligames.entity.Task
import com.zenmetix.fhdsj.aligames.entity.TaskHook
import org.greenrobot.eventbus.EventBus

/**
 * 任务管理
 */
class TaskManager {

    companion object {
        /**
         * Filled only by filterRawTaskData and kept apart from tasks, which holds the player's
         * progress.
         */
        val datas = mutableListOf<Task>()
        var tasks = ArrayList<Task>()
        val gson: Gson = GsonBuilder().create()
        val TASK_JSON = "TASK_JSON"

        fun filterRawTaskData(rawTaskData: RawTaskData) {
            val newTask = Task(rawTaskData.mark, 1, rawTaskData.content, rawTaskData.reward)
            newTask.taskId = rawTaskData.taskId
            datas.add(newTask)
        }

        /**
         * Appends rather than replaces, so calling it twice duplicates entries. With no stored
         * JSON the chain starts at the level 1 task.
         */
        fun init(context: Context) {
            val string = SPUtils.getInstance().getString(TASK_JSON)
            if (TextUtils.isEmpty(string)) {
                val newTask = createTaskByLevel(1)
                tasks.add(newTask)
            } else {
                val type = object : TypeToken<List<Task>>() {}.type
                tasks.addAll(gson.fromJson(string, type))
            }
        }

        /**
         * A taskStep of -1 matches any step; otherwise both id and step must match. Example: tasks
         * holding (id 3, step 1) gives true for (3) and (3, 1) but false for (3, 2).
         */
        fun isContainTask(taskId: Int, taskStep: Int = -1): Boolean {
            tasks.forEach { t ->
                if (t.taskId == taskId) {
                    if (taskStep == -1) {
                        return true
                    } else {
                        if (taskStep == t.taskStep) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        fun findTaskByTaskId(taskId: Int): Task? {
            tasks.forEach { t ->
                if (t.taskId == taskId) {
                    return t
                }
            }
            return null
        }

        /**
         * Returns the first task with this id whose step is still below maxStep, so completed
         * tasks are skipped.
         */
        fun findUnfinishTaskByTaskId(taskId: Int): Task? {
            tasks.forEach { t ->
                if (t.taskId == taskId && t.taskStep < t.maxStep) {
                    return t
                }
            }
            return null
        }

        /**
         * Steps only move forward, so a lower or equal step is ignored. Reaching exactly maxStep
         * appends the task for level taskId + 1, and gold is granted only when the mark contains
         * 关卡; the return value reports that grant. Example: an unfinished task id 1 with maxStep 1
         * and setStep(1, 1) raises its step to 1, appends the level 2 task and, since its mark is
         * 关卡1, adds its reward to gold and returns true.
         */
        fun setStep(taskId: Int, taskStep: Int): Boolean {
            var addGold = false
            val task = findUnfinishTaskByTaskId(taskId)
            if (task != null) {
                if (task.taskStep < task.maxStep && task.taskStep < taskStep) {
                    task.taskStep = taskStep
                }
                if (taskStep == task.maxStep) {
                    tasks.add(createTaskByLevel(task.taskId + 1))
                    if (task.mark.contains("关卡")) {
                        UserManager.addGold(task.reward)
                        addGold = true
                    }
                }
                // Posted whenever an unfinished task was found, even if its step did not change.
                EventBus.getDefault().post(task)
            }
            // The list is written to preferences only once a task with id 5 exists; before that,
            // progress lives only in memory.
            if (findTaskByTaskId(5) != null) {
                saveTask()
            }
            return addGold
        }

        /**
         * Keeps items whose taskId is below the last task's id, or equal to it with a step not
         * above the last task's step. Example: last task (3, 1) and items (2, 1), (3, 1), (3, 2)
         * give (2, 1), (3, 1). tasks.last() throws if tasks is empty.
         */
        fun <T : TaskHook> filter(datas: List<T>): List<T> {
            val newDatas = ArrayList<T>()
            val lastTaskId = tasks.last().taskId
            val lastTaskStep = tasks.last().taskStep
            datas.forEach { t ->
                if (lastTaskId > t.taskId) {
                    newDatas.add(t)
                }
                if (lastTaskId == t.taskId) {
                    if (lastTaskStep >= t.taskStep) {
                        newDatas.add(t)
                    }
                }
            }
            return newDatas
        }

        /**
         * Same unlock test as filter, but keeps only the run of items sharing the most recent
         * qualifying taskId, clearing the result when a different id qualifies, so the outcome
         * depends on input order. Example: last task (3, 1) and items (1, 1), (2, 1), (2, 2), (3,
         * 1), (3, 2) give just (3, 1).
         */
        fun <T : TaskHook> filterLast(datas: List<T>): List<T> {
            val newDatas = ArrayList<T>()
            val lastTaskId = tasks.last().taskId
            val lastTaskStep = tasks.last().taskStep
            datas.forEach { t ->
                if (lastTaskId > t.taskId) {
                    if (newDatas.size > 0 && newDatas[0].taskId != t.taskId) {
                        newDatas.clear()
                    }
                    newDatas.add(t)
                }
                if (lastTaskId == t.taskId) {
                    if (lastTaskStep >= t.taskStep) {
                        if (newDatas.size > 0 && newDatas[0].taskId != t.taskId) {
                            newDatas.clear()
                        }
                        newDatas.add(t)
                    }
                }

            }
            return newDatas
        }

        /**
         * Maps a level number to a fixed task and sets taskId to that level, which is why setStep
         * can use taskId + 1 as the next level; a level outside 1 to 14 leaves newTask null and
         * the !! throws NullPointerException.
         */
        private fun createTaskByLevel(level: Int): Task {
            var newTask: Task? = null
            when (level) {
                1 -> {
                    newTask = Task("关卡1", 1, "交一个新朋友", 1000)
                }
                2 -> {
                    newTask = Task("下载你饿了", 1, "小仙饿了，点个外卖吧", 1000)
                }
                3 -> {
                    newTask = Task("关卡2", 1, "小仙饿了，点个外卖吧", 1000)
                }
                4 -> {
                    newTask = Task("关卡3", 1, "给自己设置8：00闹钟，不然上班会迟到哦", 1000)
                }
                5 -> {
                    newTask = Task("关卡4", 1, "给自己“向钱看”的换一个新的壁纸吧", 1000)
                }
                6 -> {
                    newTask = Task("下载博壳", 1, "来看看新闻吧", 1000)
                }
                7 -> {
                    newTask = Task("关卡5", 1, "来看看新闻吧", 1000)
                }
                8 -> {
                    newTask = Task("下载赚钱吧", 1, "学习炒股变有钱吧", 1000)
                }
                9 -> {
                    newTask = Task("关卡6", 1, "学习炒股变有钱吧", 1000)
                }
                10 -> {
                    newTask = Task("短信", 1, "你收到了一串神秘数字，会不会是彩票号码呢", 1000)
                }
                11 -> {
                    newTask = Task("下载一夜暴富", 1, "你收到了一串神秘数字，会不会是彩票号码呢", 1000)
                }
                12 -> {
                    newTask = Task("关卡7", 1, "你收到了一串神秘数字，会不会是彩票号码呢", 1000)
                }
                13 -> {
                    newTask = Task("下载淘淘购", 1, "你真棒，所有任务都已经完成啦！", 0)
                }
                14 -> {
                    newTask = Task("关卡8", 1, "你真棒，所有任务都已经完成啦！", 0)
                }
            }
            newTask!!.taskId = level
            return newTask
        }

        /**
         * Serialises the whole tasks list with the shared Gson under the same key init reads.
         */
        private fun saveTask() {
            val json = gson.toJson(tasks)
            SPUtils.getInstance()
                .put(TASK_JSON, json)
        }

    }

}
