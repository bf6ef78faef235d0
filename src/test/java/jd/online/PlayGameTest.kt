/*
 * Checks the bet placing screen for every game type against the stub backend. Before each test the
 * shared betting data is reset to an empty object, because SharedData.bettingData is global and
 * would carry bets from one test into the next; then a login, the admin record and a profile
 * balance of 1000 are stored. Bets are entered through the rows of the digit list or through the
 * sangam fields, and every placed bet is checked through its toast and the backend wallet.
 */
package jd.online

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.gson.JsonObject
import jd.online.data.response.ProfileData
import jd.online.ui.home.PlayGameActivity
import jd.online.utils.Constants.GameType
import jd.online.utils.SharedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.backend.BackendServer.Companion.ACTIVE_MOBILE

class PlayGameTest : AppTestBase() {

    @Before
    fun signedIn() {
        SharedData.bettingData = JsonObject()
        storeLogin()
        app.mPrefUtils.setAdminDetails(backend.admin)
        app.mPrefUtils.setProfileDetails(ProfileData(member_wallet_balance = 1000))
    }

    /**
     * The intent carries the extras the game list puts: the market, the type's enum name and a
     * title.
     */
    private fun play(type: GameType) = launch(PlayGameActivity::class.java,
        Intent(app, PlayGameActivity::class.java).putExtra("selected_market", backend.markets[0])
            .putExtra("game_type", type.name).putExtra("title", "Sunrise"))

    /**
     * Types points into the edit box of the digit row at position i; the running total follows
     * these edits.
     */
    private fun PlayGameActivity.enter(i: Int, points: String) =
        row(binding.listDigits, i).findViewById<EditText>(R.id.etDigit).setText(points)

    private fun PlayGameActivity.digit(i: Int) = row(binding.listDigits, i).findViewById<TextView>(R.id.tvDigit).text.toString()

    private val wallet get() = backend.member(ACTIVE_MOBILE)!!.wallet

