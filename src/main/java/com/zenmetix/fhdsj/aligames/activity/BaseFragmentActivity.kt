/*
 * Shows one fragment at a time in R.id.content by hiding and showing fragments rather than
 * replacing them. Each fragment is tagged with its class name, and that tag is saved with the
 * instance state so the current fragment can be found again after the activity is recreated.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenmetix.fhdsj.aligames.R

open class BaseFragmentActivity : BaseActivity() {

    var cFragment:Fragment ?= null

    val FRAGMENT_TAG = "FRAGMENT_TAG"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(savedInstanceState != null){
            cFragment = findFragment(savedInstanceState.getString(FRAGMENT_TAG))
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        cFragment = findFragment(savedInstanceState.getString(FRAGMENT_TAG))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cFragment?.let { outState.putString(FRAGMENT_TAG, getFragmentTag(it)) }
    }

    fun showFragment(fragment: Fragment){
        val fm = supportFragmentManager
        // When the same instance is already current, there is nothing to commit.
        if(cFragment == fragment)return
        val ts = fm.beginTransaction()
        // Tags are class names, so if a fragment of this class already exists, that instance is
        // shown and the one passed in is ignored.
        var fra = fm.findFragmentByTag(getFragmentTag(fragment))
        if(fra == null){
            fra = fragment
            ts.add(R.id.content,fragment,getFragmentTag(fragment))
        }
        if(cFragment != null){
            ts.show(fra).hide(cFragment!!)
        }else{
            ts.show(fra)
        }
        cFragment = fra
        // Allows the commit even after the state has been saved, at the cost of the change
        // possibly being lost on recreation.
        ts.commitAllowingStateLoss()
    }

    fun findFragment(tag:String?):Fragment?{
        return supportFragmentManager.findFragmentByTag(tag)
    }

    fun getFragmentTag(fragment: Fragment):String{
        return fragment.javaClass.name
    }

    fun getCurrentFragent():Fragment?{
        return cFragment
    }
}
