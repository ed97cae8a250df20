package com.zenmetix.fhdsj.aligames.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.adapter.ConversationAdapter
import com.zenmetix.fhdsj.aligames.dao.WeChatDao
import com.zenmetix.fhdsj.aligames.entity.Conversation

/**
 * 微信: the conversation list; tapping a row opens ChatActivity for that nick.
 */
class ConversationActivity : GuideActivity() {

    var adapter: ConversationAdapter? = null
    val datas: MutableList<Conversation> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        adapter = object : ConversationAdapter(datas) {
            override fun onItemConvert(holder: BaseViewHolder, item: Conversation) {
                // The first bound row is guide step 3.
                addGuideView(holder.itemView, 3)
            }
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val conversation = datas[position]
            startActivity(ChatActivity.newIntent(this, conversation.nick))
            showNextGuideView()
        }
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so a reply made in the chat shows when coming back.
        datas.clear()
        datas.addAll(WeChatDao.getConversationByTask())
        adapter?.notifyDataSetChanged()
    }
}
