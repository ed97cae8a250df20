/*
 * Shows one BoKe passed in the intent and keeps its confirm button disabled during a countdown of
 * timeDelay seconds. Once the button is enabled, a tap advances the entry's task in TaskManager.
 * It then either shows the inherited reward dialog or closes the screen.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.alnedex.ui.view.ShapeTextView
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.entity.BoKe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BoKeDetailActivity : GuideActivity() {

    companion object{

        val BO_KE = "BO_KE"

        /**
         * The BoKe is passed as a Serializable extra under BO_KE and read back in onCreate.
         */
        fun newIntent(context: Context,boKe: BoKe):Intent{

            val intent = Intent(context,BoKeDetailActivity::class.java)
            intent.putExtra(BO_KE,boKe)
            return intent
        }
    }
    var boKe : BoKe ?= null
    private var countdown: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bo_ke_detail)

        boKe = intent.getSerializableExtra(BO_KE) as BoKe
        findViewById<ShapeTextView>(R.id.tv_confirm).setOnClickListener {


            val task = TaskManager.findTaskByTaskId(boKe!!.taskId);
            // The step stored is one past the entry's taskStep. A true result shows the reward
            // dialog for the task, and false finishes the activity.
            val complete = TaskManager.setStep(boKe!!.taskId,boKe!!.taskStep + 1)
            if(complete){
                rewardDialog?.task = task
                rewardDialog?.show();
            }else{
                finish()
            }
        }

        findViewById<TextView>(R.id.tv_title).setText(boKe?.title)
        findViewById<TextView>(R.id.tv_content).setText(boKe?.content)

        // Emits 0 through timeDelay, the first value after 1 ms and the rest every 1000 ms. With
        // timeDelay 3, the label reads 3s, 2s and 1s, and the tick for 3 enables the button.
        countdown = Observable.intervalRange(0, boKe!!.timeDelay + 1L,1,1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val cTime = boKe!!.timeDelay - it
                val text = "关闭(" +cTime+"s)";
                findViewById<ShapeTextView>(R.id.tv_confirm).setText(text);
                // Only the final tick enables the button, and every earlier tick keeps it greyed
                // and disabled.
                val enable =  it.toInt() == boKe?.timeDelay
                val color = Color.parseColor(if(enable)"#2A7DF4" else "#CECECE")
                findViewById<ShapeTextView>(R.id.tv_confirm).setSolidColor(color);
                findViewById<ShapeTextView>(R.id.tv_confirm).isEnabled = enable;
                if(enable){
                    // Replaces the 0s label set on the final tick with the plain close label.
                    findViewById<ShapeTextView>(R.id.tv_confirm).setText("关闭");
                }
            },{})
    }

    // The countdown stops with the screen, so it no longer updates its views.
    override fun onDestroy() {
        super.onDestroy()
        countdown?.dispose()
    }
}
