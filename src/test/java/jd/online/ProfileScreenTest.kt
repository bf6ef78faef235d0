/*
 * Drives the profile screen against BackendServer with the active member signed in, and checks
 * that saved bank and UPI details reach both the stored profile and the backend's member record.
 * Each test opens the screen through profileScreen(), types into the binding's fields and taps a
 * save view. It then waits for a toast or a stored profile value before asserting on
 * backend.member(ACTIVE_MOBILE).
 */
package jd.online

import android.view.View
import jd.online.ui.funds.WithdrawFundActivity
import jd.online.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer.Companion.ACTIVE_MOBILE

class ProfileScreenTest : AppTestBase() {

    /**
     * Runs before every test and stores a login and the backend's admin settings in mPrefUtils, so
     * each screen opens as a signed-in member.
     */
    @Before
    fun signedIn() {
        storeLogin()
        app.mPrefUtils.setAdminDetails(backend.admin)
    }

    /**
     * Returning only once tvMobile shows ACTIVE_MOBILE means later steps act on a screen that
     * already shows the member's profile.
     */
    private fun profileScreen() = launch(ProfileActivity::class.java).also { screen ->
        waitFor { screen.binding.tvMobile.text.toString() == ACTIVE_MOBILE }
    }

    @Test
    fun savedPaymentDetailsLetWithdrawFundAcceptAWithdrawal() {
        val screen = profileScreen()
        assertEquals("Active Player", screen.binding.tvName.text.toString())
        with(screen.binding) {
            etAccountHolder.setText("Active Player"); etAccountNo.setText("12345678")
            etIfsc.setText("SBIN0001234"); etBankName.setText("State Bank"); etBranchName.setText("Main")
            tvSaveBank.performClick()
        }
        waitForToast("Bank details updated")
        screen.binding.etPaytm.setText("9000000003")
        screen.binding.tvSavePaytm.performClick()
        // Waits on the stored profile rather than on a toast, then reads the backend member to
        // confirm that both the bank save and the Paytm save reached it.
        waitFor { app.mPrefUtils.getProfileDetails()?.paytm_no == "9000000003" }
        val member = backend.member(ACTIVE_MOBILE)!!
        assertEquals("SBIN0001234", member.ifsc)
        assertEquals("9000000003", member.paytmNo)

        // WithdrawFundActivity plays a sound on success; the shadow player needs media info for it
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val withdraw = launch(WithdrawFundActivity::class.java)
        // With bank details saved, the withdraw screen is expected to hide tvBankDetails.
        assertEquals(View.GONE, withdraw.binding.tvBankDetails.visibility)
        withdraw.binding.etAmount.setText("600")
        withdraw.binding.tvSendRequest.performClick()
        waitForToast("Withdraw request sent successfully")
        // The seeded active member starts with 1000 and a withdrawal request debits the wallet at
        // once, so 1000 - 600 leaves 400. member is the object BackendServer keeps, so it shows
        // the debit without a fresh lookup.
        assertEquals(400, member.wallet)
    }

    @Test
    fun savingOneUpiNumberKeepsTheOthersTypedButNotSaved() {
        val screen = profileScreen()
        with(screen.binding) {
            etPhonePe.setText("9000000001"); etPaytm.setText("9000000002"); etGooglePay.setText("9000000004")
            tvSavePhonePe.performClick()
        }
        // Only PhonePe is saved, but the Paytm and Google Pay fields must keep what was typed.
        waitFor { app.mPrefUtils.getProfileDetails()?.phone_pay_no == "9000000001" }
        assertEquals("9000000002", screen.binding.etPaytm.text.toString())
        assertEquals("9000000004", screen.binding.etGooglePay.text.toString())
    }

    @Test
    fun bankDetailsNeedEveryFieldAndAUpiNumberTenDigits() {
        val screen = profileScreen()
        screen.binding.etAccountHolder.setText("Active Player")
        screen.binding.tvSaveBank.performClick()
        // Asserted right after the tap, without waiting: with only the account holder filled, the
        // bank save is refused.
        assertEquals("Please fill all bank details", ShadowToast.getTextOfLatestToast())
        screen.binding.etPhonePe.setText("12345")
        screen.binding.tvSavePhonePe.performClick()
        // Five digits are refused like any number that is not ten digits long.
        assertEquals("Please enter a valid 10 digit mobile number", ShadowToast.getTextOfLatestToast())
        // After settle(), both backend fields must still be null, which shows that neither refused
        // save changed the member.
        settle()
        val member = backend.member(ACTIVE_MOBILE)!!
        assertNull(member.accountHolder)
        assertNull(member.phonepeNo)
    }
}
