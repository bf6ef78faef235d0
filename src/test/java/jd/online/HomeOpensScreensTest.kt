/*
 * Checks the screens reached from Home: a market's game list, the play screen it starts, the web
 * view and the notice board. Each screen is launched with the same intent extras its caller puts,
 * so the extra keys must match on both sides. The notice board tests change the backend admin
 * record before launch to show either the notices or the empty view.
 */
package jd.online

import android.content.Intent
import android.view.View
import jd.online.data.response.Market
import jd.online.ui.home.GameListActivity
import jd.online.ui.home.PlayGameActivity
import jd.online.ui.misc.NoticeBoardActivity
import jd.online.ui.misc.WebViewActivity
import jd.online.utils.Constants
import jd.online.utils.Constants.GameType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeOpensScreensTest : AppTestBase() {

    private fun gameList(market: Market) = launch(GameListActivity::class.java,
        Intent(app, GameListActivity::class.java).putExtra("selected_market", market))

    /**
     * Reads every item from the list adapter rather than only the visible rows, so the whole list
     * of game types is compared.
     */
    private fun GameListActivity.types() = binding.lvGameTypes.adapter.let { a -> (0 until a.count).map { a.getItem(it) } }

    @Test
    fun choosingAGameOpensPlayGameForThatMarketAndType() {
        val market = backend.markets[0]
        val screen = gameList(market)
        assertEquals("Sunrise", screen.binding.tvTitle.text.toString())
        assertEquals(listOf("Single Digit", "Jodi Digit", "Single Pana", "Double Pana", "Triple Pana", "Half Sangam", "Full Sangam"),
            screen.types())
        // Position 2 is Single Pana in the list above, so the started intent carries SINGLE_PANA;
        // that same intent is then launched to check that the play screen parses it back to the
        // enum and builds its title from it.
        screen.binding.lvGameTypes.performItemClick(null, 2, 2)
        val next = nextStarted()
        assertEquals(PlayGameActivity::class.java.name, next.component!!.className)
        assertEquals("SINGLE_PANA", next.getStringExtra("game_type"))
        assertEquals(market, next.getParcelableExtra("selected_market", Market::class.java))
        val play = launch(PlayGameActivity::class.java, next)
        assertEquals(GameType.SINGLE_PANA, play.gameType)
        assertEquals("Sunrise (Single Pana)", play.binding.tvTitle.text.toString())
    }

    @Test
    fun webViewShowsTheTitleAndLoadsTheLink() {
        val url = Constants.UrlsAndPaths.RESULT_CHART_URL + "1"
        val screen = launch(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java)
            .putExtra("web_link", url).putExtra("web_title", "Result Chart"))
        assertEquals("Result Chart", screen.binding.tvTitle.text.toString())
        assertEquals(url, shadowOf(screen.binding.webView).lastLoadedUrl)
    }

    @Test
    fun noticeBoardShowsTheAdminNotices() {
        val screen = launch(NoticeBoardActivity::class.java)
        // Both notices come from the admin record, so once the withdrawal message shows, the home
        // notice is already in the same list.
        waitFor { screen.binding.rvNotice.shownText().contains(backend.admin.withdrawal_message!!) }
        assertEquals(View.GONE, screen.binding.tvNoData.visibility)
        assertEquals(true, screen.binding.rvNotice.shownText().contains(backend.admin.app_home_notice!!))
    }

    @Test
    fun noticeBoardWithoutNoticesShowsTheNoDataView() {
        // A null home notice and a blank withdrawal message both count as no notice, which leaves
        // the list empty and the no-data view shown.
        backend.admin = backend.admin.copy(app_home_notice = null, withdrawal_message = " ")
        val screen = launch(NoticeBoardActivity::class.java)
        settle()
        assertEquals(View.VISIBLE, screen.binding.tvNoData.visibility)
        assertEquals(0, screen.binding.rvNotice.adapter!!.itemCount)
    }
}
