/*
 * Multi-layout counterpart of BaseTaskAdapter: each item reports its own itemType, subclasses
 * register a layout per type, and every bound item is passed to onItemConvert.
 */
package com.zenmetix.fhdsj.aligames.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseTaskMultiAdapter<T : MultiItemEntity>(data: MutableList<T>?) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    override fun convert(holder: BaseViewHolder, item: T) {
        onItemConvert(holder, item)
    }

    abstract fun onItemConvert(holder: BaseViewHolder, item: T)

}
