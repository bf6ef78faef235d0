/*
 * Loads the member's deposit or withdraw history once, in onCreate, and shows it through
 * FundHistoryAdapter. The adapter is attached and the observer registered before the request is
 * made. The list starts empty, so the no-data view shows until fundHistoryLiveData replies. There
 * is no date range and no reload. A failure clears the list and shows a toast.
 */
package jd.online.ui.funds

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.data.response.DepositData
import jd.online.databinding.ActivityFundHistoryBinding
import jd.online.ui.funds.adapter.FundHistoryAdapter
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.HomeViewModel

/**
 * Deposit history (fund_history_type "deposit") or withdraw history ("withdraw").
 */
@AndroidEntryPoint
class FundHistoryActivity : Hilt_FundHistoryActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityFundHistoryBinding
    private val mHomeViewModel: HomeViewModel by viewModels()
    /**
     * lazy, so the adapter is built with this activity on first use, which happens in onCreate.
     */
    val mFundHistoryAdapter by lazy { FundHistoryAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityFundHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.tvTitle.text = intent.getStringExtra("title")
        binding.rvFundHistory.adapter = mFundHistoryAdapter
        setObservers()
        binding.backBtn.setOnClickListener(this)
        showList(emptyList())
        mPrefUtils.getUserId()?.let {
            // Anything other than "withdraw", including a missing extra, loads deposits. When no
            // user id is stored, no request is made and the no-data view stays.
            if (intent.getStringExtra("fund_history_type") == "withdraw") mHomeViewModel.getWithdrawHistory(it)
            else mHomeViewModel.getDepositHistory(it)
        }
    }

    // An empty list shows the no-data view.
    private fun showList(list: List<DepositData>) {
        mFundHistoryAdapter.setList(list)
        binding.tvNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.rvFundHistory.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setObservers() {
        mHomeViewModel.fundHistoryLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    if (data?.status.equals("success", true)) {
                        // A success reply whose history is null is shown as no data.
                        showList(data?.history.orEmpty())
                    } else {
                        showToast(this, data?.message ?: R.string.something_went_wrong.asString(), ToastType.Error)
                        // The rows are cleared on failure, so old entries never sit under an error
                        // toast.
                        showList(emptyList())
                    }
                }

                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                    // Errors and exceptions also empty the list and show the no-data view.
                    showList(emptyList())
                }

                Status.LOADING -> showProgress()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()
        }
    }
}
