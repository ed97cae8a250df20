/*
 * Checks that Back on the home screen raises an AlertDialog. Its negative button leaves the app
 * running, and its positive button finishes every open activity.
 */
package com.zenmetix.fhdsj.aligames.activity

import android.app.AlertDialog
import android.view.KeyEvent
import com.zenmetix.fhdsj.aligames.idle
import com.zenmetix.fhdsj.aligames.resetGame
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ExitTest {

    @Before
    fun setUp() = resetGame()

    /**
     * Sends only the key-down of Back. It then presses the requested button on the newest
     * AlertDialog and idles so the click's posted work runs.
     */
    private fun back(main: MainActivity, button: Int) {
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        idle()
    }

    /** Back asks the SDK to exit; cancelling keeps the app, confirming finishes every screen. */
    @Test
    fun backAsksThenExits() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A second open activity shows that confirming finishes more than the home screen.
        val other = Robolectric.buildActivity(TTGActivity::class.java).setup().get()
        back(main, AlertDialog.BUTTON_NEGATIVE)
        // Cancelling must leave the home activity open.
        assertFalse(main.isFinishing)
        back(main, AlertDialog.BUTTON_POSITIVE)
        assertTrue(main.isFinishing)
        assertTrue(other.isFinishing)
    }
}
