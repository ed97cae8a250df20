/*
 * Drives the launcher activity through its Robolectric lifecycle and lets two seconds of
 * main-looper time pass. It then walks the decor view to print its visible texts and renders the
 * view into a PNG. main runs the class through JUnitCore instead of a build test runner. It prints
 * every failure's trace and turns the result into the process exit code.
 */
package com.zenmetix.fhdsj.aligames

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenmetix.fhdsj.aligames.activity.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start: runs the manifest's MainApp and the launcher MainActivity under Robolectric, prints
 * the texts on the home screen and saves a screenshot to target/launch.png.
 * Run with `mvn -q test-compile exec:exec@launch` (not a *Test, so surefire skips it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {

    @Test
    fun launch() {
        // setup() runs create, start and resume and makes the window visible, so the views are
        // attached and laid out.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main looper is paused under Robolectric, so delayed work posted during startup runs
        // only when its clock is advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = activity.window.decorView
        printTexts(root)
        // The qualifiers give a 360x640 dp screen, which is 720x1280 px at xhdpi's factor of 2.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Real pixels come out only because the class requests NATIVE graphics mode.
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory, so FileOutputStream throws if
        // target does not exist there.
        val file = File("target/launch.png")
        // use closes the stream even when compress throws. PNG is lossless, so the quality value
        // 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // Returning here skips the whole subtree, because children of an invisible or gone parent
        // are not shown either.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        // Depth-first in child order, so texts print in layout tree order.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Has Robolectric instrument the Android framework jars at runtime instead of loading
            // pre-instrumented ones.
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(LaunchApp::class.java)
            // runClasses attaches no printing listener, so failures would otherwise go unseen.
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
