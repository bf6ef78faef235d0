/*
 * Lists wallet transactions for a chosen date range, reusing the statement screen's layout.
 * DateRangeHistory is built on that binding with a callback that asks HomeViewModel for the
 * member's wallet history between two dates. It observes historyLiveData to show what comes back.
 * The callback and observer are both in place before history.load is called last in onCreate.
 */
package jd.online.ui.passbook

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.databinding.ActivityGameStatementBinding
import jd.online.ui.bids.DateRangeHistory
import jd.online.utils.resource.PrefUtils
import jd.online.viewmodel.HomeViewModel

/**
 * Wallet transactions between two dates, on the statement screen's layout.
 */
@AndroidEntryPoint
class PassbookActivity : Hilt_PassbookActivity(), View.OnClickListener {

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
        // The layout is the statement screen's, so this title is what tells the two screens apart.
        binding.tvTitle.text = getString(R.string.passbook)
        val history = DateRangeHistory(this, binding) { from, to ->
            mPrefUtils.getUserId()?.let { mHomeViewModel.getWalletHistory(it, from, to) }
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
