package com.zenmetix.fhdsj.aligames.entity

/**
 * 单个消息实体类
 */
class Chat(
    var nick: String,//昵称
    var avatar: Int,//头像资源
    var content: String,//消息内容
    var isMine: Boolean,//判断消息是否自己发送的
    var className: String = ""//点击头像跳转的名字
) : TaskHook()
