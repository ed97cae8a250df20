/*
 * Shows lottery draws from LotteryDao in a list, each row with type, time and numbers spread over
 * the TextViews in layout_nums. Tapping a row shows the draw's tip in textDialog. For marked
 * draws, the tap also sets the task to the step after taskStep through TaskManager. No guide views
 * are registered here, so guideData stays null and input passes through.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.dao.LotteryDao
import com.zenmetix.fhdsj.aligames.entity.Lottery

class LotteryActivity: GuideActivity() {
    val datas: MutableList<Lottery> = ArrayList()

    var adapter: BaseQuickAdapter<Lottery, BaseViewHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottery)

        adapter = object : BaseQuickAdapter<Lottery, BaseViewHolder>(R.layout.item_lottery, datas) {
            override fun convert(holder: BaseViewHolder, item: Lottery) {
                holder.setText(R.id.tv_type, item.type)
                holder.setText(R.id.tv_time,item.time)
                val numsLayout = holder.getView<ViewGroup>(R.id.layout_nums)
                // nums is split on spaces and the i-th child gets the i-th token. For example, "03
                // 12 27" puts 12 in the second child. Children that are not TextViews are skipped
                // but still use up an index. At index childCount, getChildAt returns null, which
                // is also skipped.
                for (i in 0..numsLayout.childCount) {
                    val child = numsLayout.getChildAt(i)
                    if (child is TextView) {
                        child.text = item.nums.split(" ")[i]
                    }
                }
            }
        }

        adapter?.setOnItemClickListener { _, _, position ->
            val lottery = datas[position]
            textDialog?.text = lottery.tip
            textDialog?.show()
            // Only marked draws advance the task, and to taskStep + 1. For example, a taskStep of
            // 2 records step 3, whereas HungryAppActivity records taskStep itself.
            if (lottery.mark) {
                TaskManager.setStep(lottery.taskId, lottery.taskStep + 1)
            }
        }

        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        // Rows are loaded after the adapter is attached and refreshed in one pass.
        datas.addAll(LotteryDao.getLotteryList())
        adapter?.notifyDataSetChanged()
    }
}
