/*
 * Holds, in one flat immutable record, the values for one step of a task: three integer
 * identifiers first, then groups of fields whose names share a prefix.
 */
package com.zenmetix.fhdsj.aligames.entity

/**
 * Every property is a non-null val with no default, so each instance must be built with all groups
 * filled in. As a data class it compares by value, and copy is the way to get a changed instance.
 */
data class RawData(
    val taskId: Int,
    val step: Int,
    val effect: Int,
    // wx
    val wx_nick: String,
    val wx_avatar: String,
    val wx_content: String,
    val wx_isMine: Boolean,
    // rjb
    val rjb_icon: String,
    val rjb_name: String,
    val rjb_desc: String,
    val rjb_type: String,
    // nel
    val nel_icon: String,
    val nel_name: String,
    val nel_money: Int,
    val nel_receiver: String,
    // sz
    val sz_icon: String,
    val sz_name: String,
    val sz_desc: String,
    val sz_page: String,
    // nz
    val nz_time: String,
    val nz_desc: String,
    val nz_label: String,
    val nz_mark: Boolean,
    val nz_tip: String,
    // bz
    val bz_icon: String,
    val bz_mark: Boolean,
    val bz_tip: String,
    // bk
    val bk_title: String,
    val bk_content: String,
    val bk_timeDelay: Int,
    // zqb
    val zqb_name: String,
    val zqb_type: String,
    val zqb_code: String,
    val zqb_desc: String,
    val zqb_mark: Boolean,
    val zqb_tip: String,
    // dx
    val dx_icon: String,
    val dx_nick: String,
    val dx_content: String,
    // yybf
    val yybf_nums: String,
    val yybf_mark: Boolean,
    val yybf_tip: String
)
