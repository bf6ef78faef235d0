/*
 * Shows the signed-in user's notification list. On creation it pads the root view by the
 * system-bar insets, attaches the adapter, starts observing the view model's notification LiveData
 * and then requests the list for the stored user id. Each emitted resource switches between the
 * recycler and the empty-state text. Progress shows while loading and is hidden once a success,
 * error or exception arrives.
 */
package jd.online.ui.home

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import jd.online.R
import jd.online.databinding.ActivityNotificationBinding
import jd.online.ui.home.adapter.NotificationAdapter
import jd.online.utils.ToastType
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.utils.asString
import jd.online.viewmodel.HomeViewModel
import javax.inject.Inject

@AndroidEntryPoint
class NotificationActivity : Hilt_NotificationActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityNotificationBinding
    private val mHomeViewModel: HomeViewModel by viewModels()
    /**
     * Lazy, so the adapter is built once, on first use in onCreate, when the activity context is
     * ready.
     */
    val mNotificationAdapter by lazy { NotificationAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing puts content behind the status and navigation bars, so the root
        // view is padded by their insets to keep content clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.rvNotification.adapter = mNotificationAdapter
        setObservers()
        setListeners()
        // The empty state is shown first, so it stays visible until a non-empty list arrives.
        binding.tvNoData.visibility = View.VISIBLE
        binding.rvNotification.visibility = View.GONE
        // With no stored user id no request is made and the empty-state text remains.
        mPrefUtils.getUserId()?.let { mHomeViewModel.getNotificationList(it) }
    }

    private fun setObservers() {
        mHomeViewModel.notificationLiveData.observe(this) { resource ->
            val data = resource.data
            val error = resource.error
            when (resource.status) {
                Status.SUCCESS -> {
                    // A SUCCESS resource is not enough: the body's own status must also equal
                    // "success", ignoring case. For example "SUCCESS" passes, while "failed" goes
                    // to the error toast.
                    if (data != null && data.status.equals("success", ignoreCase = true)) {
                        if (data.notificationList.isNullOrEmpty()) {
                            binding.tvNoData.visibility = View.VISIBLE
                            binding.rvNotification.visibility = View.GONE
                        } else {
                            // Only a non-empty list reaches the adapter. A null or empty list
                            // leaves the adapter's previous contents alone and just hides the
                            // recycler.
                            mNotificationAdapter.setList(data.notificationList)
                            binding.tvNoData.visibility = View.GONE
                            binding.rvNotification.visibility = View.VISIBLE
                        }
                    } else {
                        showToast(R.string.something_went_wrong.asString(), ToastType.Error)
                        binding.tvNoData.visibility = View.VISIBLE
                        binding.rvNotification.visibility = View.GONE
                    }
                    hideProgress()
                }

                Status.ERROR -> {
                    showToast(error?.errorMessage, ToastType.Error)
                    hideProgress()
                    binding.tvNoData.visibility = View.VISIBLE
                    binding.rvNotification.visibility = View.GONE
                }

                Status.EXCEPTION -> {
                    showToast(error?.errorMessage, ToastType.Error)
                    hideProgress()
                    binding.tvNoData.visibility = View.VISIBLE
                    binding.rvNotification.visibility = View.GONE
                }

                // Statuses not named here fall to the empty else branch and change nothing on
                // screen.
                Status.LOADING -> {
                    showProgress()
                }

                else -> {}
            }
        }
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Views are matched by identity, so clicks from any other view are ignored.
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()
        }
    }
}
