/*
 * Builds SMS-style message lists for the current task. filterRawData turns RawData rows into Msg
 * entries in the shared datas list, while the query methods work on the fixed list that data()
 * rebuilds on each call. getConversationByTask reads the last entry of TaskManager.tasks, so that
 * list must not be empty, since last() throws on an empty list.
 */
package com.zenmetix.fhdsj.aligames.dao

import android.text.TextUtils
import com.blankj.utilcode.util.ResourceUtils
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.activity.AppActivity
import com.zenmetix.fhdsj.aligames.entity.Msg
import com.zenmetix.fhdsj.aligames.entity.RawData

class MessageDao {

    companion object {
        /**
         * Shared by all callers and only ever appended to, so a repeated RawData row adds a second
         * Msg.
         */
        val datas = mutableListOf<Msg>()

        fun filterRawData(rawData: RawData) {
            // A row without content yields no message, even when its icon and nick are set.
            if (TextUtils.isEmpty(rawData.dx_content)) {
                return
            }
            val msg = Msg(
                ResourceUtils.getDrawableIdByName(rawData.dx_icon),
                rawData.dx_nick,
                // preview: first 10 characters, or the whole text when shorter
                rawData.dx_content.take(10),
                rawData.dx_content
            )
            msg.taskId = rawData.taskId
            msg.taskStep = rawData.step
            datas.add(msg)
        }

        // 数据源
        fun data(): List<Msg> {
            val items = arrayListOf<Msg>()
            // Rebuilt on each call, so the unreadCount that getConversationByTask sets does not
            // carry over to later calls.
            items.add(Msg(0, "一夜暴富", "你想暴富嘛...", "【一夜暴富】你想暴富嘛？老铁双击666！跟我一起来666！我们一起来暴富吧！666！回复TD退订", 0, AppActivity::class.java.name).apply { taskId = 10 })
            return items
        }

        fun getConversationByTask(): MutableList<Msg> {
            val conversation = mutableListOf<Msg>()
            val topTaskId = TaskManager.tasks.last().taskId
            val topTaskStep = TaskManager.tasks.last().taskStep
            val data = data()
            // Keyed by taskId, so only the last qualifying message of each task survives;
            // mutableMapOf keeps insertion order, which sets the order of the conversation.
            val dataMap = mutableMapOf<Int, Msg>()
            for (msg in data) {
                // Messages from earlier tasks are always kept, and those from later tasks never
                // are.
                if (topTaskId > msg.taskId) {
                    dataMap[msg.taskId] = msg
                    continue
                }

                if (topTaskId == msg.taskId) {
                    // A step-1 message of the current task shows even while the current step is
                    // still 0.
                    if (msg.taskStep == 1) {
                        dataMap[msg.taskId] = msg
                    } else if (topTaskStep >= msg.taskStep) {
                        dataMap[msg.taskId] = msg
                    }
                }
            }

            dataMap.forEach {
                conversation.add(
                    it.value.apply {
                        // Unread only for the current task when the current step has not passed
                        // the message's step; for example, top task 11 keeps the task-10 message
                        // with unreadCount 0.
                        unreadCount = if (topTaskId == it.value.taskId) if (topTaskStep <= it.value.taskStep) 1 else 0 else 0
                    }
                )
            }
            return conversation
        }

        fun getMsgListByNick(nick: String): MutableList<Msg> {
            // Keeps, in order, the entries returned by TaskManager.filter whose nick equals the
            // argument exactly.
            val msgData = TaskManager.filter(data())
            val msgList = mutableListOf<Msg>()
            msgData.forEach {
                if (it.nick == nick) {
                    msgList.add(it)
                }
            }

            return msgList
        }
    }


}
