/*
 * Shows a menu screen with a back button and two rows, each opening GameStatementActivity with a
 * "game_history_type" extra of "win" or "bid" and a matching localized title. onCreate inflates
 * the binding, pads the root by the system-bar insets so edge-to-edge content clears the status
 * and navigation bars, then routes all three views to this activity's single onClick handler.
 */
package jd.online.ui.bids

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import jd.online.R
import jd.online.base.BaseActivity
import jd.online.databinding.ActivityMyBidsBinding

class MyBidsActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityMyBidsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMyBidsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        // Must run after binding is assigned, because setListeners reads views from it.
        setListeners()
    }

    fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.gameWinHistoryLy.setOnClickListener(this)
        binding.GameBidHistoryLy.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by identity; a click from any other view falls through with no
        // action.
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()
            binding.gameWinHistoryLy -> {
                val intent = Intent(this, GameStatementActivity::class.java)
                intent.putExtra("game_history_type", "win")
                intent.putExtra("title", getString(R.string.win_history))
                startActivity(intent)
            }
            binding.GameBidHistoryLy -> {
                val intent = Intent(this, GameStatementActivity::class.java)
                intent.putExtra("game_history_type", "bid")
                intent.putExtra("title", getString(R.string.bid_history))
                startActivity(intent)
            }
        }
    }
}
