/*
 * Drives the sign-in screens against the stub backend: password login, MPIN login and the splash
 * update check. Each test launches a screen, fills its bound fields, clicks, and then checks the
 * next started screen, a toast, the stored preferences or a dialog. The backend's admin record
 * decides both what the login screen waits for and where a successful login lands, so a test
 * changes backend.admin before launching to reach the other branch. Stored login state is shared
 * through app.mPrefUtils, which the MPIN tests seed with storeLogin before launch.
 */
package jd.online

import android.content.Intent
import android.widget.TextView
import jd.online.ui.auth.LoginActivity
import jd.online.ui.auth.MpinLoginActivity
import jd.online.ui.auth.NewMpinActivity
import jd.online.ui.home.HomeActivity
import jd.online.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer.Companion.ACTIVE_MOBILE
import stubs.backend.BackendServer.Companion.ACTIVE_MPIN
import stubs.backend.BackendServer.Companion.ACTIVE_PASSWORD

class AuthScreensTest : AppTestBase() {

    /**
     * Waits until the admin details that the screen fetches on start are stored and equal the
     * backend's record, so the fields are filled and clicked only after that startup request has
     * finished.
     */
    private fun loginScreen(mobile: String, password: String) = launch(LoginActivity::class.java).apply {
        waitFor { app.mPrefUtils.getAdminDetails() == backend.admin }
        binding.etLoginMobile.setText(mobile)
        binding.etConfirmPass.setText(password)
    }

    @Test
    fun loginStoresTheLoginAndProfileAndOpensMpinLoginOrHomeByTheAdminFlag() {
        loginScreen(ACTIVE_MOBILE, ACTIVE_PASSWORD).binding.loginTv.performClick()
        // With MPIN enabled in the default admin record, a good login starts MPIN login with the
        // member id as regMember and stores both that id and the member's profile.
        val mpin = nextStarted()
        assertEquals(MpinLoginActivity::class.java.name, mpin.screen())
        assertEquals(backend.member(ACTIVE_MOBILE)!!.id, mpin.getStringExtra("regMember"))
        assertEquals(backend.member(ACTIVE_MOBILE)!!.id, app.mPrefUtils.getUserId())
        assertEquals(ACTIVE_MOBILE, app.mPrefUtils.getProfileDetails()?.member_mobile)

        // With MPIN disabled the same login goes straight to Home; a fresh screen is launched so
        // that it fetches and stores the changed admin record.
        backend.admin = backend.admin.copy(isMpinEnable = "0")
        val screen = loginScreen(ACTIVE_MOBILE, ACTIVE_PASSWORD)
        assertEquals(HomeActivity::class.java.name, opens(screen.binding.loginTv).screen())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun loginRefusesBadFieldsBeforeAnyRequestAndReportsAWrongPair() {
        // Fields are checked in order: an empty mobile and then a five-digit one both get the
        // mobile message, and only once the mobile is valid does the empty password get its own
        // message.
        val screen = loginScreen("", "")
        val login = { screen.binding.loginTv.performClick() }
        assertEquals(str(R.string.please_enter_valid_mobile), toastOf(login))
        screen.binding.etLoginMobile.setText("98765")
        assertEquals(str(R.string.please_enter_valid_mobile), toastOf(login))
        screen.binding.etLoginMobile.setText(ACTIVE_MOBILE)
        assertEquals(str(R.string.please_enter_password), toastOf(login))
        // No request was made: its LOADING state would have shown the progress dialog
        assertNull(ShadowDialog.getLatestDialog())
        screen.binding.etConfirmPass.setText("wrong")
        // A wrong password passes the local checks and reaches the backend, whose refusal is shown
        // as a toast and leaves no login stored.
        assertEquals(str(R.string.mobile_number_or_password_is_wrong), toastOf(login))
        assertNull(app.mPrefUtils.getLoginDetails())
    }

    @Test
    fun loginWhatsAppAndCallUseTheAdminNumbers() {
        val support = loginScreen("", "").binding.layoutSupport
        // Both support links are built from the admin record the screen waited for in loginScreen,
        // so they follow any change made to backend.admin.
        assertEquals("https://wa.me/${backend.admin.whatsapp_number}", opens(support.llWhatsApp).dataString)
        assertEquals("tel:${backend.admin.mobile}", opens(support.llCall).dataString)
    }

    @Test
    fun fourMpinDigitsSubmitByThemselvesAndTheRightOneOpensHome() {
        storeLogin()
        val screen = launch(MpinLoginActivity::class.java)
        // Typing the fourth digit is enough to submit; no button is clicked before Home is
        // started.
        screen.binding.etConfirmPass.setText(ACTIVE_MPIN)
        assertEquals(HomeActivity::class.java.name, nextStarted().screen())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun mpinSubmitRefusesEmptyOrShortAndReportsAWrongOneAndForgotOpensNewMpin() {
        storeLogin()
        val screen = launch(MpinLoginActivity::class.java)
        val submit = { screen.binding.tvSubmit.performClick() }
        assertEquals(NewMpinActivity::class.java.name, opens(screen.binding.tvForgotMpin).screen())
        assertEquals(str(R.string.please_enter_mpin), toastOf(submit))
        screen.binding.etConfirmPass.setText("12")
        assertEquals(str(R.string.please_enter_valid_mpin), toastOf(submit))
        // A four-digit wrong MPIN is submitted by typing alone and refused by the backend; once
        // the member's stored MPIN is changed to that value, a plain submit opens Home.
        assertEquals(str(R.string.wrong_mpin), toastOf { screen.binding.etConfirmPass.setText("9999") })
        backend.member(ACTIVE_MOBILE)!!.mpin = "9999"
        assertEquals(HomeActivity::class.java.name, opens(screen.binding.tvSubmit).screen())
    }

    @Test
    fun aNewServerVersionShowsTheUpdateDialogWhoseButtonOpensTheStoredLink() {
        // Setting the backend's version to 2.0 makes splash show the update dialog and store the
        // backend's update link.
        backend.appVersion = "2.0"
        launch(SplashActivity::class.java)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(backend.appUpdateUrl, app.mPrefUtils.getAppUpdateUrl())
        // Letting pending work run first makes the null check below prove that splash starts no
        // other screen while the dialog is up.
        settle()
        assertNull(shadowOf(app).nextStartedActivity)
        val update = opens(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.installBtn))
        assertEquals(Intent.ACTION_VIEW, update.action)
        assertEquals(backend.appUpdateUrl, update.dataString)

        // A new version with no link: the button only closes the dialog
        backend.appUpdateUrl = null
        launch(SplashActivity::class.java)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.installBtn).performClick()
        // Both conditions are checked together: the dialog has closed and no link was opened.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing && shadowOf(app).nextStartedActivity == null)
    }
}
