package com.zenmetix.fhdsj.aligames.entity

import java.io.Serializable

/**
 * 外卖商品
 */
data class Product(
    var icon: Int,
    var name: String,
    var money: Int,
    var receiver: String//收货人
) : TaskHook(), Serializable
