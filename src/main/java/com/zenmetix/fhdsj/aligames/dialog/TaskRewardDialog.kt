/*
 * Abstract dialog that shows a Task's content and reward and can only be left through its confirm
 * button, since cancelling and outside touches are disabled. Subclasses decide what confirming
 * does. task must be set before each show, because onStart reads it and onStop clears it. If task
 * is null, both texts keep their layout values.
 */
package com.zenmetix.fhdsj.aligames.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import com.alnedex.ui.dialog.AlnedexBaseDialog
import com.alnedex.ui.view.ShapeTextView
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.entity.Task

abstract class TaskRewardDialog(context: Context) : AlnedexBaseDialog(context) {

    var task: Task? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reward)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<ShapeTextView>(R.id.tv_confirm).setOnClickListener {
            onConfirmClick()
        }
    }

    override fun onStart() {
        super.onStart()
        task?.let {
            findViewById<TextView>(R.id.tv_content).text = it.content
            findViewById<TextView>(R.id.tv_reward).text = "奖励：${task?.reward}元"
        }
    }

    override fun onStop() {
        super.onStop()
        task = null
    }

    override fun onCloseClick() {

    }

    abstract fun onConfirmClick()

}
