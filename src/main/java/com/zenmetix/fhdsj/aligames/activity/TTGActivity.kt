/*
 * Shows the activity_ttg layout and adds no behaviour beyond BaseActivity.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.os.Bundle
import com.zenmetix.fhdsj.aligames.R

class TTGActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ttg)
    }
}
