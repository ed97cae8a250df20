/*
 * Simple dialog that shows text with a confirm button that dismisses it. Set text before showing,
 * because onStart copies it into the view each time the dialog starts.
 */
package com.zenmetix.fhdsj.aligames.dialog

import android.content.Context
import android.os.Bundle

import com.alnedex.ui.dialog.AlnedexBaseDialog
import com.alnedex.ui.view.ShapeTextView
import com.zenmetix.fhdsj.aligames.R

class TextDialog(context: Context) : AlnedexBaseDialog(context) {

    var text = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_text)

        findViewById<ShapeTextView>(R.id.tv_confirm).setOnClickListener {
            onCloseClick()
        }
    }

    override fun onCloseClick() {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        findViewById<ShapeTextView>(R.id.tv_text).text = text
    }
}
