/*
 * Stores the gold balance only in preferences: each read and write of gold goes to SPUtils, and a
 * missing value reads as 0.
 */
package com.zenmetix.fhdsj.aligames

import com.blankj.utilcode.util.SPUtils

class UserManager {
    companion object {
        private const val GOLD = "GOLD"

        var gold: Int
            get() = SPUtils.getInstance().getInt(GOLD, 0)
            set(value) {
                SPUtils.getInstance().put(GOLD, value)
            }

        fun addGold(value: Int) {
            gold += value
        }
    }

}
