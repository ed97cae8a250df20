/*
 * Wallpaper entry with an integer icon, a flag and an optional tip, plus TaskHook's guide IDs.
 */
package com.zenmetix.fhdsj.aligames.entity

data class WallPaper(
    var icon:Int,
    var mark:Boolean,
    var tip:String = "") : TaskHook()