    @Test
    fun singleDigitBetsAddUpAndAPlacedBetLowersTheWalletAndCloses() {
        val screen = play(GameType.SINGLE_DIGIT)
        screen.enter(0, "20")
        screen.enter(1, "30")
        // 20 plus 30 gives ₹50; clearing row 1 and typing 35 replaces its 30, so the total becomes
        // 20 + 35 = ₹55.
        assertEquals("₹50", screen.binding.tvTotalAmount.text.toString())
        screen.enter(1, "")
        screen.enter(1, "35")
        assertEquals("₹55", screen.binding.tvTotalAmount.text.toString())
        assertEquals(str(R.string.betting_placed_successfully), toastOf { screen.binding.tvContinue.performClick() })
        // The 55 placed comes off both the backend wallet and the stored profile: 1000 - 55 = 945.
        assertEquals(945, wallet)
        assertEquals(945, app.mPrefUtils.getProfileDetails()?.member_wallet_balance)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun eachGameShowsItsNumbersAndThePanaTabsChangeTheGrid() {
        val jodi = play(GameType.JODI_DIGIT)
        // Jodi shows a grid of 100 rows.
        assertEquals(100, jodi.binding.listDigits.adapter!!.itemCount)
        jodi.enter(0, "20")
        jodi.enter(1, "30")
        // Scrolled rows are reused: each shows only its own points, and the total stays
        with(jodi.binding.listDigits) {
            // Thirty scrolls of 60 pixels move well past the first rows, so the rows now on screen
            // are recycled views that must not show the 20 and 30 entered above.
            repeat(30) { scrollBy(0, 60) }
            assertTrue((0 until childCount).all { getChildAt(it).findViewById<EditText>(R.id.etDigit).text.isEmpty() })
        }
        // Row 0 still holds its 20, and the total is unchanged at ₹50.
        assertEquals("20", row(jodi.binding.listDigits, 0).findViewById<EditText>(R.id.etDigit).text.toString())
        assertEquals("₹50", jodi.binding.tvTotalAmount.text.toString())
        // Leaving with back places no bet, so the jodi points never reach the wallet.
        jodi.binding.backBtn.performClick()
        val triple = play(GameType.TRIPLE_PANA)
        // Triple pana has a fixed list starting 111, 222 and shows no pana tabs.
        assertEquals(listOf("111", "222"), listOf(triple.digit(0), triple.digit(1)))
        assertFalse(triple.binding.listPana.isVisible)
        for (type in listOf(GameType.SINGLE_PANA, GameType.DOUBLE_PANA)) {
            val screen = play(type)
            assertTrue(screen.binding.listPana.isVisible)
            assertEquals(type.getPana(0)[0], screen.digit(0))
            // Tapping the fourth pana tab reloads the grid with that tab's numbers, so the test
            // waits until the count equals the size of getPana(3).
            row(screen.binding.listPana, 3).findViewById<TextView>(R.id.tvPana).performClick()
            waitFor { screen.binding.listDigits.adapter!!.itemCount == type.getPana(3).size }
            assertEquals(type.getPana(3)[0], screen.digit(0))
            screen.enter(0, "10")
            assertEquals(str(R.string.betting_placed_successfully), toastOf { screen.binding.tvContinue.performClick() })
        }
        // Two placed bets of 10, one for each pana type: 1000 - 20 = 980.
        assertEquals(980, wallet)
    }

    @Test
    fun halfAndFullSangamBetsArePlaced() {
        // Half sangam takes a single open digit and full sangam an open pana, both with close pana
        // 550 and 40 points.
        for ((type, open) in listOf(GameType.HALF_SANGAM to "5", GameType.FULL_SANGAM to "123")) {
            val screen = play(type)
            with(screen.binding) {
                etSelectOpenPana.setText(open)
                etSelectClosePana.setText("550")
                etPointHalfSangam.setText("40")
                assertEquals(str(R.string.betting_placed_successfully), toastOf { tvOpenBetting.performClick() })
            }
        }
        // Two bets of 40: 1000 - 80 = 920.
        assertEquals(920, wallet)
    }

    @Test
    fun betsWithoutPointsOutsideTheLimitsOrAboveTheWalletAreRefused() {
        val screen = play(GameType.SINGLE_DIGIT)
        val go = { screen.binding.tvContinue.performClick() }
        // The refusals come in order: no bet, points below the minimum of 10, points above the
        // 1000 wallet, then points above a lowered maximum of 500.
        assertEquals(str(R.string.please_add_bet), toastOf(go))
        screen.enter(0, "5")
        assertEquals(str(R.string.minimum_bid_amount_is, "₹", "10"), toastOf(go))
        screen.enter(0, "1001")
        assertEquals(str(R.string.insufficient_balance), toastOf(go))
        // The stored admin record is replaced directly, and the next tap already uses it without a
        // relaunch.
        app.mPrefUtils.setAdminDetails(backend.admin.copy(maximum_bid_amount = "500"))
        screen.enter(0, "600")
        assertEquals(str(R.string.maximum_bid_amount_is, "₹", "500"), toastOf(go))

        val sangam = play(GameType.HALF_SANGAM)
        with(sangam.binding) {
            val bet = { tvOpenBetting.performClick() }
            etSelectOpenPana.setText("5")
            // The close pana 505 is refused while 550 is accepted, and points are checked only
            // once the pana is valid.
            etSelectClosePana.setText("505")
            assertEquals(str(R.string.please_enter_correct_pana), toastOf(bet))
            etSelectClosePana.setText("550")
            assertEquals(str(R.string.please_enter_points), toastOf(bet))
            etPointHalfSangam.setText("5")
            assertEquals(str(R.string.minimum_bid_amount_is, "₹", "10"), toastOf(bet))
            // Lowering the stored balance to 100 makes 200 points refused, even though the backend
            // wallet still holds 1000.
            app.mPrefUtils.setProfileDetails(ProfileData(member_wallet_balance = 100))
            etPointHalfSangam.setText("200")
            assertEquals(str(R.string.insufficient_balance), toastOf(bet))
        }
        // No refused bet reached the backend.
        assertEquals(1000, wallet)
    }
}
