/*
 * Serializable base that gives entities a task ID and step; guideId is computed as
 * taskId*10+taskStep, so task 1 step 3 gives 13.
 */
package com.zenmetix.fhdsj.aligames.entity

import java.io.Serializable

open class TaskHook(taskId:Int = 0, taskStep:Int = 0) :Serializable{
    // 引导ID由任务ID和任务步骤组合得出
    var guideId = 0
        get() = taskId * 10 + taskStep
    var taskId = taskId
    var taskStep = taskStep
}
