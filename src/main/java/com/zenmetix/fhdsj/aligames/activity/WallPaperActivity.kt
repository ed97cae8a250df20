package com.zenmetix.fhdsj.aligames.activity

import android.os.Bundle
import com.alnedex.ui.view.ShapeTextView
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.TaskManager
import com.zenmetix.fhdsj.aligames.dao.SettingDao

class WallPaperActivity : GuideActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wall_paper)
        // The wallpaper list must have at least two entries; index 0 feeds the left button and
        // index 1 the right.
        val wallPaperList = SettingDao.getWallPaperList()
        val leftData = wallPaperList[0]
        val rightData = wallPaperList[1]

        findViewById<ShapeTextView>(R.id.tv_set_left).setOnClickListener {
            val data = leftData
            // An unmarked entry shows its tip instead of advancing the task.
            if (!data.mark) {
                textDialog?.text = data.tip
                textDialog?.show()
            } else {
                // The task is looked up before its step is advanced, and the reward dialog shows
                // only when setStep pays the reward.
                val task = TaskManager.findTaskByTaskId(data.taskId)
                if (TaskManager.setStep(data.taskId, data.taskStep + 1)) {
                    rewardDialog?.task = task
                    rewardDialog?.show()
                }
            }
        }

        findViewById<ShapeTextView>(R.id.tv_set_right).setOnClickListener {
            val data = rightData
            val tip = data.tip
            if (!data.mark) {
                textDialog?.text = tip
                textDialog?.show()
            } else {
                val task = TaskManager.findTaskByTaskId(data.taskId)
                if (TaskManager.setStep(data.taskId, data.taskStep + 1)) {
                    rewardDialog?.task = task
                    rewardDialog?.show()
                }
            }
        }
    }
}
