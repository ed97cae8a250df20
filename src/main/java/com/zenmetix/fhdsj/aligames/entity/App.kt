package com.zenmetix.fhdsj.aligames.entity

/**
 * 保存app信息
 * 连接目标组件信息
 */
class App(
    var icon: Int,
    var unreadCount: Int = 0,
    var name: String,
    var className: String = "",
    var desc: String = "",
    var isDownload: Boolean = false
) : TaskHook()
