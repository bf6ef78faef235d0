/*
 * Checks the history screens (bid and win statements, passbook, deposit and withdraw history)
 * against BackendServer after real actions: a bet placed through PlayGameActivity, a win added
 * with backend.addWin, or a withdrawal sent from WithdrawFundActivity. History screens are reached
 * by tapping an entry view of MyBidsActivity or FundsActivity and launching the intent that tap
 * starts. Rows are read with shownText() and searched for the expected pieces of text.
 */
package jd.online

import android.content.Intent
import android.view.View
import jd.online.data.response.ProfileData
import jd.online.ui.bids.GameStatementActivity
import jd.online.ui.bids.MyBidsActivity
import jd.online.ui.funds.FundHistoryActivity
import jd.online.ui.funds.FundsActivity
import jd.online.ui.funds.WithdrawFundActivity
import jd.online.ui.home.PlayGameActivity
import jd.online.ui.passbook.PassbookActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

class StatementScreensTest : AppTestBase() {

    @Before
    fun signedIn() {
        storeLogin()
        app.mPrefUtils.setAdminDetails(backend.admin)
        // The stored profile is set directly, with a 1000 balance and a PhonePe number, rather
        // than fetched from the backend.
        app.mPrefUtils.setProfileDetails(ProfileData(member_wallet_balance = 1000, phone_pay_no = "9000000003"))
    }

    @Test
    fun aBetPlacedWithPlayGameShowsInBidHistory() {
        // backend.markets[0] is the seeded Sunrise market, which is why the history row is
        // expected to read "Sunrise (HalfSangam)".
        val play = launch(PlayGameActivity::class.java, Intent(app, PlayGameActivity::class.java)
            .putExtra("selected_market", backend.markets[0]).putExtra("game_type", "HALF_SANGAM"))
        // The open digit 5 and close pana 123 are expected back as the joined number "5-123", and
        // the 50 points as a "-50 Point" debit.
        play.binding.etSelectOpenPana.setText("5")
        play.binding.etSelectClosePana.setText("123")
        play.binding.etPointHalfSangam.setText("50")
        play.binding.tvOpenBetting.performClick()
        waitForToast("Bet placed successfully")
        // opens() taps the Bid History entry of MyBidsActivity and returns the intent it starts,
        // which is then launched as GameStatementActivity.
        val screen = launch(GameStatementActivity::class.java, opens(launch(MyBidsActivity::class.java).binding.GameBidHistoryLy))
        assertEquals("Bid History", screen.binding.tvTitle.text.toString())
        waitFor { screen.binding.rvHistory.shownText().contains("5-123") }
        assertEquals(true, screen.binding.rvHistory.shownText().contains("Sunrise (HalfSangam)\n#"))
        assertEquals(true, screen.binding.rvHistory.shownText().contains("-50 Point"))
    }

    @Test
    fun winHistoryShowsAWinAndDatesWithoutRowsShowTheNoDataView() {
        // Member "1" is the active member; addWin credits 950 and logs the win with the current
        // time.
        backend.addWin("1", "Sunrise", "SingleDigit", "5", 950)
        val screen = launch(GameStatementActivity::class.java, opens(launch(MyBidsActivity::class.java).binding.gameWinHistoryLy))
        waitFor { screen.binding.rvHistory.shownText().contains("+950 Point") }
        // Entries carry the time they were made, so a range in January 2000 matches none of them
        // and the list is expected to give way to tvNoData.
        screen.binding.dateRange.etFromDate.setText("2000-01-01")
        screen.binding.dateRange.etToDate.setText("2000-01-31")
        screen.binding.dateRange.tvSubmit.performClick()
        waitFor { screen.binding.tvNoData.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.binding.rvHistory.visibility)
    }

    @Test
    fun passbookShowsWalletTransactionsOfTheLastThirtyDays() {
        backend.addWin("1", "Sunrise", "SingleDigit", "5", 950)
        val screen = launch(PassbookActivity::class.java)
        waitFor { screen.binding.rvHistory.shownText().contains("+950 Point") }
        // With no range chosen, etToDate is expected to show today's date in yyyy-MM-dd form.
        assertEquals(java.time.LocalDate.now().toString(), screen.binding.dateRange.etToDate.text.toString())
    }

    @Test
    fun passbookRefusesBadDatesAndShowsTheNoDataViewOnAFailedAnswer() {
        val screen = launch(PassbookActivity::class.java)
        // "01-01-2024" does not match yyyy-MM-dd, so the submit is expected to be refused with a
        // toast right away.
        screen.binding.dateRange.etFromDate.setText("01-01-2024")
        screen.binding.dateRange.tvSubmit.performClick()
        assertEquals("Please enter both dates as yyyy-MM-dd", ShadowToast.getTextOfLatestToast())
        // Member id 999 does not exist in BackendServer, so the wallet history request fails with
        // "Member not found" and the screen must show tvNoData.
        app.mPrefUtils.setLoginDetails(app.mPrefUtils.getLoginDetails()!!.copy(memberId = "999"))
        val unknown = launch(PassbookActivity::class.java)
        waitForToast("Member not found")
        assertEquals(View.VISIBLE, unknown.binding.tvNoData.visibility)
    }

    @Test
    fun aWithdrawalRequestShowsInWithdrawHistoryAndPassbook() {
        // WithdrawFundActivity plays a sound on success; the shadow player needs media info for it
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val withdraw = launch(WithdrawFundActivity::class.java)
        withdraw.binding.etAmount.setText("600")
        withdraw.binding.tvSendRequest.performClick()
        waitForToast("Withdraw request sent successfully")
        val screen = launch(FundHistoryActivity::class.java, opens(launch(FundsActivity::class.java).binding.withdrawHistoryLy))
        assertEquals("Withdraw History", screen.binding.tvTitle.text.toString())
        // BackendServer records every new withdrawal as type "withdraw" with status "pending", so
        // the row should show the amount followed by that type and status.
        waitFor { screen.binding.rvFundHistory.shownText().contains("₹600\nwithdraw - pending") }
        val passbook = launch(PassbookActivity::class.java).binding.rvHistory
        waitFor { passbook.shownText().contains("-600 Point") }
        // The passbook row of a withdrawal must not render any missing field as the text "null".
        assertEquals(false, passbook.shownText().contains("null"))
    }

    @Test
    fun anEmptyDepositHistoryShowsTheNoDataView() {
        val screen = launch(FundHistoryActivity::class.java, opens(launch(FundsActivity::class.java).binding.depositHistoryLy))
        assertEquals("Deposit History", screen.binding.tvTitle.text.toString())
        // No deposits exist for the member, so after settle() the adapter is expected to be empty
        // and tvNoData visible.
        settle()
        assertEquals(View.VISIBLE, screen.binding.tvNoData.visibility)
        assertEquals(0, screen.binding.rvFundHistory.adapter!!.itemCount)
    }
}
