/*
 * Checks the withdraw and deposit screens of a signed-in member against the stub backend. Before
 * every test a login and the backend's admin record are stored, because both screens read their
 * limits and switches from that stored admin record. The withdraw tests seed a profile with a 1000
 * wallet and an optional payment number, then compare toasts and the backend wallet. The deposit
 * test checks the admin limits and the hand-off to the payment screen.
 */
package jd.online

import android.media.MediaPlayer
import jd.online.data.response.ProfileData
import jd.online.ui.funds.AddFundActivity
import jd.online.ui.funds.PaymentActivity
import jd.online.ui.funds.WithdrawFundActivity
import jd.online.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource.toDataSource
import stubs.backend.BackendServer.Companion.ACTIVE_MOBILE

class FundsScreensTest : AppTestBase() {

    @Before
    fun signedIn() {
        storeLogin()
        app.mPrefUtils.setAdminDetails(backend.admin)
    }

    /**
     * The stored profile, not the backend, supplies the balance and the payment number the screen
     * checks; passing null gives a profile with no payout number.
     */
    private fun withdrawScreen(paymentNumber: String?): WithdrawFundActivity {
        app.mPrefUtils.setProfileDetails(ProfileData(member_wallet_balance = 1000, phone_pay_no = paymentNumber))
        return launch(WithdrawFundActivity::class.java)
    }

    /**
     * Read from the backend member on every access, so it always reflects what the last request
     * changed.
     */
    private val wallet get() = backend.member(ACTIVE_MOBILE)!!.wallet

    @Test
    fun aValidWithdrawalIsRecordedPlaysTheSoundAndCloses() {
        var sound: MediaPlayer? = null
        // The sound is registered under its resource URI so the shadow player can prepare it, and
        // the create listener captures whichever player the screen makes.
        ShadowMediaPlayer.addMediaInfo(toDataSource("android.resource://${app.packageName}/${R.raw.phonepe}"), MediaInfo())
        ShadowMediaPlayer.setCreateListener { player, _ -> sound = player }
        val screen = withdrawScreen("9876500000")
        screen.binding.etAmount.setText("600")
        assertEquals(str(R.string.withdraw_request_sent_successfully), toastOf { screen.binding.tvSendRequest.performClick() })
        // 600 taken from 1000 leaves 400 in the backend wallet.
        assertEquals(400, wallet)
        assertTrue(sound!!.isPlaying)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withdrawalsAreRefusedWithoutANumberWhenClosedOutsideTheLimitsOrAboveTheWallet() {
        val screen = withdrawScreen(null)
        val send = { screen.binding.tvSendRequest.performClick() }
        screen.binding.etAmount.setText("600")
        assertEquals("Please complete your profile first", toastOf(send))
        assertEquals(ProfileActivity::class.java.name, opens(screen.binding.tvBankDetails).screen())
        // A paytm number alone also counts as a payment number, so this profile passes the profile
        // check and reaches the withdrawal-hours switch.
        app.mPrefUtils.setProfileDetails(ProfileData(member_wallet_balance = 1000, paytm_no = "9876500000"))
        app.mPrefUtils.setAdminDetails(backend.admin.copy(iswithdrawalenabled = false))
        assertEquals("You cannot withdraw at this time. Please try during withdrawal hours.", toastOf(send))
        app.mPrefUtils.setAdminDetails(backend.admin)
        // Each amount trips a different rule: the 500 minimum, the 20000 maximum and the 1000
        // wallet; 30000 gets the maximum message rather than the wallet one, so the limits are
        // checked before the balance.
        for ((amount, message) in listOf("400" to "Minimum Withdraw Limit is ₹500",
                "30000" to "Maximum Withdraw Limit is ₹20000", "1500" to "You have 1000 points in your wallet")) {
            screen.binding.etAmount.setText(amount)
            assertEquals(message, toastOf(send))
        }
        // None of the refused requests changed the backend wallet.
        assertEquals(1000, wallet)
    }

    @Test
    fun depositsOutsideTheAdminLimitsAreRefusedAndAValidOneOpensPayment() {
        val screen = launch(AddFundActivity::class.java)
        // The screen fetches the wallet itself, so the test waits for ₹1000 to show before
        // entering amounts.
        waitFor { screen.binding.walletTv.text.toString() == "₹1000" }
        val pay = { screen.binding.tvPayNow.performClick() }
        screen.binding.etAmount.setText("50")
        assertEquals("Minimum deposit Limit is ₹100", toastOf(pay))
        screen.binding.etAmount.setText("60000")
        assertEquals("Maximum deposit Limit is ₹50000", toastOf(pay))
        screen.binding.etAmount.setText("500")
        val payment = opens(screen.binding.tvPayNow)
        assertEquals(PaymentActivity::class.java.name, payment.screen())
        // The amount travels as the entered text under the points extra, and the deposit screen
        // finishes once payment opens.
        assertEquals("500", payment.getStringExtra("points"))
        assertTrue(screen.isFinishing)
    }
}
