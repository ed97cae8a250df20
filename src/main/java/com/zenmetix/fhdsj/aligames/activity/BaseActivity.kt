/*
 * Base screen that locks every subclass to portrait and builds two dialogs in onCreate. The reward
 * dialog is set up so that its confirm button dismisses it and opens MainActivity.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenmetix.fhdsj.aligames.dialog.TaskRewardDialog
import com.zenmetix.fhdsj.aligames.dialog.TextDialog

open class BaseActivity : AppCompatActivity() {

    var textDialog : TextDialog ?= null

    var rewardDialog : TaskRewardDialog?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        textDialog = TextDialog(this)
        rewardDialog = object :TaskRewardDialog(this){
            override fun onConfirmClick() {
                dismiss()
                toMain()
            }
        }
    }

    /**
     * Uses a plain intent with no flags, so the calling activity stays on the back stack.
     */
    fun toMain(){
        startActivity(Intent(this,MainActivity::class.java))
    }
}
