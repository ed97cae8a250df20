/*
 * Immutable task record whose generated equality and copy cover all five fields.
 */
package com.zenmetix.fhdsj.aligames.entity

data class RawTaskData(
    val taskId: Int,
    val type: String,
    val mark: String,
    val content: String,
    val reward: Int
)
