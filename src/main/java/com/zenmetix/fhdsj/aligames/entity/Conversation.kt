package com.zenmetix.fhdsj.aligames.entity

import java.io.Serializable

/**
 * 对话列表实体类
 */

class Conversation(
    var nick: String,
    var avatar: Int,
    var brief: String,//简介
    var unreadCount: Int//未读条数
) : TaskHook(), Serializable
