/*
 * Binds the first two wallpaper entries to the left and right set buttons. Each button works the
 * same way. An unmarked entry shows its tip. A marked entry advances its task to taskStep + 1 and
 * shows the reward dialog when setStep returns true. The list is read once in onCreate.
 */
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
        val wallPaperList = SettingDao.getWallPaperList()
        // Indexes 0 and 1 require the list to hold at least two entries, or onCreate throws.
        val leftData = wallPaperList[0]
        val rightData = wallPaperList[1]

        findViewById<ShapeTextView>(R.id.tv_set_left).setOnClickListener {
            if (!leftData.mark) {
                textDialog?.text = leftData.tip
                textDialog?.show()
            } else {
                // The task is looked up before its step is advanced, and the reward dialog shows
                // only when setStep pays the reward.
                val task = TaskManager.findTaskByTaskId(leftData.taskId)
                if (TaskManager.setStep(leftData.taskId, leftData.taskStep + 1)) {
                    rewardDialog?.task = task
                    rewardDialog?.show()
                }
            }
        }

        findViewById<ShapeTextView>(R.id.tv_set_right).setOnClickListener {
            if (!rightData.mark) {
                textDialog?.text = rightData.tip
                textDialog?.show()
            } else {
                // Same order as the left button, applied to the second entry: the task is looked
                // up first, then its step is advanced.
                val task = TaskManager.findTaskByTaskId(rightData.taskId)
                if (TaskManager.setStep(rightData.taskId, rightData.taskStep + 1)) {
                    rewardDialog?.task = task
                    rewardDialog?.show()
                }
            }
        }
    }
}
