/*
 * Starts the launcher activity under Robolectric and checks the home screen it builds. It covers
 * the application class, gold, the current task and reward, the clock format, the app grid's names
 * and the badge on its last entry. A second test recreates the activity and checks which fragments
 * are hidden afterwards.
 */
package com.zenmetix.fhdsj.aligames

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.fhdsj.aligames.activity.MainActivity
import com.zenmetix.fhdsj.aligames.fragment.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** The manifest's MainApp and MainActivity show the clock, gold, task 1 and the app grid. */
    @Test
    fun startShowsHomeScreen() {
        // The application is created from the manifest before any activity, so this pins the
        // manifest's application class.
        assertEquals(MainApp::class.java, RuntimeEnvironment.getApplication().javaClass)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs work posted to the main looper during startup before any view is read.
        shadowOf(Looper.getMainLooper()).idle()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("0", text(R.id.tv_money))
        assertEquals("交一个新朋友", text(R.id.tv_task))
        assertEquals("奖励：1000元", text(R.id.tv_reward))
        // Only the shape is pinned: two digits, a colon, two digits, as in 08:05.
        assertTrue(text(R.id.tv_time).matches(Regex("\\d\\d:\\d\\d")))
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // Reads attached children rather than the adapter count, so all five rows must have been
        // laid out.
        val names = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        assertEquals(listOf("设置", "软件宝", "短信", "电话", "微信"), names)
        // Child 4 is the fifth and last grid entry, the one expected to carry the badge showing 1.
        val badge = rv.getChildAt(4).findViewById<TextView>(R.id.tv_label)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("1", badge.text.toString())
    }

    /** A fragment shown before the activity is recreated is still hidden when the next one is shown. */
    @Test
    fun recreationKeepsTheShownFragment() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The lookups below expect showFragment to tag each fragment with its class name.
        controller.get().showFragment(Fragment())
        shadowOf(Looper.getMainLooper()).idle()
        // Destroys and rebuilds the activity, so its fragment manager restores the fragments from
        // saved state.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fm = controller.get().supportFragmentManager
        // After recreation the restored plain Fragment must still be hidden while HomeFragment is
        // visible.
        assertTrue(fm.findFragmentByTag(Fragment::class.java.name)!!.isHidden)
        assertFalse(fm.findFragmentByTag(HomeFragment::class.java.name)!!.isHidden)
    }
}
