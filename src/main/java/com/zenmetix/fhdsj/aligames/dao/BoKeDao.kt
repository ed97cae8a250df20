package com.zenmetix.fhdsj.aligames.dao

import android.text.TextUtils
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.entity.BoKe
import com.zenmetix.fhdsj.aligames.entity.RawData

class BoKeDao {

    companion object {
        val datas = mutableListOf<BoKe>()

        /**
         * Records without a title are skipped. Each call appends.
         */
        fun filterRawData(rawData: RawData) {
            if (TextUtils.isEmpty(rawData.bk_title)) {
                return
            }
            val boKe = BoKe(rawData.bk_title, rawData.bk_content, rawData.bk_timeDelay)
            boKe.taskId = rawData.taskId
            boKe.taskStep = rawData.step
            datas.add(boKe)
        }

        // 数据源
        fun data(): MutableList<BoKe> {
            // All news belong to task 7; timeDelay is how many seconds the detail page counts down.
            val items = arrayListOf<BoKe>()
            items.add(BoKe("早高峰地铁客流创新高", "今天早上地铁客流量再创新高，请大家提前出门，合理安排出行时间。", 5).apply { taskId = 7 })
            items.add(BoKe("本周天气晴好适合出游", "气象台预报本周以晴为主，气温回升，适合外出游玩。", 5).apply { taskId = 7 })
            items.add(BoKe("理财需谨慎", "专家提醒：投资有风险，不要轻信“稳赚不赔”的说法。", 5).apply { taskId = 7 })
            return items
        }

        fun getBoKeList(): List<BoKe> {
            return TaskManager.filter(data())
        }
    }
}
