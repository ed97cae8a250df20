/*
 * Base for single-layout list adapters: the constructor fixes the row layout, and each bound item
 * is routed to the abstract onItemConvert hook that subclasses implement.
 */
package com.zenmetix.fhdsj.aligames.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseTaskAdapter<T>(layoutResId: Int, data: MutableList<T>?) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    init {
        setHasStableIds(true)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        onItemConvert(holder, item)
    }

    abstract fun onItemConvert(holder: BaseViewHolder, item: T)

}
