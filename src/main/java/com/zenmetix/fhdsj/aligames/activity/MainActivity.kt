/*
 * Shows the home screen and connects this activity to a game SDK's exit flow. onCreate shows a
 * HomeFragment, reusing one found under its class name if there is one. It then registers an event
 * receiver with GameSdk and creates and initialises the JiuYou helper. Pressing Back never closes
 * the screen directly: it calls endSdk on that helper. The receiver's handler for event 15 then
 * finishes every activity, and its handler for event 16 does nothing.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import cn.gundam.sdk.shell.GameSdk
import cn.gundam.sdk.shell.even.SDKEventReceiver
import cn.gundam.sdk.shell.even.Subscribe
import com.blankj.utilcode.util.ActivityUtils
import com.alnedex.jiuyou.JiuYouSdkUtils
import com.zenmetix.fhdsj.aligames.R
import com.zenmetix.fhdsj.aligames.fragment.HomeFragment

class MainActivity: GuideActivity() {
    var homeFragment : Fragment?=null;
    var utils :JiuYouSdkUtils?=null

    private val eventReceiver: SDKEventReceiver = object : SDKEventReceiver() {
        @Subscribe(event = [15])
        private fun onExitSucc() { //退出成功，关闭所有页面
            ActivityUtils.finishAllActivities()
        }

        @Subscribe(event = [16])
        private fun onExitCanceled() {}
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The class name is the lookup key, so a fragment already held by the activity is shown
        // again rather than a second HomeFragment being created.
        homeFragment = findFragment(HomeFragment::class.java.name)
        if (homeFragment == null) homeFragment = HomeFragment()
        showFragment(homeFragment!!)
        // The receiver is registered before the helper is created and initialised.
        GameSdk.register(eventReceiver)
        utils=JiuYouSdkUtils(this)
        utils?.initSdk(1337186)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //拦截返回物理按键
        if (keyCode == KeyEvent.KEYCODE_BACK) { //运行退出
            utils?.endSdk()
            return true
        }
        // Keys other than Back report unhandled without going through super.onKeyDown.
        return false
    }
}
