/*
 * Starts the app as the launcher does and checks which screen the splash screen opens next, along
 * with the data it stores on the way. The choice depends on whether a login is stored and on the
 * admin isMpinEnable flag.
 */
package jd.online

import jd.online.ui.auth.MpinLoginActivity
import jd.online.ui.auth.SignUpActivity
import jd.online.ui.home.HomeActivity
import jd.online.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.backend.BackendServer

class StartTest : AppTestBase() {

    private fun startFromLauncher(): String {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)
        launch(SplashActivity::class.java, launcher)
        return nextStarted().component!!.className
    }

    @Test
    fun newInstallLoadsAdminDetailsAndOpensSignUp() {
        assertEquals(SignUpActivity::class.java.name, startFromLauncher())
        assertEquals(backend.admin.whatsapp_number, app.mPrefUtils.getAdminDetails()?.whatsapp_number)
    }

    @Test
    fun storedLoginLoadsProfileAndOpensMpinLoginWhenTheFlagIsOn() {
        storeLogin()
        assertEquals(MpinLoginActivity::class.java.name, startFromLauncher())
        assertEquals(BackendServer.ACTIVE_MOBILE, app.mPrefUtils.getProfileDetails()?.member_mobile)
    }

    @Test
    fun storedLoginOpensHomeWhenTheMpinFlagIsZero() {
        // The seeded admin settings have isMpinEnable "1". Setting "0" before launch is expected
        // to send a stored login straight to HomeActivity instead of MpinLoginActivity.
        backend.admin = backend.admin.copy(isMpinEnable = "0")
        storeLogin()
        assertEquals(HomeActivity::class.java.name, startFromLauncher())
    }
}
