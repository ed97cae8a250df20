/*
 * Lets the player choose who receives a Product and checks the choice. newIntent puts the Product
 * into the Intent as an extra, and onCreate reads it back. ProductDao supplies the candidate
 * names, built from the product's receiver. The list works as a single choice: selectedPosition
 * decides which row's check box is ticked, and a tap moves it. The order button compares the
 * selected name with product.receiver. A wrong pick shows a text dialog, while a correct one may
 * advance the task and show the reward dialog, whose confirm leads to toMain. Both the list tap
 * and the order button also advance the guide overlay.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnedex.ui.view.ShapeTextView
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.dao.ProductDao
import com.zenmetix.fhdsj.aligames.dialog.TaskRewardDialog
import com.zenmetix.fhdsj.aligames.entity.Product

class MealSendActivity: GuideActivity() {
    companion object{
        val MEAL="MEAL"
        fun newIntent(context: Context, product: Product):Intent{
            val intent=Intent(context,MealSendActivity::class.java)
            intent.putExtra(MEAL,product)
            return intent
        }
    }

    var adapter:BaseQuickAdapter<String,BaseViewHolder>?=null
    /**
     * Starts at 0, so the first row is pre-selected before any tap.
     */
    var selectedPosition:Int=0
    val datas=ArrayList<String>()
    var product: Product?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_meal_send)

        product=intent.getSerializableExtra(MEAL) as Product
        rewardDialog = object :TaskRewardDialog(this){
            override fun onConfirmClick() {
                toMain()
            }
        }
        adapter=object : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_meal_send,datas){
            override fun convert(holder: BaseViewHolder, item: String) {
                // Each row compares its own position with selectedPosition, so redrawing the whole
                // list after a tap leaves exactly one box checked.
                val checked=holder.adapterPosition==selectedPosition
                holder.setText(R.id.tv_name,item)
                holder.getView<CheckBox>(R.id.cb).isChecked=checked

            }
        }
        adapter?.setOnItemClickListener{adapter, view, position ->
            selectedPosition = position
            // The full refresh is needed to clear the previously checked row as well as check the
            // new one.
            adapter.notifyDataSetChanged()
            showNextGuideView()
        }
        findViewById<RecyclerView>(R.id.rv).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv).adapter=adapter

        datas.addAll(ProductDao.getReceiverList(product!!.receiver))
        adapter?.notifyDataSetChanged()

        findViewById<ShapeTextView>(R.id.tv_order).setOnClickListener {
            if(datas[selectedPosition]!=product?.receiver){
                textDialog?.text = "哎呀，点错人啦！要饿肚子啦！"
                textDialog?.show()
            }else{
                // The task advances only on a correct delivery, and the reward shows only when
                // setStep pays it. A wrong pick just shows the message and can be retried.
                if (TaskManager.setStep(product!!.taskId,product!!.taskStep+1)) {
                    // The task is read again after setStep has run, so the dialog gets the task as
                    // it is after the step change.
                    rewardDialog?.task = TaskManager.findTaskByTaskId(product!!.taskId)
                    rewardDialog?.show()
                }
            }
            showNextGuideView()

        }
        // Guide steps 11 and 12 point first at the list and then at the order button, matching the
        // order in which the player uses them.
        addGuideView(findViewById<RecyclerView>(R.id.rv),11)
        addGuideView(findViewById<ShapeTextView>(R.id.tv_order),12)

    }
}
