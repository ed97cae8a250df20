/*
 * Lists stocks from StockDao and treats each row tap as an attempt at that stock's task. An
 * unmarked stock shows its tip. A marked stock advances the task to taskStep + 1 and shows the
 * reward dialog if setStep returns true. convert never reads selectedPosition, so a tap stores the
 * position but does not change how rows are drawn.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.dao.StockDao
import com.zenmetix.fhdsj.aligames.entity.Stock

class ZQBActivity : GuideActivity() {

    val datas: MutableList<Stock> = ArrayList()
    var adapter: BaseQuickAdapter<Stock, BaseViewHolder>? = null
    var selectedPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zqb)

        adapter = object : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.item_stock, datas) {
            override fun convert(holder: BaseViewHolder, item: Stock) {
                holder.setText(R.id.tv_name, item.name)
                holder.setText(R.id.tv_code, item.code)
                holder.setText(R.id.tv_type, item.type)
                holder.setText(R.id.tv_desc, item.desc)
            }
        }
        adapter?.setOnItemClickListener { adapter, _, position ->
            selectedPosition = position
            adapter.notifyDataSetChanged()
            val data = datas[position]
            if (!data.mark) {
                textDialog?.text = data.tip
                textDialog?.show()
            } else {
                // The task is fetched before setStep runs, the same order WallPaperActivity uses.
                val task = TaskManager.findTaskByTaskId(data.taskId)
                if (TaskManager.setStep(data.taskId, data.taskStep + 1)) {
                    rewardDialog?.task = task
                    rewardDialog?.show()
                }
            }
        }

        findViewById<RecyclerView>(R.id.rv)
            .layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter

        // The list is filled only here, so it is not reloaded when the activity resumes.
        datas.addAll(StockDao.getStockList())
        // The notify is needed because the rows were added after the adapter was attached to the
        // RecyclerView.
        adapter?.notifyDataSetChanged()
    }
}
