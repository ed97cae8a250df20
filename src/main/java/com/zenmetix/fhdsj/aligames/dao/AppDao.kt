/*
 * Builds the App lists for the home screen and the app store screen. filterRawData appends apps
 * from RawData records to the shared datas list, seeding five built-in apps first. data() returns
 * a fresh fixed list of nine apps, four of them tied to a task at step 1. getAppList and
 * getAppDownloadList read that fixed list, not datas, and use the newest entry of
 * TaskManager.tasks to set unread badges and download state.
 */
package com.zenmetix.fhdsj.aligames.dao

import android.text.TextUtils
import com.blankj.utilcode.util.ResourceUtils
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.activity.AppActivity
import com.zenmetix.fhdsj.aligames.activity.BoKeActivity
import com.zenmetix.fhdsj.aligames.activity.ConversationActivity
import com.zenmetix.fhdsj.aligames.activity.HungryAppActivity
import com.zenmetix.fhdsj.aligames.activity.LotteryActivity
import com.zenmetix.fhdsj.aligames.activity.MessageActivity
import com.zenmetix.fhdsj.aligames.activity.SettingActivity
import com.zenmetix.fhdsj.aligames.activity.ZQBActivity
import com.zenmetix.fhdsj.aligames.entity.App
import com.zenmetix.fhdsj.aligames.entity.RawData

class AppDao {
    companion object {

        /**
         * Process-wide state held in the companion; filterRawData only appends to it, and nothing
         * here clears it.
         */
        val datas = mutableListOf<App>()

        fun filterRawData(rawData: RawData) {

            // Records with an empty rjb_desc are skipped before anything else, so they never
            // trigger the seeding below either.
            if (TextUtils.isEmpty(rawData.rjb_desc)) {
                return
            }

            // The five system apps are added only while datas is empty, so they come before the
            // first record's app and are not repeated later.
            if (datas.size == 0) {
                datas.add(
                    App(
                        R.drawable.icon_app_setting,
                        name = "设置",
                        className = SettingActivity::class.java.name
                    )
                )
                datas.add(
                    App(
                        R.drawable.icon_app_app,
                        name = "软件宝",
                        className = AppActivity::class.java.name
                    )
                )
                datas.add(
                    App(
                        R.drawable.icon_app_message,
                        name = "短信",
                        className = MessageActivity::class.java.name
                    )
                )
                datas.add(
                    App(
                        R.drawable.icon_app_phone,
                        name = "电话"
                    )
                )
                datas.add(
                    App(
                        R.drawable.icon_app_wechat,
                        name = "微信",
                        className = ConversationActivity::class.java.name
                    )
                )
            }

            // Maps rjb_type to the activity to open; any other value, such as "abc", gives an
            // empty className.
            val className = when (rawData.rjb_type) {
                "nel" -> HungryAppActivity::class.java.name
                "bk" -> BoKeActivity::class.java.name
                "zqb" -> ZQBActivity::class.java.name
                "yybf" -> LotteryActivity::class.java.name
                else -> ""
            }

            // The icon id is looked up by drawable name at runtime rather than taken from R.
            val app = App(
                icon = ResourceUtils.getDrawableIdByName(rawData.rjb_icon),
                unreadCount = 0,
                name = rawData.rjb_name,
                className = className,
                desc = rawData.rjb_desc,
                isDownload = false
            )


            app.taskId = rawData.taskId
            app.taskStep = rawData.step
            datas.add(app)
        }

        /**
         * Each call builds new App objects, so callers can set unreadCount or isDownload without
         * affecting later calls. Only the last four apps are given task ids: 2, 6, 8 and 11.
         */
        fun data(): ArrayList<App> {
            val applications = ArrayList<App>()
            applications.add(
                App(
                    R.drawable.icon_app_setting,
                    name = "设置",
                    className = SettingActivity::class.java.name
                )
            )
            applications.add(
                App(
                    R.drawable.icon_app_app,
                    name = "软件宝",
                    className = AppActivity::class.java.name
                )
            )
            applications.add(
                App(
                    R.drawable.icon_app_message,
                    name = "短信",
                    className = MessageActivity::class.java.name
                )
            )
            applications.add(
                App(
                    R.drawable.icon_app_phone,
                    name = "电话"
                )
            )
            applications.add(
                App(
                    R.drawable.icon_app_wechat,
                    name = "微信",
                    className = ConversationActivity::class.java.name
                )
            )
            applications.add(
                App(
                    R.drawable.icon_app_hungry,
                    name = "你饿了",
                    className = HungryAppActivity::class.java.name,
                    desc = "用于叫外卖的软件"
                ).also {
                    it.taskId = 2
                    it.taskStep = 1
                }
            )
            applications.add(
                App(
                    R.drawable.icon_app_boke,
                    name = "博壳",
                    className = BoKeActivity::class.java.name,
                    desc = "看实时新闻必备软件"
                ).also {
                    it.taskId = 6
                    it.taskStep = 1
                }
            )
            applications.add(
                App(
                    R.drawable.icon_app_zqb,
                    name = "赚钱吧",
                    className = ZQBActivity::class.java.name,
                    desc = "大家都在用的炒股app"
                ).also {
                    it.taskId = 8
                    it.taskStep = 1
                }
            )
            applications.add(
                App(
                    R.drawable.icon_app_yybf,
                    name = "一夜暴富",
                    className = LotteryActivity::class.java.name,
                    desc = "全民都在用的买彩票软件"
                ).also {
                    it.taskId = 11
                    it.taskStep = 1
                }
            )
            return applications
        }

        /**
         * Filters the fixed list through TaskManager.filter and sets one unread badge from the
         * latest task: task 1 marks 微信, and task 10 marks 短信.
         */
        fun getAppList(): List<App> {
            val apps = TaskManager.filter(data())
            // last() throws when TaskManager.tasks is empty, so at least one task must exist
            // before this is called.
            val task = TaskManager.tasks.last()
            if (task.taskId == 1) {
                findAppByName("微信", apps).unreadCount = 1
            }
            if (task.taskId == 10) {
                findAppByName("短信", apps).unreadCount = 1
            }
            return apps
        }

        /**
         * When no app has the name, the last app in the list is returned instead; an empty list
         * makes last() throw.
         */
        private fun findAppByName(name: String, apps: List<App>): App {
            apps.forEach {
                if (it.name == name) {
                    return it
                }
            }
            return apps.last()
        }

        /**
         * Lists the apps whose task has been reached. Example: latest task 6 at step 2 lists 你饿了
         * (task 2) as downloaded and 博壳 (task 6, step 1) as downloaded since 2 > 1, and leaves out
         * 赚钱吧 and 一夜暴富.
         */
        fun getAppDownloadList(): List<App> {
            val appDownloadList = mutableListOf<App>()
            val taskId = TaskManager.tasks.last().taskId
            val step = TaskManager.tasks.last().taskStep
            data().forEach {
                // A taskId of 0 marks an app with no task; such apps are never listed.
                if (it.taskId == 0) {
                    //无效

                } else if (taskId > it.taskId) {
                    it.isDownload = true
                    appDownloadList.add(it)
                } else if (taskId == it.taskId) {
                    // At the current task, an app counts as downloaded only after the step passes
                    // its own; step 1 against taskStep 1 gives false.
                    it.isDownload = step > it.taskStep
                    appDownloadList.add(it)
                }
            }
            return appDownloadList
        }

    }
}
