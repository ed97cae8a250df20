/*
 * Binds one App row with name, icon and an unread badge that is hidden when the count is zero or
 * less, then passes the row to onItemConvert, which runs last and can change these views.
 */
package com.zenmetix.fhdsj.aligames.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.entity.App

abstract class AppAdapter(data: MutableList<App>) : BaseTaskAdapter<App>(R.layout.item_app, data) {

    override fun convert(holder: BaseViewHolder, item: App) {
        val unreadCount = item.unreadCount
        val isUnread = unreadCount > 0
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_label, unreadCount.toString())
        holder.setImageResource(R.id.iv_icon, item.icon)
        holder.setGone(R.id.tv_label, !isUnread)
        onItemConvert(holder, item)
    }
}
