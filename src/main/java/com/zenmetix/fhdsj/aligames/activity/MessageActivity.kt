/*
 * Lists the conversations from MessageDao, showing nick, brief and unread count in each row. A tap
 * sets the row's task to its taskStep plus one, then opens MessageDetailActivity for that Msg.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.dao.MessageDao
import com.zenmetix.fhdsj.aligames.entity.Msg

class MessageActivity: GuideActivity() {

    var adapter:BaseQuickAdapter<Msg,BaseViewHolder>?=null
    val datas:MutableList<Msg> =ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        adapter=object : BaseQuickAdapter<Msg,BaseViewHolder>(R.layout.item_message,datas){
            override fun convert(holder: BaseViewHolder, item: Msg) {
                holder.setText(R.id.tv_nick,item.nick)
                holder.setText(R.id.tv_brief,item.brief)
                holder.setText(R.id.tv_unread_count,item.unreadCount.toString())
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val msg=datas[position];
            // Unlike the order button in MealSendActivity, the result of setStep is ignored here,
            // so the detail screen opens whether or not the step was accepted.
            TaskManager.setStep(msg.taskId,msg.taskStep+1)
            startActivity(MessageDetailActivity.newIntent(this,msg))
        }
        findViewById<RecyclerView>(R.id.rv).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter=adapter

        // Rows are added after the adapter is attached, so notifyDataSetChanged is what makes them
        // appear.
        datas.addAll(MessageDao.getConversationByTask())
        adapter?.notifyDataSetChanged()
    }
}
