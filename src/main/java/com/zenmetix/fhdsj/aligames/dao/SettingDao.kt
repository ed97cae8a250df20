/*
 * Supplies settings entries, alarm times and wallpapers, each gated by task progress. One RawData
 * row may add to any of the three shared lists, because each block checks its own field. The
 * getters do not read those lists. Instead they rebuild fixed sample lists through data(),
 * timeData() and wallPaperData() and pass them to TaskManager: settings go through filter, and the
 * other two go through filterLast.
 */
package com.zenmetix.fhdsj.aligames.dao

import android.text.TextUtils
import com.blankj.utilcode.util.ResourceUtils
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.activity.TimerActivity
import com.zenmetix.fhdsj.aligames.activity.WallPaperActivity
import com.zenmetix.fhdsj.aligames.entity.RawData
import com.zenmetix.fhdsj.aligames.entity.Setting
import com.zenmetix.fhdsj.aligames.entity.TimeData
import com.zenmetix.fhdsj.aligames.entity.WallPaper

class SettingDao {

    companion object {
        /**
         * These three lists are shared, append-only and filled only by filterRawData, so a
         * duplicate row is added again.
         */
        val datas = mutableListOf<Setting>()
        val timeDatas = mutableListOf<TimeData>()
        val wallPaperDatas = mutableListOf<WallPaper>()

        fun filterRawData(rawData: RawData) {
            // 设置添加
            if (!TextUtils.isEmpty(rawData.sz_name)) {
                // Only the page codes nz and bz map to an activity, and any other code leaves the
                // class path empty.
                val classPath =
                    when (rawData.sz_page) {
                        "nz" -> TimerActivity::class.java.name
                        "bz" -> WallPaperActivity::class.java.name
                        else -> ""
                    }

                val setting = Setting(
                    ResourceUtils.getDrawableIdByName(rawData.sz_icon),
                    rawData.sz_name,
                    rawData.sz_desc,
                    classPath
                )
                setting.taskId = rawData.taskId
                setting.taskStep = rawData.step
                datas.add(setting)
            }

            // 时间添加
            if (!TextUtils.isEmpty(rawData.nz_time)) {
                val timeData =
                    TimeData(rawData.nz_time, rawData.nz_desc, rawData.nz_label, rawData.nz_mark, rawData.nz_tip)
                timeData.taskId = rawData.taskId
                timeData.taskStep = rawData.step
                timeDatas.add(timeData)
            }

            // 壁纸添加
            if (!TextUtils.isEmpty(rawData.bz_icon)) {
                // Needs only bz_icon to be set, so the mark and tip may come through blank.
                val wallpaper =
                    WallPaper(ResourceUtils.getDrawableIdByName(rawData.bz_icon), rawData.bz_mark, rawData.bz_tip)
                wallpaper.taskId = rawData.taskId
                wallpaper.taskStep = rawData.step
                wallPaperDatas.add(wallpaper)
            }
        }

        // 数据源
        fun data(): MutableList<Setting> {
            val items = arrayListOf<Setting>()
            // Each settings entry belongs to its own task, 4 for the clock and 5 for the
            // wallpaper, both at step 0.
            items.add(Setting(0, "时钟", "用于设置时间", TimerActivity::class.java.name).apply {
                taskId = 4
                taskStep = 0
            })
            items.add(Setting(0, "壁纸", "用于设置壁纸", WallPaperActivity::class.java.name).apply {
                taskId = 5
                taskStep = 0
            })

            return items
        }

        fun timeData(): MutableList<TimeData> {
            val items = arrayListOf<TimeData>()

            // Both times share task 4 step 0 and differ in their label and boolean; only the
            // second carries a tip.
            items.add(TimeData("8：00", "法定工作日", "上午", true).apply {
                taskId = 4
                taskStep = 0
            })
            items.add(TimeData("8：00", "法定工作日", "下午", false, "这么厉害的吗？晚上才上班？").apply {
                taskId = 4
                taskStep = 0
            })
            return items
        }

        fun wallPaperData(): MutableList<WallPaper> {
            val items = arrayListOf<WallPaper>()

            // The first wallpaper has false and a tip, and the second has true and no tip, both in
            // task 5 step 0.
            items.add(WallPaper(0, false, "新的一天记得要向“钱”看哦").apply {
                taskId = 5
                taskStep = 0
            })
            items.add(WallPaper(0, true).apply {
                taskId = 5
                taskStep = 0
            })
            return items
        }

        fun getSettingList() : List<Setting> {
            return TaskManager.filter(data())
        }

        fun getTimeDataList() : List<TimeData> {
            // The source list is built fresh on each call, so edits to items from one call are not
            // seen by the next.
            return TaskManager.filterLast(timeData())
        }

        fun getWallPaperList() : List<WallPaper> {
            return TaskManager.filterLast(wallPaperData())
        }
    }

}
