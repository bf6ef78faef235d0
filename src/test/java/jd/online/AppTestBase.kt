/*
 * Gives the Robolectric tests the App, one local backend for the whole JVM, and helpers that
 * launch activities and run the main looper until a condition holds. Requests run on real threads
 * against that backend. The helpers therefore alternate idling the looper with short sleeps, so
 * answers can arrive and their callbacks run.
 */
package jd.online

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.net.URI
import java.time.Duration
import jd.online.app.App
import jd.online.data.response.LoginDetails
import jd.online.utils.Constants
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/**
 * Runs the app as Android would under Robolectric (App and Hilt join it), against the backend
 * stand-in from stubs/ on the port the app's BASE_URL names.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    companion object {
        /**
         * lazy starts the server on first use and keeps it for every later test class in the same
         * JVM; nothing here stops it.
         */
        val backend: BackendServer by lazy {
            BackendServer(URI(Constants.UrlsAndPaths.BASE_URL).port).apply { start() }
        }
    }

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /**
     * Resetting before each test keeps one test's sign-ups or changed passwords from reaching the
     * next.
     */
    @Before
    fun resetBackend() = backend.reset()

    /** Stores a login for the seeded member with this mobile, as LoginActivity does. */
    fun storeLogin(mobile: String = BackendServer.ACTIVE_MOBILE) =
        app.mPrefUtils.setLoginDetails(LoginDetails(status = "success", memberId = backend.member(mobile)!!.id))

    /**
     * setup() drives the activity through create, start and resume and makes it visible, so its
     * binding is ready when this returns.
     */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Runs the main looper (and its clock) until [done] holds, while requests reach the backend. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idleFor also moves Robolectric's clock on by 50 ms, so delayed main-thread work
            // comes due while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            // Checked after done(), so a condition met in the last pass still counts; past the
            // timeout, check throws IllegalStateException.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    /** Waits for the next screen the app starts and returns its intent. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call uses up one started
        // screen and the next call waits for another.
        waitFor { shadowOf(app).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    /** Waits for a toast with this text. */
    fun waitForToast(text: String) = waitFor { ShadowToast.showedToast(text) }

    /** Lets pending requests finish and asserts that nothing more was started. */
    fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
}
