package jd.online.ui.passbook

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import jd.online.R
import jd.online.data.response.TransectionHistory
import jd.online.databinding.ActivityPassbookBinding
import jd.online.ui.bids.adpter.GamesHistoryAdapter
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.HomeViewModel

/**
 * Wallet transactions between two dates (yyyy-MM-dd), the last 30 days at first.
 */
@AndroidEntryPoint
class PassbookActivity : Hilt_PassbookActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityPassbookBinding
    private val mHomeViewModel: HomeViewModel by viewModels()
    val mHistoryAdapter by lazy { GamesHistoryAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPassbookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.rvPassbook.adapter = mHistoryAdapter
        binding.dateRange.etFromDate.setText(LocalDate.now().minusDays(30).toString())
        binding.dateRange.etToDate.setText(LocalDate.now().toString())
        setObservers()
        setListeners()
        showList(emptyList())
        getHistory()
    }

    private fun getHistory() {
        mPrefUtils.getUserId()?.let {
            mHomeViewModel.getWalletHistory(it, binding.dateRange.etFromDate.text.toString(), binding.dateRange.etToDate.text.toString())
        }
    }

    // LocalDate.toString() and parse() both use yyyy-MM-dd.
    fun isValid(): Boolean {
        val dates = listOf(binding.dateRange.etFromDate, binding.dateRange.etToDate)
        if (dates.any { runCatching { LocalDate.parse(it.text.toString()) }.isFailure }) {
            showToast(this, getString(R.string.enter_dates_as_yyyy_mm_dd), ToastType.Warning)
            return false
        }
        return true
    }

    // An empty list shows the no-data view.
    private fun showList(list: List<TransectionHistory>) {
        mHistoryAdapter.setList(list)
        binding.tvNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.rvPassbook.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setObservers() {
        mHomeViewModel.historyLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    if (data?.status.equals("success", true)) {
                        showList(data?.transectionHistory.orEmpty())
                    } else {
                        showToast(this, data?.message ?: R.string.something_went_wrong.asString(), ToastType.Error)
                        showList(emptyList())
                    }
                }

                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                    showList(emptyList())
                }

                Status.LOADING -> showProgress()
            }
        }
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.dateRange.tvSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()
            binding.dateRange.tvSubmit -> if (isValid()) getHistory()
        }
    }
}
