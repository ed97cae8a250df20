/*
 * Holds a task's mark, step count, text and reward, plus TaskHook's guide IDs.
 */
package com.zenmetix.fhdsj.aligames.entity

data class Task(
    var mark:String,
    var maxStep:Int,
    var content:String,
    var reward:Int) : TaskHook()
