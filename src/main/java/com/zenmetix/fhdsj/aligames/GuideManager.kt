/*
 * Tracks an onboarding step counter in memory, seeded from a stored finished flag: init sets it to
 * -1 when the flag is set, otherwise 1, and nextGuide advances it.
 */
package com.zenmetix.fhdsj.aligames

import android.content.Context
import com.blankj.utilcode.util.SPUtils

class GuideManager {
    companion object {
        private const val GUIDE_FINISH = "GUIDE_FINISH"
        var guideStep = 1

        fun init(context: Context) {
            val guideFinish = SPUtils.getInstance().getBoolean(GUIDE_FINISH, false)
            guideStep = if (guideFinish) -1 else 1
        }

        /**
         * Only stores the flag; guideStep itself becomes -1 on the next init.
         */
        fun finish() {
            SPUtils.getInstance()
                .put(GUIDE_FINISH, true)
        }

        fun nextGuide() {
            if (guideStep == -1) {
                return
            }
            guideStep++
        }

    }

}
