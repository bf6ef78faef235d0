/*
 * Drives the account screens end to end against the local backend: sign-up with its OTP, forgot
 * and change password, and MPIN setup and login. Each test builds activities with launch, types
 * into their bindings and clicks. It then waits for a toast, a started activity or a change in the
 * member the backend stores; the backend is reset before every test. started takes the next
 * started intent and checks its class. A test follows a screen change by launching that intent
 * itself.
 */
package jd.online

import android.view.View
import jd.online.ui.auth.ChangePasswordActivity
import jd.online.ui.auth.ForgotPasswordActivity
import jd.online.ui.auth.LoginActivity
import jd.online.ui.auth.MpinLoginActivity
import jd.online.ui.auth.NewMpinActivity
import jd.online.ui.auth.NewPasswordActivity
import jd.online.ui.auth.OtpVerificationActivity
import jd.online.ui.auth.SignUpActivity
import jd.online.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer.Companion.ACTIVE_MOBILE
import stubs.backend.BackendServer.Companion.ACTIVE_MPIN
import stubs.backend.BackendServer.Companion.ACTIVE_PASSWORD

class AccountTest : AppTestBase() {

    /**
     * A mobile with no member until a test signs it up; the reset before each test clears it
     * again.
     */
    private val mobile = "9012345678"

