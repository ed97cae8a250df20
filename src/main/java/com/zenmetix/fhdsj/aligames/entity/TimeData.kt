/*
 * Time entry with description, label, flag and optional tip, plus TaskHook's guide IDs.
 */
package com.zenmetix.fhdsj.aligames.entity

data class TimeData(
    var time:String,
    var desc:String,
    var label:String,
    var mark:Boolean,
    var tip:String = "") : TaskHook()
