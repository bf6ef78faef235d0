/*
 * Checks the home screen for active and inactive members against the stub backend: the market
 * list, wallet, notice and drawer, pull-to-refresh, the banner carousel, navigation and logout.
 * Every test goes through home, which initialises the push SDK, stores a login and waits until
 * both the market list and the stored profile are in place. Tests change backend records such as
 * the wallet or the markets and then trigger a reload to see the new values, or they tap views and
 * check the intent each one starts.
 */
package jd.online

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.onesignal.OneSignal
import java.time.Duration
import jd.online.data.response.Market
import jd.online.ui.auth.ChangePasswordActivity
import jd.online.ui.auth.LoginActivity
import jd.online.ui.bids.MyBidsActivity
import jd.online.ui.funds.AddFundActivity
import jd.online.ui.funds.FundsActivity
import jd.online.ui.funds.WithdrawFundActivity
import jd.online.ui.home.GameListActivity
import jd.online.ui.home.HomeActivity
import jd.online.ui.home.NotificationActivity
import jd.online.ui.home.adapter.InactiveMemberGamesAdapter
import jd.online.ui.misc.EnquiryActivity
import jd.online.ui.misc.GameRateActivity
import jd.online.ui.misc.HowToPlayActivity
import jd.online.ui.misc.NoticeBoardActivity
import jd.online.ui.misc.WebViewActivity
import jd.online.ui.passbook.PassbookActivity
import jd.online.ui.profile.ProfileActivity
import jd.online.ui.quiz.StartQuizActivity
import jd.online.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer.Companion.ACTIVE_MOBILE
import stubs.backend.BackendServer.Companion.INACTIVE_MOBILE

class HomeScreenTest : AppTestBase() {

