/*
 * Shows the chat with one nick and lets the user send the next reply of the current task. onCreate
 * reads the nick from the intent that newIntent builds, binds datas to a ChatAdapter and fills it
 * through loadChat, which rebuilds the list from WeChatDao each time. A tap on the reply button
 * looks up the chat one step past the last task's step and records that step with
 * TaskManager.setStep. It then reloads the chat and, when setStep reports the task complete, gives
 * that task to the reward dialog and shows it.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.ui.view.ShapeTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.adapter.ChatAdapter
import com.zenmetix.fhdsj.aligames.dao.WeChatDao

class ChatActivity : GuideActivity() {

    companion object {
        val NICK = "NICK"
        fun newIntent(context: Context, nick: String): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra(NICK, nick)
            return intent
        }
    }

    var nick: String? = null
    var adapter: ChatAdapter? = null
    /**
     * The adapter keeps this same list, so loadChat changes it in place.
     */
    val datas: MutableList<ChatAdapter.Data> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // Open this screen through newIntent, which carries the nick of the conversation.
        nick = intent.getStringExtra(NICK)
        adapter = object : ChatAdapter(datas) {
            override fun onItemConvert(holder: BaseViewHolder, item: ChatAdapter.Data) {

            }
        }
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        loadChat()

        findViewById<ShapeTextView>(R.id.tv_reply).setOnClickListener {
            // The reply is the chat one step past the current task's step; without one nothing
            // changes.
            val task = TaskManager.tasks.last()
            // last() throws on an empty task list. Example: a task at step 2 asks for its chat at
            // step 3.
            val chat = WeChatDao.getChatActionByTask(task.taskId, task.taskStep + 1)
            if (chat != null) {
                val complete = TaskManager.setStep(chat.taskId, chat.taskStep)
                loadChat()
                if (complete) {
                    rewardDialog?.task = task
                    rewardDialog?.show()
                }
            }
            // Runs on every tap, whether a reply was found or not.
            showNextGuideView()
        }
        addGuideView(findViewById<ShapeTextView>(R.id.tv_reply), 4)
    }

    private fun loadChat() {
        datas.clear()
        // nick!! throws when the intent had no NICK extra.
        datas.addAll(ChatAdapter.convertChat(WeChatDao.getChatByNick(nick!!)))
        adapter?.notifyDataSetChanged()
    }
}
