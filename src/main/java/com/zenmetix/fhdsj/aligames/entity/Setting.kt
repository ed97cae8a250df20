/*
 * Mutable entry holding an icon id, name, description and class name.
 */
package com.zenmetix.fhdsj.aligames.entity

class Setting(
    var icon: Int,
    var name: String,
    var desc: String,
    var className: String
) : TaskHook()
