/*
 * Supplies lottery results for the lottery screen. filterRawData turns a RawData record into a
 * Lottery dated today and appends it to the shared datas list. getLotteryList passes a fixed
 * two-entry list through TaskManager.filterLast and does not read datas.
 */
package com.zenmetix.fhdsj.aligames.dao

import android.text.TextUtils
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.entity.Lottery
import com.zenmetix.fhdsj.aligames.entity.RawData
import java.util.Calendar

class LotteryDao {
    companion object {

        val datas =  mutableListOf<Lottery>()

        fun filterRawData(rawData: RawData) {
            if (TextUtils.isEmpty(rawData.yybf_nums)) {
                return
            }

            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so March gives 2, and the +1 makes the date read 3月.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val lottery = Lottery(
                rawData.yybf_nums,
                "双色球",
                "${year}年${month}月${day}日",
                rawData.yybf_mark,
                rawData.yybf_tip
            )

            lottery.taskId = rawData.taskId
            lottery.taskStep = rawData.step
            datas.add(lottery)

        }

        /**
         * Both entries share task 12 and the same numbers and differ only in the boolean flag and
         * the tip; neither sets taskStep.
         */
        private fun data(): List<Lottery> {
            val lotteries = ArrayList<Lottery>()

            val lotteryW = Lottery(
                "06 07 08 06",
                "双色球",
                "",
                true,
                "恭喜你中了一台超级跑出三博基尼！"
            )
            lotteryW.taskId = 12
            lotteries.add(lotteryW)

            val lotteryM = Lottery(
                "06 07 08 06",
                "双色球",
                "",
                false,
                "啊 好可惜啊，选错了呢"
            )
            lotteryM.taskId = 12
            lotteries.add(lotteryM)

            return lotteries
        }

        fun getLotteryList(): List<Lottery> {
            return TaskManager.filterLast(data())
        }

    }
}
