package com.zenmetix.fhdsj.aligames.entity

import java.io.Serializable

/**
 * 播客
 */
data class BoKe(
    var title: String,
    var content: String,
    var timeDelay: Int
) : TaskHook(), Serializable
