package com.zenmetix.fhdsj.aligames.entity

import java.io.Serializable

/**
 * 消息
 */
data class Msg(
    var icon: Int,
    var nick: String,
    var brief: String,
    var content: String,
    var unreadCount: Int = 0,
    var className: String = ""
) : TaskHook(), Serializable
