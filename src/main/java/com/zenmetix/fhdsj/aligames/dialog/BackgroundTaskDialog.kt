/*
 * Shows a full-screen dialog with a horizontally paged, snapping list of task bitmaps taken from
 * the shared taskMap. onStart copies the map's values into datas and onStop clears datas, so each
 * showing reflects the map at that moment. Tapping an item starts its activity class and dismisses
 * the dialog. Swiping an item away finishes that task's activities, except MainActivity, and
 * removes the entry from both taskMap and datas. Tapping the root view dismisses the dialog.
 */
package com.zenmetix.fhdsj.aligames.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnedex.ui.dialog.AlnedexBaseDialog
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.activity.MainActivity
import com.zenmetix.fhdsj.aligames.view.BackTaskItemTouchListener

class BackgroundTaskDialog(context: Context) : AlnedexBaseDialog(context) {

    companion object {

        class Data(
            val bitmap: Bitmap,
            val taskId: Int,
            val clazz: Class<out Activity>
        )

        /**
         * Shared by every instance of the dialog and keyed by taskId, so putting an existing id
         * replaces its entry; the linked map keeps insertion order, which becomes the list order.
         */
        val taskMap = linkedMapOf<Int, Data>()
    }

    var adapter: BaseQuickAdapter<Data, BaseViewHolder>? = null
    /**
     * Backing list of the adapter, so every position from the adapter or layout manager indexes
     * into it.
     */
    val datas = arrayListOf<Data>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_background_task)

        // Filling the screen lets the root view's click listener catch taps anywhere outside the
        // items.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.CENTER)

        (window?.decorView as? ViewGroup)?.let {
            // Turning clipping off lets item views draw beyond their parents' bounds instead of
            // being cut off.
            it.clipChildren = false
            it.clipToPadding = false
        }

        adapter = object : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_background_task, datas) {
            override fun convert(holder: BaseViewHolder, item: Data) {
                // Holders are recycled, so any vertical offset left on a reused itemView is reset
                // before binding.
                holder.itemView.y = 0f
                holder.setImageBitmap(R.id.iv_icon, item.bitmap)
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            context.startActivity(Intent(context, datas[position].clazz))
            dismiss()
        }
        findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        // The adapter learns its RecyclerView above, which the layout-id empty view needs.
        adapter?.setEmptyView(R.layout.empty_background_task_dialog)

        // Swiping an item away closes that task's activities and drops it from the list
        findViewById<RecyclerView>(R.id.rv).addOnItemTouchListener(object : BackTaskItemTouchListener() {
            override fun onViewRemove(view: View) {
                val lm = findViewById<RecyclerView>(R.id.rv).layoutManager as LinearLayoutManager
                // The position is read before anything is removed; datas.removeAt must run before
                // the adapter is notified.
                val position = lm.getPosition(view)
                val data = datas[position]
                removeActivitiesByTaskId(data.taskId)
                taskMap.remove(data.taskId)
                datas.removeAt(position)

                // Removing the last item needs a full refresh so the adapter can switch to the
                // empty view.
                if (datas.size > 0) {
                    adapter?.notifyItemRemoved(position)
                } else {
                    adapter?.notifyDataSetChanged()
                }
            }
        })

        findViewById<FrameLayout>(R.id.root).setOnClickListener {
            onCloseClick()
        }

        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(findViewById(R.id.rv))
    }

    override fun onStart() {
        super.onStart()
        // Because onStop clears datas, adding here never duplicates entries across repeated
        // showings.
        datas.addAll(taskMap.values)
        adapter?.notifyDataSetChanged()
    }

    override fun onStop() {
        super.onStop()
        datas.clear()
        adapter?.notifyDataSetChanged()
    }

    override fun onCloseClick() {
        dismiss()
    }

    private fun removeActivitiesByTaskId(taskId: Int) {
        val lst = ActivityUtils.getActivityList()

        lst.forEach {
            // On API 21 and later the whole task is also removed from recents; older versions only
            // finish the activity.
            if (it !is MainActivity && taskId == it.taskId) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    it.finishAndRemoveTask()
                } else {
                    it.finish()
                }
            }
        }
    }
}
