package com.zenmetix.fhdsj.aligames.entity

import java.io.Serializable

//彩票
data class Lottery(
    var nums: String,
    var type: String,//彩票类型
    var time: String,//期号
    val mark: Boolean,
    var tip: String
) : TaskHook(), Serializable
