/*
 * Binds a horizontal App row with name, description, icon and a download label chosen by
 * isDownload; super.convert runs onItemConvert first, so these fields overwrite any hook changes
 * to the same views.
 */
package com.zenmetix.fhdsj.aligames.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.entity.App

abstract class AppHorizontalAdapter(data: MutableList<App>) :
    BaseTaskAdapter<App>(R.layout.item_app_horizontal, data) {

    override fun convert(holder: BaseViewHolder, item: App) {
        super.convert(holder, item)
        val status = if (item.isDownload) "已下载" else "下载"
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_desc, item.desc)
        holder.setText(R.id.iv_download, status)
        holder.setImageResource(R.id.iv_icon, item.icon)
    }

}
