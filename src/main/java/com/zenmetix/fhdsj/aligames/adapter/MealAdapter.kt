/*
 * Binds a product row with its name and its money shown with the 金币 suffix, so 30 becomes 30金币;
 * the subclass hook runs before both are set.
 */
package com.zenmetix.fhdsj.aligames.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.entity.Product

abstract class MealAdapter(data: MutableList<Product>) :
    BaseTaskAdapter<Product>(R.layout.item_meal, data) {

    override fun convert(holder: BaseViewHolder, item: Product) {
        super.convert(holder, item)
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_money, "${item.money}金币")
    }

}
