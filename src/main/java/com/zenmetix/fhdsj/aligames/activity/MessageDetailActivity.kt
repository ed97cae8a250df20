/*
 * Shows the chat thread for one contact. The Msg arrives as a serializable extra, and its nick
 * selects the messages from MessageDao. ChatAdapter.converChat turns those messages into rows.
 * Tapping a row starts the activity whose fully qualified class name is stored in that row's chat.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.adapter.ChatAdapter
import com.zenmetix.fhdsj.aligames.dao.MessageDao
import com.zenmetix.fhdsj.aligames.entity.Msg

class MessageDetailActivity:GuideActivity(){

    companion object{
        val MSG="MSG"
        fun newIntent(context: Context, msg:Msg):Intent{
            val intent=Intent(context,MessageDetailActivity::class.java)
            intent.putExtra(MSG,msg)
            return  intent
        }

    }

    var msg:Msg?=null
    var adapter : ChatAdapter?=null
    val datas:MutableList<ChatAdapter.Data> =ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_detail)
        msg=intent.getSerializableExtra(MSG) as Msg
        adapter=object :ChatAdapter(datas){
            // No per-row binding is added on top of ChatAdapter.
            override fun onItemConvert(holder: BaseViewHolder, item: ChatAdapter.Data) {

            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this, Class.forName(datas[position].chat.className)))
        }
        findViewById<RecyclerView>(R.id.rv).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter=adapter
        // Only messages whose nick matches the tapped conversation are loaded.
        datas.addAll(ChatAdapter.converChat(MessageDao.getMsgListByNick(msg!!.nick)))
        adapter?.notifyDataSetChanged()
    }
}
