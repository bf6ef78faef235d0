/*
 * Checks the read-only information screens: notifications, game rates, how to play, enquiry and
 * the bid history menu. Most of these screens fetch their content from the stub backend on launch,
 * so each test waits for one known value to appear before asserting on the rest. Backend records
 * are changed between two launches of the same screen to reach its empty or refused branch.
 */
package jd.online

import android.content.Intent
import android.widget.TextView
import androidx.core.view.isVisible
import jd.online.data.response.ProfileData
import jd.online.ui.bids.GameStatementActivity
import jd.online.ui.bids.MyBidsActivity
import jd.online.ui.home.NotificationActivity
import jd.online.ui.misc.EnquiryActivity
import jd.online.ui.misc.GameRateActivity
import jd.online.ui.misc.HowToPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InfoScreensTest : AppTestBase() {

    private fun TextView.shown() = text.toString()

    @Test
    fun notificationsListTheMembersOwnElseTheNoDataView() {
        storeLogin()
        // One notification is added for member 1 on top of the one the backend already holds,
        // which gives two rows with the added one first.
        backend.addNotification("1", "Result", "Sunrise 123-6")
        val screen = launch(NotificationActivity::class.java)
        waitFor { screen.binding.rvNotification.isVisible }
        assertFalse(screen.binding.tvNoData.isVisible)
        assertEquals(2, screen.binding.rvNotification.adapter!!.itemCount)
        val newest = row(screen.binding.rvNotification, 0)
        assertEquals("Sunrise 123-6", newest.findViewById<TextView>(R.id.tvMessage).shown())

        // After member 1's notifications are cleared, a fresh screen shows only the no-data view
        // and hides the list.
        backend.clearNotifications("1")
        val empty = launch(NotificationActivity::class.java)
        settle()
        assertTrue(empty.binding.tvNoData.isVisible && !empty.binding.rvNotification.isVisible)
    }

    @Test
    fun gameRatesAreListedWithTheStoredBalance() {
        // The balance the screen shows is read from this stored profile.
        app.mPrefUtils.setProfileDetails(ProfileData(member_wallet_balance = 1000))
        val screen = launch(GameRateActivity::class.java)
        // Waits for all seven rate rows; the first row pairs the game name with its rate text
        // exactly as shown.
        waitFor { screen.binding.rvGameRate.adapter!!.itemCount == 7 }
        val first = row(screen.binding.rvGameRate, 0)
        assertEquals("Single Digit", first.findViewById<TextView>(R.id.tvGameName).shown())
        assertEquals("10 : 95", first.findViewById<TextView>(R.id.tvGameRate).shown())
        assertEquals("₹1000", screen.binding.tvBalance.shown())
        assertEquals(NotificationActivity::class.java.name, opens(screen.binding.ivNotification).screen())
    }

    @Test
    fun howToPlayShowsTheTextsAndOpensOnlyAnHttpsYouTubeLink() {
        val screen = launch(HowToPlayActivity::class.java)
        // The link text shows whatever the admin record holds, but tapping opens it only when it
        // is an https link; the http link below gets a toast instead.
        waitFor { screen.binding.ytLink.shown() == backend.admin.youtube_link }
        assertEquals(backend.admin.youtube_description, screen.binding.tvHowToPlayEng.shown())
        assertEquals(backend.admin.youtube_des_native, screen.binding.tvHowToPlayHin.shown())
        val video = opens(screen.binding.llYtLink)
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals(backend.admin.youtube_link, video.dataString)

        // A fresh launch is needed so that the screen fetches the changed link.
        backend.admin = backend.admin.copy(youtube_link = "http://example.com/video")
        val plain = launch(HowToPlayActivity::class.java)
        waitFor { plain.binding.ytLink.shown() == "http://example.com/video" }
        assertEquals(str(R.string.youtube_link_not_working), toastOf { plain.binding.llYtLink.performClick() })
    }

    @Test
    fun enquiryShowsTheAdminNumbersAndOpensWhatsAppAndTheDialer() {
        val screen = launch(EnquiryActivity::class.java)
        // The WhatsApp number showing means the admin record has loaded, and the call number comes
        // from the same record.
        waitFor { screen.binding.tvChatNo.shown() == backend.admin.whatsapp_number }
        assertEquals(backend.admin.mobile, screen.binding.tvCallNo.shown())
        assertEquals("https://wa.me/${backend.admin.whatsapp_number}", opens(screen.binding.chatCaLy).dataString)
        assertEquals("tel:${backend.admin.mobile}", opens(screen.binding.callCaLy).dataString)
    }

    @Test
    fun myBidsOpensTheBidOrWinHistoryWithItsTitle() {
        val screen = launch(MyBidsActivity::class.java)
        // Both rows open the same statement screen; only the history type extra and the title tell
        // bid history from win history.
        for ((row, type, title) in listOf(Triple(screen.binding.GameBidHistoryLy, "bid", R.string.bid_history),
                Triple(screen.binding.gameWinHistoryLy, "win", R.string.win_history))) {
            val history = opens(row)
            assertEquals(GameStatementActivity::class.java.name, history.screen())
            assertEquals(type, history.getStringExtra("game_history_type"))
            assertEquals(str(title), history.getStringExtra("title"))
        }
    }
}
