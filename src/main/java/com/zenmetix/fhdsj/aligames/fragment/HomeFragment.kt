/*
 * Home screen with a four-column grid of apps from AppDao, the last task's text and reward, a
 * clock layout and the gold balance. initView builds the adapter, loads the apps and registers
 * guide targets: four named app tiles and the task panel. Tapping a tile or the panel advances the
 * guide. When a task notification arrives, onTaskNoti reloads the apps and the task panel, and
 * onResume redraws the gold amount.
 */
package com.zenmetix.fhdsj.aligames.fragment

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.UserManager
import com.zenmetix.fhdsj.aligames.adapter.AppAdapter
import com.zenmetix.fhdsj.aligames.dao.AppDao
import com.zenmetix.fhdsj.aligames.entity.App
import com.zenmetix.fhdsj.aligames.entity.Task
import com.zenmetix.fhdsj.aligames.layout.TimeLayout
import com.zenmetix.fhdsj.aligames.utils.NumUtils
import com.zenmetix.fhdsj.aligames.view.SpaceItemDecration

class HomeFragment : BaseGuideFragment(R.layout.fragment_home) {


    var adapter : AppAdapter? = null

    val datas = ArrayList<App>()

    override fun initView() {

        // onItemConvert runs on every bind, so a matching tile is registered again whenever it is
        // rebound; tiles with other names get no guide ID.
        adapter = object : AppAdapter(datas){

            override fun onItemConvert(holder: BaseViewHolder, item: App) {
                val rootView = holder.itemView
                //添加引导视图
                if("微信" == item.name){
                    addGuideView(rootView,2)
                }else if("软件宝" == item.name){
                    addGuideView(rootView,6)
                }else if("你饿了" == item.name){
                    addGuideView(rootView,9)
                }else if("设置" == item.name){
                    addGuideView(rootView,14)
                }
            }

        }

        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = datas[position]
            // The target class is loaded by reflection from className, so an unknown name throws
            // ClassNotFoundException; an empty name skips the launch.
            if(TextUtils.isEmpty(item.className).not()){
                startActivity(Intent(context,Class.forName(item.className)))
            }
            // The guide advances even when no activity was opened.
            showNextGuideView()
        }

        val layoutManager = GridLayoutManager(context,4)
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv).addItemDecoration(SpaceItemDecration(0f, 15f))

        // The apps are added after the adapter is attached, so notifyDataSetChanged is needed
        // before they are drawn.
        datas.addAll(AppDao.getAppList())
        adapter?.notifyDataSetChanged()

        refreshTask()

        requireView().findViewById<TimeLayout>(R.id.layout_time).launch()

        val layoutTask = requireView().findViewById<ConstraintLayout>(R.id.layout_task)
        layoutTask?.setOnClickListener {
            showNextGuideView()
        }
        // The same panel is registered under three guide IDs, so several guide steps point at it.
        addGuideView(requireView().findViewById(R.id.layout_task),1)
        addGuideView(requireView().findViewById(R.id.layout_task),5)
        addGuideView(requireView().findViewById(R.id.layout_task),13)
    }

    /**
     * Runs on every return to this screen, so gold changed in opened activities shows here; the
     * value is converted to Double before NumUtils formats it.
     */
    override fun onResume() {
        super.onResume()
        //刷新金币显示
        view?.findViewById<TextView>(R.id.tv_money)?.text = NumUtils.doubleToString1(UserManager.gold.toDouble())
    }

    override fun onTaskNoti(task: Task) {
        // Clearing first makes the reload replace the list rather than append a duplicate copy.
        datas.clear()
        datas.addAll(AppDao.getAppList())
        adapter?.notifyDataSetChanged()
        refreshTask()
    }

    private fun refreshTask(){
        // Shows only the last task; last() throws NoSuchElementException if TaskManager.tasks is
        // empty.
        val task = TaskManager.tasks.last()
        requireView().findViewById<TextView>(R.id.tv_task).text = task.content
        requireView().findViewById<TextView>(R.id.tv_reward).text = "奖励：${task.reward}元"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the clock layout that initView started with launch.
        requireView().findViewById<TimeLayout>(R.id.layout_time).destory()
    }
}
