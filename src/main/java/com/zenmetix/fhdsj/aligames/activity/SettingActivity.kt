/*
 * Lists settings from SettingDao and opens the activity named by a tapped item, after recording
 * that item's task step through TaskManager. The adapter wraps the datas list, so onResume refills
 * that list and notifies the adapter rather than replacing it. Each return from a launched screen
 * therefore reloads the rows.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.adapter.SettingAdapter
import com.zenmetix.fhdsj.aligames.dao.SettingDao
import com.zenmetix.fhdsj.aligames.entity.Setting

class SettingActivity : GuideActivity() {

    val datas: ArrayList<Setting> = ArrayList()
    var adapter: SettingAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        adapter = object : SettingAdapter(datas) {
            override fun onItemConvert(holder: BaseViewHolder, item: Setting) {
                // Only the item whose name equals this fixed label gets a guide view, with guide
                // id 15. Other rows bind nothing extra here.
                if ("时钟" == item.name) {
                    addGuideView(holder.getView(R.id.tv_setting), 15)
                }
            }
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val data = datas[position]
            TaskManager.setStep(data.taskId, data.taskStep)
            // className must be a fully qualified class name, because Class.forName throws if the
            // class cannot be found.
            startActivity(Intent(this, Class.forName(data.className)))
            showNextGuideView()
        }
        findViewById<RecyclerView>(R.id.rv)
            .layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Clearing before addAll stops each resume from appending duplicate rows.
        datas.clear()
        datas.addAll(SettingDao.getSettingList())
        adapter?.notifyDataSetChanged()
    }
}
