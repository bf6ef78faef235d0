/*
 * Holds the date-range history logic for screens built on ActivityGameStatementBinding: the range
 * fields and their check, the list, and how a history reply is shown. The owner creates it with a
 * fetch lambda, passes its LiveData to observe, and then calls load for the first request. After
 * that, the submit button calls load again whenever isValid passes. Every reply, good or bad,
 * replaces the whole list.
 */
package jd.online.ui.bids

import android.view.View
import androidx.lifecycle.LiveData
import java.time.LocalDate
import jd.online.R
import jd.online.base.BaseActivity
import jd.online.data.response.BettingHistoryDetails
import jd.online.data.response.TransectionHistory
import jd.online.databinding.ActivityGameStatementBinding
import jd.online.ui.bids.adpter.GamesHistoryAdapter
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.Resource
import jd.online.utils.resource.Status
import jd.online.utils.showToast

/**
 * What the bid, win and wallet histories share: two dates (yyyy-MM-dd, the last 30 days at
 * first), the rows in GamesHistoryAdapter and the no-data view. fetch asks for the rows between
 * the two dates.
 */
class DateRangeHistory(
    private val activity: BaseActivity,
    private val binding: ActivityGameStatementBinding,
    private val fetch: (from: String, to: String) -> Unit
) {

    private val mHistoryAdapter = GamesHistoryAdapter(activity)

    init {
        binding.rvHistory.adapter = mHistoryAdapter
        // LocalDate.now() uses the device's default time zone. The start date is today minus 30
        // days, so the default range covers 31 calendar days, counting both ends.
        binding.dateRange.etFromDate.setText(LocalDate.now().minusDays(30).toString())
        binding.dateRange.etToDate.setText(LocalDate.now().toString())
        // isValid checks only the format, so whether the start date comes before the end date is
        // left to fetch.
        binding.dateRange.tvSubmit.setOnClickListener { if (isValid()) load() }
        // The no-data view shows until the first reply arrives.
        showList(emptyList())
    }

    /**
     * Both fields are read at the moment of the call. The owner's first call skips isValid and
     * relies on the defaults set in init.
     */
    fun load() = fetch(binding.dateRange.etFromDate.text.toString(), binding.dateRange.etToDate.text.toString())

    // LocalDate.toString() and parse() both use yyyy-MM-dd.
    fun isValid(): Boolean {
        val dates = listOf(binding.dateRange.etFromDate, binding.dateRange.etToDate)
        // runCatching turns a parse exception into a failure. One bad field fails the whole check,
        // and a month written with a single digit counts as bad.
        if (dates.any { runCatching { LocalDate.parse(it.text.toString()) }.isFailure }) {
            showToast(activity, activity.getString(R.string.enter_dates_as_yyyy_mm_dd), ToastType.Warning)
            return false
        }
        return true
    }

    // An empty list shows the no-data view.
    private fun showList(list: List<TransectionHistory>) {
        mHistoryAdapter.setList(list)
        binding.tvNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.rvHistory.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    fun observe(historyLiveData: LiveData<Resource<BettingHistoryDetails>>) {
        historyLiveData.observe(activity) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.SUCCESS -> {
                    activity.hideProgress()
                    if (data?.status.equals("success", true)) {
                        // A success reply with a null list is shown as no data.
                        showList(data?.transectionHistory.orEmpty())
                    } else {
                        showToast(activity, data?.message ?: R.string.something_went_wrong.asString(), ToastType.Error)
                        // The rows are cleared on failure, so old rows never appear together with
                        // an error toast.
                        showList(emptyList())
                    }
                }

                Status.ERROR, Status.EXCEPTION -> {
                    activity.hideProgress()
                    showToast(activity, error?.errorMessage, ToastType.Error)
                    showList(emptyList())
                }

                Status.LOADING -> activity.showProgress()
            }
        }
    }
}
