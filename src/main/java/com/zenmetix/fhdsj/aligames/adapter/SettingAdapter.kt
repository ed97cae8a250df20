/*
 * Binds each Setting to an item_setting row: super.convert does BaseTaskAdapter's part first, then
 * the icon, name and description go into their views.
 */
package com.zenmetix.fhdsj.aligames.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.entity.Setting

abstract class SettingAdapter(data: MutableList<Setting>) :
    BaseTaskAdapter<Setting>(R.layout.item_setting, data) {

    override fun convert(holder: BaseViewHolder, item: Setting) {
        super.convert(holder, item)
        holder.setImageResource(R.id.iv_icon, item.icon)
        holder.setText(R.id.tv_setting, item.name)
        holder.setText(R.id.tv_desc, item.desc)
    }

}
