/*
 * Lists time entries from SettingDao, keeps one row checked, and lets the confirm button act on
 * the checked entry. selectedPosition is shared by row binding, row clicks and the confirm button.
 * It starts at 0, so the first row counts as chosen before any tap. Confirming an unmarked entry
 * shows its tip. Confirming a marked entry advances its task to taskStep + 1, and the reward
 * dialog shows only when setStep returns true. A row click also finishes the GuideManager guide.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.os.Bundle
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FlashlightUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnedex.ui.view.ShapeTextView
import com.zenmetix.fhdsj.aligames.GuideManager
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.dao.SettingDao
import com.zenmetix.fhdsj.aligames.entity.TimeData

class TimerActivity : GuideActivity() {

    val datas: MutableList<TimeData> = ArrayList()
    var adapter: BaseQuickAdapter<TimeData, BaseViewHolder>? = null
    var selectedPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timer)

        adapter = object : BaseQuickAdapter<TimeData, BaseViewHolder>(R.layout.item_time, datas) {
            override fun convert(holder: BaseViewHolder, item: TimeData) {
                // The check state comes from the holder's current adapter position, so exactly one
                // row is checked after a full rebind.
                val checked = selectedPosition == holder.absoluteAdapterPosition
                holder.setText(R.id.tv_time, item.time)
                holder.setText(R.id.tv_desc, item.desc)
                holder.setText(R.id.tv_label, item.label)
                holder.getView<CheckBox>(R.id.iv_checked).isChecked = checked
            }
        }
        adapter?.setOnItemClickListener { adapter, _, position ->
            selectedPosition = position
            showNextGuideView()
            // A full rebind is needed so the previously checked row clears its box as well as the
            // new one being checked.
            adapter.notifyDataSetChanged()
            GuideManager.finish()
        }

        findViewById<RecyclerView>(R.id.rv)
            .layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter

        datas.addAll(SettingDao.getTimeDataList())
        // Guide id 16 is attached to the whole list, and a row click moves the guide on.
        addGuideView(findViewById<RecyclerView>(R.id.rv), 16)

        findViewById<ShapeTextView>(R.id.tv_confirm).setOnClickListener {
            // The index requires datas to hold at least one entry, because selectedPosition
            // defaults to 0.
            val data = datas[selectedPosition]
            if (!data.mark) {
                textDialog?.text = data.tip
                textDialog?.show()
            } else if (TaskManager.setStep(data.taskId, data.taskStep + 1)) {
                rewardDialog?.task = TaskManager.findTaskByTaskId(data.taskId)
                rewardDialog?.show()
            }
        }
    }

    fun open() {
        FlashlightUtils.setFlashlightStatus(true)
    }

    fun close() {
        FlashlightUtils.setFlashlightStatus(false)
    }

}
