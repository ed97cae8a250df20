package com.zenmetix.fhdsj.aligames.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.entity.App

abstract class AppAdapter(data: MutableList<App>) : BaseTaskAdapter<App>(R.layout.item_app, data) {

    override fun convert(holder: BaseViewHolder, item: App) {
        val name = item.name
        val unreadCount = item.unreadCount
        val isUnread = unreadCount > 0
        val icon = item.icon
        holder.setText(R.id.tv_name, name)
        holder.setText(R.id.tv_label, unreadCount.toString())
        holder.setImageResource(R.id.iv_icon, icon)
        // The label is hidden when unreadCount is zero or below. Its text is still set every bind,
        // so a recycled row never shows a stale count.
        holder.setGone(R.id.tv_label, !isUnread)
        onItemConvert(holder, item)
    }
}
