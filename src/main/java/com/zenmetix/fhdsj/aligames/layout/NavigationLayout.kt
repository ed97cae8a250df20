/*
 * Builds a navigation bar with back, home and task buttons that keeps BackgroundTaskDialog.taskMap
 * in step with the hosting activity. Back drops the current task's entry and finishes the
 * activity. Home and task first store a screenshot under the task id unless the host is
 * MainActivity, then either start MainActivity or show the dialog. homeClickListener runs before
 * the home navigation.
 */
package com.zenmetix.fhdsj.aligames.layout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ConvertUtils
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.activity.MainActivity
import com.zenmetix.fhdsj.aligames.dialog.BackgroundTaskDialog

class NavigationLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var homeClickListener: View.OnClickListener? = null;
    var backgroundTaskClickListener: View.OnClickListener? = null;
    var backgroundTaskDialog: BackgroundTaskDialog? = null;
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_navigation, this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // The entry is dropped before finishing so a closed screen is not left in the map; a
            // non-Activity host does nothing here.
            removeTask();
            if (this.context is Activity) {
                (this.context as Activity).finish();
            }
        }

        findViewById<ImageView>(R.id.iv_home).setOnClickListener {
            homeClickListener?.onClick(it);
            if (this.context !is MainActivity) {
                saveTask();
            }
            val intent = Intent(this.context, MainActivity::class.java);
            this.context.startActivity(intent);
        }

        findViewById<ImageView>(R.id.iv_task).setOnClickListener {
            if (context !is MainActivity) {
                saveTask();
            }
            backgroundTaskDialog?.show();
        }
        // The click listeners read this field only when clicked, so creating it after they are set
        // works; a null context throws here.
        backgroundTaskDialog = BackgroundTaskDialog(context!!);
    }

    // Remembers a snapshot of the current activity so it can be shown in the task dialog
    private fun saveTask() {
        if (context is Activity) {
            val activity = (context as Activity);
            val taskId = activity.taskId;
            // Renders the window's decor view, so the snapshot shows the screen as it looks at
            // click time, before any navigation.
            val bitmap = ConvertUtils.view2Bitmap(activity.window.decorView);
            val data = BackgroundTaskDialog.Companion.Data(bitmap, taskId, activity::class.java);
            // Keyed by task id, so saving again from the same task replaces the earlier snapshot
            // instead of adding another.
            BackgroundTaskDialog.taskMap.put(taskId, data);
        }
    }

    private fun removeTask() {
        if (context is Activity) {
            val activity = (context as Activity);
            BackgroundTaskDialog.taskMap.remove(activity.taskId);
        }
    }
}
