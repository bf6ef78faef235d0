/*
 * Connects a DateRangeHistory to HomeViewModel. Its fetch lambda chooses win or bid history from
 * an intent extra and sends the stored user id with the two dates. historyLiveData is observed
 * before load fires the first request for the default range.
 */
package jd.online.ui.bids

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.databinding.ActivityGameStatementBinding
import jd.online.utils.resource.PrefUtils
import jd.online.viewmodel.HomeViewModel

/**
 * Bid history (game_history_type "bid") or win history ("win") between two dates.
 */
@AndroidEntryPoint
class GameStatementActivity : Hilt_GameStatementActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityGameStatementBinding
    private val mHomeViewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityGameStatementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.tvTitle.text = intent.getStringExtra("title")
        val history = DateRangeHistory(this, binding) { from, to ->
            mPrefUtils.getUserId()?.let {
                // Any type other than "win", including a missing extra, loads bid history. When no
                // user id is stored, no request is made and the no-data view stays.
                if (intent.getStringExtra("game_history_type") == "win") mHomeViewModel.getWinningHistory(it, from, to)
                else mHomeViewModel.getBidHistory(it, from, to)
            }
        }
        history.observe(mHomeViewModel.historyLiveData)
        binding.backBtn.setOnClickListener(this)
        history.load()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()
        }
    }
}
