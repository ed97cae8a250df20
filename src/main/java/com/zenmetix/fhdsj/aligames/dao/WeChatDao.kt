/*
 * Builds chat conversations and chat histories for the current task. filterRawData appends Chat
 * entries to datas, while every query method starts from the fixed list that data() rebuilds on
 * each call. getConversationByTask reads the last task in TaskManager.tasks, which must not be
 * empty, and turns the latest qualifying chat of each task into a Conversation with an unread
 * flag. getChatByNick and getChatActionByTask pick single chats from the same list.
 */
package com.zenmetix.fhdsj.aligames.dao

import android.text.TextUtils
import com.blankj.utilcode.util.ResourceUtils
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.entity.Chat
import com.zenmetix.fhdsj.aligames.entity.Conversation
import com.zenmetix.fhdsj.aligames.entity.RawData

class WeChatDao {

    companion object {
        /**
         * Shared and only appended to, so repeated rows are stored again.
         */
        val datas = mutableListOf<Chat>()

        fun filterRawData(rawData: RawData) {
            // A row with no chat text adds nothing, whatever its nick or avatar.
            if (TextUtils.isEmpty(rawData.wx_content)) {
                return
            }

            val chatData = Chat(
                rawData.wx_nick,
                ResourceUtils.getDrawableIdByName(rawData.wx_avatar),
                rawData.wx_content,
                rawData.wx_isMine
            )

            chatData.taskId = rawData.taskId
            chatData.taskStep = rawData.step
            datas.add(chatData)
        }

        // 数据源
        fun data(): ArrayList<Chat> {
            val chatData = arrayListOf<Chat>()
            chatData.add(
                Chat("牛德华", 0, "你好，可以交个朋友吗？我已经关注你很久了", false).apply {
                    taskId = 1
                    taskStep = 0
                }
            )
            chatData.add(
                Chat("牛德华", 0, "可以啊，很乐意和你做朋友呢", true).apply {
                    taskId = 1
                    taskStep = 1
                }
            )
            return chatData
        }

        fun getConversationByTask(): ArrayList<Conversation> {
            val conversation = arrayListOf<Conversation>()
            val topTaskId = TaskManager.tasks.last().taskId
            val topTaskStep = TaskManager.tasks.last().taskStep
            val data = data()
            // Keyed by taskId, so a later chat of a task overwrites an earlier one, and insertion
            // order sets the conversation order.
            val dataMap = mutableMapOf<Int, Chat>()
            for (chat in data) {
                if (topTaskId > chat.taskId) {
                    dataMap[chat.taskId] = chat
                    continue
                }

                // There is no step-1 exception here, unlike the message list: at top task 1 step 0
                // the step-1 reply is skipped and the opening chat shows.
                if (topTaskId == chat.taskId && topTaskStep >= chat.taskStep) {
                    dataMap[chat.taskId] = chat
                }
            }

            dataMap.forEach {
                conversation.add(
                    Conversation(
                        it.value.nick,
                        it.value.avatar,
                        it.value.content,
                        if (topTaskId == it.value.taskId) if (topTaskStep <= it.value.taskStep) 1 else 0 else 0
                    ).apply {
                        taskId = it.value.taskId
                        taskStep = it.value.taskStep
                    }
                )
            }
            return conversation
        }

        fun getChatByNick(nick: String) : List<Chat> {
            // Keeps, in order, the entries returned by TaskManager.filter whose nick equals the
            // argument exactly.
            val chatData = TaskManager.filter(data())
            val userChat = mutableListOf<Chat>()
            chatData.forEach {
                if (it.nick == nick) {
                    userChat.add(it)
                }
            }
            return userChat
        }

        /**
         * Returns the first chat that matches both task and step exactly, or null; for example,
         * (1, 1) gives the reply with isMine true.
         */
        fun getChatActionByTask(taskId: Int, taskStep: Int) : Chat? {
            val data = data()
            data.forEach {
                if (it.taskId == taskId && it.taskStep == taskStep) {
                    return it
                }
            }
            return null
        }
    }

}
