/*
 * Runs the app once under Robolectric against the local backend and reports where it lands. It
 * starts the launcher activity, then starts each activity the app opens in its own package, until
 * three seconds pass with none. It then prints the visible texts of the last screen and draws its
 * decor view into a PNG. The backend is stopped in finally, even when a screen fails to start.
 */
package jd.online

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.net.URI
import java.time.Duration
import jd.online.utils.Constants
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/**
 * The start command (README): starts the backend stand-in from stubs/, then lets Robolectric create
 * App and the launcher activity as Android does, follows the screens the app opens, prints the text
 * of the screen it reaches and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // The server listens on the port named in BASE_URL so the app's requests reach it
        // unchanged; URI.port is -1 when the URL names no port.
        val backend = BackendServer(URI(Constants.UrlsAndPaths.BASE_URL).port).apply { start() }
        try {
            val app = RuntimeEnvironment.getApplication()
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            // Each pass builds one screen. Resetting intent to null ends the loop unless the app
            // starts another of its own activities within the window.
            while (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                // setup() takes the activity through create, start and resume and makes it
                // visible, so whatever it does on creation begins here.
                activity = Robolectric.buildActivity(cls, intent).setup().get()
                intent = null
                // Three quiet seconds with no new screen of the app's own mean it has settled.
                val end = System.currentTimeMillis() + 3000
                while (intent == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    // Activities outside the app's package, such as a browser intent, are ignored:
                    // they neither end the wait nor get built.
                    intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
                    Thread.sleep(10)
                }
            }
            // The last screen built is the one reported; activity!! throws if the package has no
            // launch intent.
            val root = activity!!.window.decorView
            println("Screen: ${activity.javaClass.simpleName}")
            printTexts(root)
            // The bitmap takes the decor view's laid-out size; a zero width or height makes
            // createBitmap throw.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // FileOutputStream does not create folders, so the target directory must already
            // exist.
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/screen.png")
        } finally {
            backend.stop()
        }
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown) return
        // An empty field shows its hint, as the screen does.
        if (view is TextView) view.text.ifBlank { view.hint ?: "" }.let { if (it.isNotBlank()) println("  $it") }
        // Depth first, in child order, so texts print in the order the layout holds them.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
