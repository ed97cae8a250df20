/*
 * Feeds one RawData record to each Dao's filterRawData, together with a copy whose key fields are
 * blank. One RawTaskData goes to TaskManager. The test then checks how many entries land in the
 * shared static lists and how the fields carry across. The lists are cleared first, so the counts
 * come only from these calls.
 */
package com.zenmetix.fhdsj.aligames.dao

import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.activity.BoKeActivity
import com.zenmetix.fhdsj.aligames.activity.WallPaperActivity
import com.zenmetix.fhdsj.aligames.entity.RawData
import com.zenmetix.fhdsj.aligames.entity.RawTaskData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RawDataImportTest {

    /** A record fills every Dao's list from its own fields; a record with them empty adds nothing. */
    @Test
    fun rawDataBuildsEveryList() {
        // These lists are static and shared by the whole app, so they must be cleared for the
        // counts below to mean anything.
        val lists = listOf(AppDao.datas, WeChatDao.datas, ProductDao.datas, SettingDao.datas, SettingDao.timeDatas,
            SettingDao.wallPaperDatas, BoKeDao.datas, StockDao.datas, MessageDao.datas, LotteryDao.datas, TaskManager.datas)
        lists.forEach { it.clear() }
        val raw = RawData(7, 2, 0, "牛德华", "icon_app_wechat", "你好", true, "icon_app_boke", "博壳", "看新闻", "bk",
            "icon_app_hungry", "套餐", 30, "小仙女", "icon_app_setting", "壁纸", "换壁纸", "bz", "8：00", "工作日", "上午",
            true, "", "icon_app_zqb", true, "好看", "新闻", "内容", 3, "股票C", "SZ", "003000", "100%", true, "",
            "icon_app_message", "一夜暴富", "【一夜暴富】你想暴富嘛？老铁双击666！", "06 07", false, "可惜")
        // The copy blanks the fields the record's entries depend on, and it is expected to add
        // nothing.
        val empty = raw.copy(wx_content = "", rjb_desc = "", nel_name = "", sz_name = "", nz_time = "", bz_icon = "",
            bk_title = "", zqb_code = "", dx_content = "", yybf_nums = "")
        // Bound companion references let one loop feed every Dao. The blank copy goes first and
        // the full record second.
        for (dao in listOf(AppDao.Companion::filterRawData, WeChatDao.Companion::filterRawData, ProductDao.Companion::filterRawData,
                SettingDao.Companion::filterRawData, BoKeDao.Companion::filterRawData, StockDao.Companion::filterRawData,
                MessageDao.Companion::filterRawData, LotteryDao.Companion::filterRawData)) {
            dao(empty)
            dao(raw)
        }
        TaskManager.filterRawTaskData(RawTaskData(7, "bk", "关卡5", "来看看新闻吧", 1000))
        // AppDao.datas alone is expected to get 6 entries from the one record, and every other
        // list gets exactly 1.
        assertTrue(lists.all { it.size == if (it === AppDao.datas) 6 else 1 })

        val app = AppDao.datas.last()
        // Drawable names resolve to R.drawable ids and a short key resolves to an activity class
        // name. taskId 7 and step 2 are copied from the record.
        assertEquals(listOf(R.drawable.icon_app_boke, BoKeActivity::class.java.name, 7, 2), listOf(app.icon, app.className, app.taskId, app.taskStep))
        assertEquals(R.drawable.icon_app_wechat, WeChatDao.datas[0].avatar)
        assertEquals(R.drawable.icon_app_hungry, ProductDao.datas[0].icon)
        assertEquals(WallPaperActivity::class.java.name, SettingDao.datas[0].className)
        val wallPaper = SettingDao.wallPaperDatas[0]
        assertEquals(listOf(R.drawable.icon_app_zqb, true, "好看", 7, 2),
            listOf(wallPaper.icon, wallPaper.mark, wallPaper.tip, wallPaper.taskId, wallPaper.taskStep))
        assertEquals(3, BoKeDao.datas[0].timeDelay)
        // In this case the brief is the message cut to its first 10 characters.
        assertEquals("【一夜暴富】你想暴富", MessageDao.datas[0].brief)
        assertEquals("06 07", LotteryDao.datas[0].nums)
        val task = TaskManager.datas[0]
        // maxStep is expected to be 1 even though none of the record's arguments is 1.
        assertEquals(listOf(7, 1, "关卡5", 1000), listOf(task.taskId, task.maxStep, task.mark, task.reward))
    }
}
