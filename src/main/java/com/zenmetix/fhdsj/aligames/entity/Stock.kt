/*
 * Serializable mutable record whose tip defaults to empty; generated equality compares all six
 * fields.
 */
package com.zenmetix.fhdsj.aligames.entity

import java.io.Serializable

data class Stock(
    var name: String,
    var type: String,
    var code: String,
    var desc: String,
    var mark: Boolean,
    var tip: String = ""
) : TaskHook(), Serializable
