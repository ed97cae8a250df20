/*
 * Binds a conversation row with nick, brief and an unread badge that is hidden when the count is
 * zero or less; the subclass hook runs first, so these fields overwrite its changes to the same
 * views.
 */
package com.zenmetix.fhdsj.aligames.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.entity.Conversation

abstract class ConversationAdapter(data: MutableList<Conversation>) :
    BaseTaskAdapter<Conversation>(R.layout.item_conversation, data) {

    override fun convert(holder: BaseViewHolder, item: Conversation) {
        super.convert(holder, item)
        val count = item.unreadCount
        val isUnread = count > 0
        holder.setText(R.id.tv_nick, item.nick)
        holder.setText(R.id.tv_brief, item.brief)
        holder.setText(R.id.tv_unread_count, count.toString())
        holder.setGone(R.id.tv_unread_count, !isUnread)
    }

}
