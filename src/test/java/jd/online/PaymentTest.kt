/*
 * Checks the payment screen and its QR and web order flows against the stub backend, which keeps
 * each order with a paid flag and a credited flag. Every flow starts from openPayment with a
 * member whose wallet is 1000, then checks the backend wallet and the shown history after each
 * step. A paid order must credit the wallet exactly once, however many times it is checked, while
 * a manual deposit is only recorded as pending and credits nothing.
 */
package jd.online

import android.content.Intent
import android.view.View
import jd.online.ui.funds.PaymentActivity
import jd.online.ui.funds.PaymentWebActivity
import jd.online.ui.funds.QrPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

class PaymentTest : AppTestBase() {

    private fun wallet() = backend.member(BackendServer.ACTIVE_MOBILE)!!.wallet

    /** Opens the payment screen as AddFundActivity does and waits for the offered ways. */
    private fun openPayment(points: String): PaymentActivity {
        storeLogin()
        val screen = launch(PaymentActivity::class.java, Intent(app, PaymentActivity::class.java).putExtra("points", points))
        // The web option appearing and the history text filling in together show that both the
        // offered ways and the deposit history have loaded.
        waitFor { screen.binding.tvWeb.visibility == View.VISIBLE && screen.binding.tvHistory.text.isNotEmpty() }
        return screen
    }

    /** Checks an unpaid order, then the paid one twice: only the first paid check credits. */
    private fun checkUnpaidThenPaid(orderId: String, check: View, walletText: () -> CharSequence, history: () -> CharSequence, way: String) {
        // This first check runs before markPaid, so the order is still unpaid and the 1000 wallet
        // must stay unchanged.
        check.performClick()
        waitForToast("Payment not received yet")
        assertEquals(1000, wallet())
        backend.markPaid(orderId)
        check.performClick()
        // Once the order is marked paid, a check credits 500, taking the wallet from 1000 to 1500,
        // and the history line names the way.
        waitFor { walletText() == "₹1500" && history().contains("₹500 $way success") }
        // A third check on the same paid order must not credit again: the wallet stays at 1500 and
        // the order is flagged as credited.
        check.performClick()
        settle()
        assertEquals(1500, wallet())
        assertTrue(backend.order(orderId)!!.credited)
    }

    @Test
    fun qrOrderIsCheckedAndCreditedOnceWhenPaid() {
        openPayment("500").binding.tvQr.performClick()
        val qr = launch(QrPaymentActivity::class.java, nextStarted())
        waitFor { qr.binding.tvOrder.text.isNotEmpty() }
        // The order id is picked out of the shown order text by its ORD prefix and digits; the
        // same text must also show the amount.
        val orderId = Regex("ORD\\d+").find(qr.binding.tvOrder.text)!!.value
        assertTrue(qr.binding.tvOrder.text.contains("₹500"))
        checkUnpaidThenPaid(orderId, qr.binding.tvCheck, { qr.binding.walletTv.text }, { qr.binding.tvHistory.text }, "qr")
    }

    @Test
    fun webOrderShowsItsPageAndIsCreditedOnceWhenPaid() {
        openPayment("500").binding.tvWeb.performClick()
        val web = launch(PaymentWebActivity::class.java, nextStarted())
        waitFor { shadowOf(web.binding.webView).lastLoadedUrl != null }
        // The loaded page url ends in /pay/ followed by the order id, so the id is cut from it and
        // its order is checked to be of the imb way.
        val orderId = shadowOf(web.binding.webView).lastLoadedUrl.substringAfterLast("/pay/")
        assertEquals("imb", backend.order(orderId)!!.way)
        checkUnpaidThenPaid(orderId, web.binding.tvCheck, { web.binding.walletTv.text }, { web.binding.tvHistory.text }, "imb")
    }

    @Test
    fun manualDepositIsSentAsPendingWithoutCredit() {
        val screen = openPayment("500")
        // Before any deposit the history shows the empty text.
        assertEquals("No deposits yet", screen.binding.tvHistory.text.toString())
        screen.binding.etTransactionId.setText("UTR123456")
        screen.binding.tvSubmit.performClick()
        waitForToast("Deposit request sent")
        waitFor { screen.binding.tvHistory.text.contains("₹500 manual pending") }
        // A manual deposit appears as pending in the history and leaves both the shown and the
        // backend wallet at 1000.
        assertEquals("₹1000", screen.binding.walletTv.text.toString())
        assertEquals(1000, wallet())
    }

    @Test
    fun onlyTheWaysTheGatewayEnablesAreOffered() {
        // With QR and manual switched off in the gateways only their views are hidden; the web
        // option still appears, since openPayment waits for it.
        backend.gateways = backend.gateways.copy(qrEnabled = false, manualEnabled = false)
        val screen = openPayment("500")
        assertEquals(View.GONE, screen.binding.tvQr.visibility)
        assertEquals(View.GONE, screen.binding.llManual.visibility)
    }

    @Test
    fun amountAndTransactionIdAreCheckedBeforeSending() {
        // An amount of 0 is refused at the QR tap with a toast, and no screen is started.
        val bad = openPayment("0")
        bad.binding.tvQr.performClick()
        waitForToast("Please enter a valid amount")
        assertNull(shadowOf(app).nextStartedActivity)

        val screen = openPayment("500")
        // A transaction id of only spaces counts as empty, so nothing is sent and the history
        // stays empty.
        screen.binding.etTransactionId.setText("  ")
        screen.binding.tvSubmit.performClick()
        settle()
        assertEquals("Please enter the transaction id", ShadowToast.getTextOfLatestToast())
        assertEquals("No deposits yet", screen.binding.tvHistory.text.toString())
    }
}