    /** Clicks and expects this warning at once, before anything is sent. */
    private fun warns(button: View, text: String) {
        button.performClick()
        // The toast is read right after the click, with no looper run, so the warning must come
        // from the click handler itself.
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    private fun started(cls: Class<*>) = nextStarted().also { assertEquals(cls.name, it.component!!.className) }

    /** Logs in through LoginActivity; true when the login is stored. */
    private fun logsIn(mobile: String, password: String): Boolean {
        // Reset so that a refusal toast from an earlier login in the same test cannot end this
        // wait early.
        ShadowToast.reset()
        launch(LoginActivity::class.java).binding.apply {
            etLoginMobile.setText(mobile); etConfirmPass.setText(password); loginTv.performClick()
        }
        // Waits for either outcome, the stored login or the refusal toast, so a wrong password
        // returns false quickly instead of timing out.
        waitFor { app.mPrefUtils.getLoginDetails() != null || ShadowToast.showedToast("Mobile number or password is wrong") }
        return app.mPrefUtils.getLoginDetails() != null
    }

    private fun signUp(): OtpVerificationActivity {
        launch(SignUpActivity::class.java).binding.apply {
            etName.setText("New Player"); etMobile.setText(mobile); etPassword.setText("pass123"); etMpin.setText("2468")
            tvRegister.performClick()
        }
        // The OTP screen is built from the intent sign-up started, with whatever extras it
        // carries; the wait makes sure a code exists before tests read it.
        return launch(OtpVerificationActivity::class.java, started(OtpVerificationActivity::class.java)).also {
            waitFor { backend.lastOtp(mobile) != null }
        }
    }

    @Test
    fun signUpWithTheRightOtpLetsTheMemberLogIn() {
        signUp().binding.apply { etOtp.setText(backend.lastOtp(mobile)); tvVerify.performClick() }
        started(LoginActivity::class.java)
        // The MPIN typed on the sign-up form is what the backend stored once the OTP matched.
        assertEquals("2468", backend.member(mobile)!!.mpin)
        assertTrue(logsIn(mobile, "pass123"))
        assertEquals(backend.member(mobile)!!.id, app.mPrefUtils.getUserId())
    }

    @Test
    fun wrongOtpIsRefusedAndResendMakesANewCode() {
        val screen = signUp()
        val first = backend.lastOtp(mobile)!!
        // Picks a code that surely differs from the real one: 222222 when the sent code is 111111,
        // otherwise 111111.
        screen.binding.apply { etOtp.setText(if (first == "111111") "222222" else "111111"); tvVerify.performClick() }
        waitForToast("Wrong OTP")
        // No member exists after a wrong code, so the account is created only once an OTP matches.
        assertNull(backend.member(mobile))
        screen.binding.tvResend.performClick()
        // The wait ends only when the resend has produced a code different from the first one.
        waitFor { backend.lastOtp(mobile) != first }
        screen.binding.apply { etOtp.setText(backend.lastOtp(mobile)); tvVerify.performClick() }
        waitFor { backend.member(mobile) != null }
    }

    @Test
    fun signUpChecksItsFieldsAndLinksToLogin() {
        val screen = launch(SignUpActivity::class.java)
        screen.binding.apply {
            warns(tvRegister, "Please enter your name")
            etName.setText("New Player"); etMobile.setText("98765")
            warns(tvRegister, "Please enter a valid 10 digit mobile number")
            etMobile.setText(mobile)
            warns(tvRegister, "Please enter password")
            etPassword.setText("pass123"); etMpin.setText("12")
            warns(tvRegister, "Please enter a valid 4 digit MPIN")
            // Lets any request a click might have sent finish before checking that no screen was
            // started.
            settle()
            assertNull(shadowOf(app).nextStartedActivity)
            tvLogin.performClick()
        }
        started(LoginActivity::class.java)
        // Going to login finishes the sign-up screen rather than leaving it under the login
        // screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun forgotPasswordSetsANewPasswordAndOnlyItLogsIn() {
        launch(ForgotPasswordActivity::class.java).binding.apply {
            etMobile.setText(ACTIVE_MOBILE); tvSendOtp.performClick()
            waitFor { backend.lastOtp(ACTIVE_MOBILE) != null }
            etOtp.setText(backend.lastOtp(ACTIVE_MOBILE)); tvVerify.performClick()
        }
        launch(NewPasswordActivity::class.java, started(NewPasswordActivity::class.java)).binding.apply {
            etPassword.setText("fresh9"); etConfirmPassword.setText("fresh9"); tvSubmit.performClick()
        }
        waitForToast("Password changed successfully")
        // Both logins use the same seeded member: the old password must now fail and the new one
        // succeed.
        assertEquals(false, logsIn(ACTIVE_MOBILE, ACTIVE_PASSWORD))
        assertTrue(logsIn(ACTIVE_MOBILE, "fresh9"))
    }

    @Test
    fun passwordScreensCheckTheirFieldsAndWrongAnswers() {
        launch(ForgotPasswordActivity::class.java).binding.apply {
            etMobile.setText("12345")
            warns(tvSendOtp, "Please enter a valid 10 digit mobile number")
            etMobile.setText("9000000000"); tvSendOtp.performClick()
            waitForToast("Mobile number is not registered")
            etMobile.setText(ACTIVE_MOBILE); etOtp.setText("123")
            warns(tvVerify, "Please enter the 6 digit OTP")
        }
        launch(NewPasswordActivity::class.java).binding.apply {
            warns(tvSubmit, "Please enter password")
            etPassword.setText("a1"); etConfirmPassword.setText("a2")
            warns(tvSubmit, "Passwords do not match")
        }
        launch(ChangePasswordActivity::class.java).binding.apply {
            warns(tvSubmit, "Please enter old password")
            etOldPassword.setText(ACTIVE_PASSWORD)
            warns(tvSubmit, "Please enter password")
            etPassword.setText("a1"); etConfirmPassword.setText("a2")
            warns(tvSubmit, "Passwords do not match")
        }
        // The backend still holds the seeded password, so none of the refused submits reached it.
        settle()
        assertEquals(ACTIVE_PASSWORD, backend.member(ACTIVE_MOBILE)!!.password)
    }

    @Test
    fun changePasswordRefusesAWrongOldPasswordAndSaysWhenChanged() {
        storeLogin()
        val screen = launch(ChangePasswordActivity::class.java)
        screen.binding.apply {
            etOldPassword.setText("nope"); etPassword.setText("new123"); etConfirmPassword.setText("new123")
            tvSubmit.performClick()
            waitForToast("Old password is wrong")
            assertEquals(ACTIVE_PASSWORD, backend.member(ACTIVE_MOBILE)!!.password)
            etOldPassword.setText(ACTIVE_PASSWORD); tvSubmit.performClick()
        }
        waitForToast("Password changed successfully")
        assertEquals("new123", backend.member(ACTIVE_MOBILE)!!.password)
        // A successful change finishes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun newMpinChecksItsFieldsAndThenOnlyItOpensHome() {
        storeLogin()
        launch(NewMpinActivity::class.java).binding.apply {
            etMpin.setText("12")
            warns(tvSubmit, "Please enter a valid 4 digit MPIN")
            etMpin.setText("5678"); etConfirmMpin.setText("5679")
            warns(tvSubmit, "MPINs do not match")
            etConfirmMpin.setText("5678"); tvSubmit.performClick()
        }
        waitForToast("MPIN changed successfully")
        assertEquals("5678", backend.member(ACTIVE_MOBILE)!!.mpin)
        launch(MpinLoginActivity::class.java).binding.apply {
            // No click follows: MpinLoginActivity acts on the typed MPIN itself, and the old
            // ACTIVE_MPIN is now refused.
            etConfirmPass.setText(ACTIVE_MPIN)
            waitForToast("Wrong MPIN")
            etConfirmPass.setText("5678")
        }
        // Only the new MPIN leads to HomeActivity.
        started(HomeActivity::class.java)
    }
}