    /** Opens Home for a member and waits for the onResume chain: admin, markets, profile, reload. */
    private fun home(mobile: String = ACTIVE_MOBILE): HomeActivity {
        // The push SDK is set up with the admin's OneSignal id before launch, because the screen
        // later posts the push subscription id to the backend.
        OneSignal.initWithContext(app, backend.admin.onesignal_id!!)
        storeLogin(mobile)
        // Waiting on both the adapter count and the stored profile covers the end of the onResume
        // chain; waiting on the markets alone could leave the wallet and drawer unfilled.
        return launch(HomeActivity::class.java).also { h ->
            waitFor { h.binding.appBarMain.rvGames.adapter?.itemCount == backend.markets.size && app.mPrefUtils.getProfileDetails() != null }
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun pullToRefresh(h: HomeActivity) {
        // Reads the private mListener field by reflection and calls onRefresh on it, which runs
        // the screen's refresh handler without a swipe gesture.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(h.binding.appBarMain.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun activeMemberSeesMarketsWalletNoticeDrawerHeaderAndPostsThePushId() {
        val h = home()
        with(h.binding.appBarMain) {
            val sunrise = row(rvGames, 0)
            // The first market row shows its name, result, status and the two times, in the order
            // of the ids listed.
            assertEquals(listOf("Sunrise", "123-6", "Market Running", "10:00 AM", "11:00 AM"),
                listOf(R.id.tvGameName, R.id.tvGameCode, R.id.tvGameStatus, R.id.tvOpenTime, R.id.tvCloseTime).map { sunrise.text(it) })
            // The second market gets the close-time form of the running status.
            assertEquals("Market Running Close Time", row(rvGames, 1).text(R.id.tvGameStatus))
            assertEquals("₹1000", tvBalance.text.toString())
            assertEquals(backend.admin.app_home_notice, tvBattingStatus.text.toString())
            // For an active member the notice bar, bottom bar and active top are shown and the
            // inactive top is hidden.
            assertTrue(llBattingStatus.isVisible && llBottomNav.isVisible && llActiveTop.isVisible && !llInActiveTop.isVisible)
        }
        with(h.headerBinding) {
            assertEquals("Active Player", tvName.text.toString())
            assertEquals(ACTIVE_MOBILE, tvMobile.text.toString())
            assertTrue(listOf(homeLy, profileLy, liveUpdateLy, changePassLy, noticeLy, marketRateLy, howToGuideLy, shareLy, logoutLy).all { it.isVisible })
        }
        // The push id is posted after launch, so the test waits for the backend member's token
        // before comparing it with the SDK's subscription id.
        waitFor { backend.member(ACTIVE_MOBILE)!!.pushToken != null }
        assertEquals(OneSignal.User.pushSubscription.id, backend.member(ACTIVE_MOBILE)!!.pushToken)
    }

    @Test
    fun pullToRefreshAndHomeReloadAndTheBannerCarouselOpensItsLink() {
        val h = home()
        // The wallet is changed only on the backend, so ₹700 can show only if the pull fetches it
        // again.
        backend.member(ACTIVE_MOBILE)!!.wallet = 700
        pullToRefresh(h)
        with(h.binding.appBarMain) {
            // The carousel becomes visible in the same refresh; its first slide is a TextView
            // whose text is the link it opens.
            waitFor { tvBalance.text.toString() == "₹700" && cvCarousal.isVisible }
            val slide = carousel.getChildAt(0) as TextView
            val link = slide.text.toString()
            assertTrue(link.startsWith("https://example.com/offer"))
            val open = opens(slide)
            assertEquals(Intent.ACTION_VIEW, open.action)
            assertEquals(link, open.dataString)
            // Home in the bottom bar reloads too
            backend.member(ACTIVE_MOBILE)!!.wallet = 600
            homeBottomLy.performClick()
            waitFor { tvBalance.text.toString() == "₹600" }
        }
    }

    @Test
    fun inactiveMemberGetsTheReducedDrawerAndTheQuizList() {
        // Reversing the markets puts the closed one first, so row 0 covers the closed case and row
        // 1 the open one.
        backend.markets = backend.markets.reversed()
        val h = home(INACTIVE_MOBILE)
        with(h.binding.appBarMain) {
            // Inactive members get a different adapter, whose rows offer a quiz instead of play.
            assertTrue(rvGames.adapter is InactiveMemberGamesAdapter)
            assertTrue(llInActiveTop.isVisible && !llActiveTop.isVisible && !llBottomNav.isVisible && !cvCarousal.isVisible)
            val night = row(rvGames, 0)
            assertEquals("Market Closed", night.text(R.id.tvGameStatus))
            // Tapping quiz on a closed market only shows a toast, while on the open row it starts
            // the quiz screen.
            assertEquals(str(R.string.market_closed), toastOf { night.findViewById<View>(R.id.tvPlayQuiz).performClick() })
            assertEquals(StartQuizActivity::class.java.name, opens(row(rvGames, 1).findViewById(R.id.tvPlayQuiz)).screen())
            assertEquals("https://wa.me/${backend.admin.whatsapp_number}", opens(llWhatsAppInactive).dataString)
            assertEquals("tel:${backend.admin.mobile}", opens(llCallInactive).dataString)
        }
        with(h.headerBinding) {
            // Only change password, share and logout remain in the drawer for an inactive member.
            assertTrue(listOf(changePassLy, shareLy, logoutLy).all { it.isVisible })
            assertTrue(listOf(homeLy, profileLy, liveUpdateLy, noticeLy, marketRateLy, howToGuideLy).none { it.isVisible })
        }
    }

    @Test
    fun homeButtonsDrawerAndBottomBarOpenTheirScreens() {
        // The status may come in any letter case
        backend.markets = backend.markets.mapIndexed { i, m -> if (i == 0) m.copy(marketActiveStatus = "Active") else m }
        val h = home()
        val bar = h.binding.appBarMain
        val nav = h.headerBinding
        // Each view is tapped in turn, and the class of the intent it starts must match the paired
        // screen.
        mapOf(
            bar.llWithdraw to WithdrawFundActivity::class.java, bar.llDeposit to AddFundActivity::class.java,
            bar.ivNotification to NotificationActivity::class.java, bar.myBidsBottomLy to MyBidsActivity::class.java,
            bar.statementBottomLy to PassbookActivity::class.java, bar.fundBottomLy to FundsActivity::class.java,
            bar.logoutBottomLy to EnquiryActivity::class.java, nav.profileLy to ProfileActivity::class.java,
            nav.changePassLy to ChangePasswordActivity::class.java, nav.howToGuideLy to HowToPlayActivity::class.java,
            nav.noticeLy to NoticeBoardActivity::class.java, nav.marketRateLy to GameRateActivity::class.java
        ).forEach { (view, screen) -> assertEquals(screen.name, opens(view).screen()) }

        // Live update opens the in-app web view on the admin's app url.
        val live = opens(nav.liveUpdateLy)
        assertEquals(WebViewActivity::class.java.name, live.screen())
        assertEquals(backend.admin.app_url, live.getStringExtra("web_link"))
        assertEquals("https://wa.me/${backend.admin.whatsapp_number}", opens(bar.llWhatsApp).dataString)
        assertEquals("tel:${backend.admin.mobile}", opens(bar.llCall).dataString)
        // Share sends its intent through a chooser, so the text is read from the inner
        // EXTRA_INTENT and must end with the app url.
        val share = opens(nav.shareLy).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(backend.admin.app_url!!))

        // A market row: play opens its games (taps within 500 ms of start are dropped), chart its result chart
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val sunrise = row(bar.rvGames, 0)
        val play = opens(sunrise.findViewById(R.id.ivPlay))
        assertEquals(GameListActivity::class.java.name, play.screen())
        // The market travels as a parcelable extra and must come back equal to the backend's first
        // market.
        assertEquals(backend.markets[0], play.getParcelableExtra("selected_market", Market::class.java))
        val chart = opens(sunrise.findViewById(R.id.ivChart))
        // The chart link is the result chart base url with the market's id appended, which gives 1
        // for the first market.
        assertEquals(Constants.UrlsAndPaths.RESULT_CHART_URL + "1", chart.getStringExtra("web_link"))
    }

    @Test
    fun logoutClearsTheStoredDataAndOpensLogin() {
        val h = home()
        // Logout asks first; only the alert's positive button clears the stored login and profile
        // and starts Login.
        h.headerBinding.logoutLy.performClick()
        val login = opens(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(LoginActivity::class.java.name, login.screen())
        assertNull(app.mPrefUtils.getLoginDetails())
        assertNull(app.mPrefUtils.getProfileDetails())
        // Home finishes as Login opens.
        assertTrue(h.isFinishing)
    }
}
