/*
 * Supplies the stock list for the current task. filterRawData appends a Stock built from RawData
 * to the shared datas list and skips rows with no stock code. getStockList does not read datas: it
 * passes the three-stock list that data() builds fresh to TaskManager.filterLast.
 */
package com.zenmetix.fhdsj.aligames.dao

import android.text.TextUtils
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.entity.RawData
import com.zenmetix.fhdsj.aligames.entity.Stock

class StockDao {

    companion object {
        /**
         * Shared and append-only, so the same row added twice yields two entries.
         */
        val datas = mutableListOf<Stock>()

        fun filterRawData(rawData: RawData) {
            if (TextUtils.isEmpty(rawData.zqb_code)) {
                return
            }
            val stock = Stock(
                rawData.zqb_name,
                rawData.zqb_type,
                rawData.zqb_code,
                rawData.zqb_desc,
                rawData.zqb_mark,
                rawData.zqb_tip
            )
            stock.taskId = rawData.taskId
            stock.taskStep = rawData.step
            datas.add(stock)
        }

        // 数据源
        fun data(): MutableList<Stock> {
            // All three stocks belong to task 9 and leave taskStep at its default; only stock C
            // passes true and omits the tip.
            val stocks = mutableListOf<Stock>()
            stocks.add(
                Stock(
                    "股票A",
                    "SZ",
                    "001000",
                    "赚钱概率70%",
                    false,
                    "你想亏很多钱吗？考虑清楚哦"
                ).apply { taskId = 9 }
            )
            stocks.add(
                Stock(
                    "股票B",
                    "SZ",
                    "002000",
                    "赚钱概率80%",
                    false,
                    "你想亏很多钱吗？考虑清楚哦"
                ).apply { taskId = 9 }
            )
            stocks.add(Stock("股票C", "SZ", "003000", "赚钱概率100%", true).apply { taskId = 9 })

            return stocks
        }

        fun getStockList() : List<Stock> {
            // Each call builds new Stock objects, so changes a caller makes to returned items are
            // lost on the next call.
            return TaskManager.filterLast(data())
        }
    }
}
