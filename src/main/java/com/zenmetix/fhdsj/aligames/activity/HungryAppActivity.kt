/*
 * Lists meal products from ProductDao and uses the inherited guide queue to highlight a row's
 * download icon. Tapping a row records the product's task step through TaskManager, moves on to
 * the next guide and opens MealSendActivity for that product.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.adapter.MealAdapter
import com.zenmetix.fhdsj.aligames.dao.ProductDao
import com.zenmetix.fhdsj.aligames.entity.Product

class HungryAppActivity: GuideActivity() {
    val datas = ArrayList<Product>()
    var adapter: MealAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hungry)
        adapter = object : MealAdapter(datas) {
            override fun onItemConvert(
                holder: BaseViewHolder,
                item: Product,
            ) {
                // Runs on every bind, but the id set keeps only the first registration of id 10.
                // The guide therefore targets the icon of the first row bound.
                addGuideView(holder.getView(R.id.iv_download),10)
            }
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val product = datas[position]
            TaskManager.setStep(product.taskId,product.taskStep)
            // Dismisses the current overlay and tries the next queued entry before
            // MealSendActivity starts.
            showNextGuideView()
            startActivity(MealSendActivity.newIntent(
                this@HungryAppActivity,product)
            )


        }
        // Registers the icon id for the adapter's child-click events.
        adapter?.addChildClickViewIds(R.id.iv_download)
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        // Rows are loaded after the adapter is attached, then the whole list is refreshed.
        datas.addAll(ProductDao.getMealList())
        adapter?.notifyDataSetChanged()
    }
}
