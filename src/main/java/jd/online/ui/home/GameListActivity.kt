/*
 * Shows the market passed in as the title and its fixed game types as a plain list. The row
 * position of a tap picks the type, and the market, the type's enum name and a combined title go
 * to PlayGameActivity. The market is read once, lazily, with the parcelable call that suits the
 * API level.
 */
package jd.online.ui.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.data.response.Market
import jd.online.databinding.ActivityGameListBinding
import jd.online.utils.Constants.GameType
import jd.online.utils.Constants.GameType.*
import jd.online.utils.resource.PrefUtils

/**
 * Lists the game types of the selected market; a tap opens PlayGameActivity for that type.
 */
@AndroidEntryPoint
class GameListActivity : Hilt_GameListActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityGameListBinding

    private val selectedMarket: Market? by lazy {
        // On API 33 and later the typed call is used; older versions use the untyped one with a
        // safe cast, so an extra of another type gives null instead of an exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("selected_market", Market::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("selected_market") as? Market
        }
    }

    /**
     * The types PlayGameActivity reads from its game_type extra; it picks the session itself.
     */
    private val gameTypes = listOf(SINGLE_DIGIT, JODI_DIGIT, SINGLE_PANA, DOUBLE_PANA, TRIPLE_PANA, HALF_SANGAM, FULL_SANGAM)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityGameListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.tvTitle.text = selectedMarket?.marketName
        binding.lvGameTypes.adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, gameTypes.map { displayName(it) })
        setListeners()
    }

    // "SingleDigit" shows as "Single Digit"
    private fun displayName(type: GameType): String =
        type.gameName.replace(Regex("(?<=[a-z])(?=[A-Z])"), " ")

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.lvGameTypes.setOnItemClickListener { _, _, position, _ ->
            val type = gameTypes[position]
            startActivity(Intent(this, PlayGameActivity::class.java).apply {
                putExtra("selected_market", selectedMarket)
                // The enum constant name, such as SINGLE_DIGIT, is sent rather than the display
                // text.
                putExtra("game_type", type.name)
                putExtra("title", getString(R.string.market_game_s_s, selectedMarket?.marketName, displayName(type)))
            })
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()
        }
    }
}
