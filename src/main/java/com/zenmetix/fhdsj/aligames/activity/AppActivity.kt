/*
 * Shows the app download list and drives two guide steps over it. The list is refilled from AppDao
 * on each resume and after each download tap. Tapping a row's download icon stores that row's task
 * step in TaskManager and moves the guide on, and so does the navigation bar's home icon.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.adapter.AppHorizontalAdapter
import com.zenmetix.fhdsj.aligames.dao.AppDao
import com.zenmetix.fhdsj.aligames.entity.App
import com.zenmetix.fhdsj.aligames.layout.NavigationLayout

class AppActivity : GuideActivity() {

    /**
     * Shared with the adapter and only cleared and refilled in place, never replaced, so the
     * adapter always sees the current contents.
     */
    val datas =ArrayList<App>()
    var adapter:AppHorizontalAdapter ?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acvitiy_app)
        adapter = object : AppHorizontalAdapter(datas){
            override fun onItemConvert(helper: BaseViewHolder, item: App) {
                // Only the row whose name equals this literal has its download icon registered as
                // a guide view, and this runs each time that row is bound.
                if("你饿了" == item.name){
                    addGuideView(helper.getView(R.id.iv_download),7)
                }
            }
        }
        // Inside this lambda, adapter is the listener's parameter and shadows the field, so the
        // notifyDataSetChanged call below needs no null check.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if(view.id == R.id.iv_download){
                val app = datas[position]
                TaskManager.setStep(app.taskId,app.taskStep)
                showNextGuideView()
                datas.clear()
                datas.addAll(AppDao.getAppDownloadList())
                adapter.notifyDataSetChanged()
            }
        }
        // The adapter library sends child clicks only for registered view ids, so without this
        // line the listener above never fires.
        adapter?.addChildClickViewIds(R.id.iv_download)
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter =adapter

        val homeIv = findViewById<NavigationLayout>(R.id.layout_navi).findViewById<ImageView>(R.id.iv_home)
        addGuideView(homeIv,8)
        findViewById<NavigationLayout>(R.id.layout_navi).homeClickListener = (object:View.OnClickListener{
            override fun onClick(v: View?) {
                showNextGuideView()
            }

        })

    }

    override fun onResume() {
        super.onResume()
        datas.clear()
        datas.addAll(AppDao.getAppDownloadList())
        adapter?.notifyDataSetChanged()

    }
}
