/*
 * Fetches the admin details once in onCreate and turns their first admin record into up to two
 * notices shown through NotificationAdapter. showList keeps the adapter and the no-data view in
 * step, and every result path through the observer ends by calling it.
 */
package jd.online.ui.misc

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.data.response.NotificationItem
import jd.online.databinding.ActivityNoticeBoardBinding
import jd.online.ui.home.adapter.NotificationAdapter
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.AppViewModel

/**
 * The notices are the ones the admin details carry: the home notice and the withdrawal message.
 */
@AndroidEntryPoint
class NoticeBoardActivity : Hilt_NoticeBoardActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityNoticeBoardBinding
    private val mAppViewModel: AppViewModel by viewModels()
    val mNoticeAdapter by lazy { NotificationAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityNoticeBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.rvNotice.adapter = mNoticeAdapter
        setObservers()
        binding.backBtn.setOnClickListener(this)
        // Starting with an empty list means the no-data view, not a blank list, shows until the
        // reply arrives.
        showList(emptyList())
        mAppViewModel.getAdminDetails()
    }

    // An empty list shows the no-data view.
    private fun showList(list: List<NotificationItem>) {
        mNoticeAdapter.setList(list)
        binding.tvNoData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.rvNotice.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun setObservers() {
        mAppViewModel.adminDetailsLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // The status is compared ignoring case, so "Success" also passes; a null data
                    // object or status fails.
                    if (data?.status.equals("success", true)) {
                        // Only the first admin record is used, and an empty or null list leaves
                        // admin null, so both notices drop out and the no-data view shows. The ids
                        // are fixed and the titles come from resources; with a home notice set and
                        // a blank withdrawal message, one row is shown.
                        val admin = data?.adminData?.getOrNull(0)
                        // Blank notices are left out.
                        showList(listOf(
                            NotificationItem("1", getString(R.string.notice_board_home), admin?.app_home_notice),
                            NotificationItem("2", getString(R.string.notice_board_withdrawal), admin?.withdrawal_message)
                        ).filter { n -> !n.message.isNullOrBlank() })
                    } else {
                        // A failed status toasts the backend message or a generic one and clears
                        // any notices already shown.
                        showToast(this, data?.message ?: R.string.something_went_wrong.asString(), ToastType.Error)
                        showList(emptyList())
                    }
                }

                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                    // Errors also clear the list, so stale notices are never left after a failed
                    // reload.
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
