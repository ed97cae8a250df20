/*
 * Supplies the product list and a receiver-name picker for the current task. filterRawData appends
 * products from RawData to datas. getMealList works from the fixed list that data() rebuilds on
 * every call and compares each product's taskId and taskStep with the last task in
 * TaskManager.tasks, which must not be empty.
 */
package com.zenmetix.fhdsj.aligames.dao

import android.text.TextUtils
import com.blankj.utilcode.util.ResourceUtils
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.entity.Product
import com.zenmetix.fhdsj.aligames.entity.RawData

class ProductDao {

    companion object {
        /**
         * Shared and append-only, so duplicate rows give duplicate products.
         */
        val datas = mutableListOf<Product>()

        fun filterRawData(rawData: RawData) {
            // A row without a product name adds nothing.
            if (TextUtils.isEmpty(rawData.nel_name)) {
                return
            }
            val product = Product(
                ResourceUtils.getDrawableIdByName(rawData.nel_icon),
                rawData.nel_name,
                rawData.nel_money,
                rawData.nel_receiver
            )
            product.taskId = rawData.taskId
            product.taskStep = rawData.step
            datas.add(product)
        }

        // 数据源
        fun data(): ArrayList<Product> {
            val products = arrayListOf<Product>()
            products.add(Product(0, "至尊海鲜套餐", 800, "小仙女").apply {
                taskId = 3
                taskStep = 0
            })
            return products
        }

        fun getMealList(): ArrayList<Product> {
            val mealList = arrayListOf<Product>()
            val topTaskId = TaskManager.tasks.last().taskId
            val topTaskStep = TaskManager.tasks.last().taskStep
            for (it in data()) {
                // The two checks cannot both hold, so each product is added at most once; for
                // example, top task 3 at step 0 keeps the task-3, step-0 set meal.
                if (topTaskId > it.taskId) {
                    mealList.add(it)
                }
                if (topTaskId == it.taskId && topTaskStep >= it.taskStep) {
                    mealList.add(it)

                }
            }
            return mealList
        }

        fun getReceiverList(targetName: String): MutableList<String> {
            val receiverList = mutableListOf<String>()
            receiverList.add("牛德华")
            receiverList.add("涛哥")
            receiverList.add("仙女")
            receiverList.add("小风")
            receiverList.add("小仙儿")
            // Three of the five fixed names, drawn at random.
            val newList = receiverList.shuffled().take(3).toMutableList()
            // When the target was not drawn, it is appended and the first pick is dropped, so the
            // result still holds three names with the target last; when it was drawn, its place
            // stays random.
            if (!newList.contains(targetName)) {
                newList.add(targetName)
                newList.removeAt(0)
            }
            return newList
        }
    }

}
