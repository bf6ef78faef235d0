/*
 * onCreate sends createOrder with the intent's member id and points. A successful reply that
 * carries both an order id and a payment URL stores the id and loads the URL in the WebView. The
 * check button verifies that stored order, and a paid result sends profile and deposit history
 * requests whose observers rewrite the wallet and history text. All four observers show progress
 * while loading, hide it on any result and toast errors.
 */
package jd.online.ui.funds

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import jd.online.R
import jd.online.app.App
import jd.online.databinding.ActivityPaymentWebBinding
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.HomeViewModel
import jd.online.viewmodel.ProfileViewModel

/**
 * The web payment: the order's payment page in a WebView, and a check of the order. Nothing is
 * injected here; the member id and the points come with the intent.
 */
@AndroidEntryPoint
class PaymentWebActivity : Hilt_PaymentWebActivity(), View.OnClickListener {

    lateinit var binding: ActivityPaymentWebBinding
    private val mHomeViewModel: HomeViewModel by viewModels()
    private val mProfileViewModel: ProfileViewModel by viewModels()
    /**
     * An absent member_id extra becomes an empty string, and that empty string is still sent with
     * every request.
     */
    private val memberId by lazy { intent.getStringExtra("member_id").orEmpty() }
    /**
     * Stays null until an order reply passes the check below, and tvCheck does nothing while it is
     * null.
     */
    private var orderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPaymentWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The root is padded by the system bar insets because edge-to-edge drawing would otherwise
        // put content under the bars; the insets are returned so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // The page stays in this WebView instead of opening a browser
        binding.webView.webViewClient = WebViewClient()
        setObservers()
        setListeners()
        binding.walletTv.text =
            getString(R.string.rupee_s, App.instance.mPrefUtils.getProfileDetails()?.member_wallet_balance.toString())
        mHomeViewModel.createOrder(memberId, intent.getStringExtra("points").orEmpty())
    }

    private fun setObservers() {
        mHomeViewModel.createOrderLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    val data = it.data
                    // All three conditions must hold; a success reply missing the order id or the
                    // URL is handled as a failure and toasts the backend message or a generic one.
                    if (data?.status == "success" && data.orderId != null && data.paymentUrl != null) {
                        orderId = data.orderId
                        binding.webView.loadUrl(data.paymentUrl)
                    } else {
                        showToast(this, data?.message ?: asString(R.string.something_went_wrong), ToastType.Error)
                    }
                }
                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, it.error?.errorMessage, ToastType.Error)
                }
                Status.LOADING -> showProgress()
            }
        }

        // The backend credits a paid order once, when it is verified; an unpaid one adds nothing
        mHomeViewModel.verifyIMBPaymentLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // Only the exact string "paid" counts; any other payment status toasts the
                    // message and leaves the wallet and history as they are.
                    if (it.data?.paymentStatus == "paid") {
                        showToast(this, it.data.message, ToastType.Success)
                        mProfileViewModel.getProfileDetails(memberId)
                        mHomeViewModel.getDepositHistory(memberId)
                    } else {
                        showToast(this, it.data?.message ?: asString(R.string.something_went_wrong), ToastType.Error)
                    }
                }
                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, it.error?.errorMessage, ToastType.Error)
                }
                Status.LOADING -> showProgress()
            }
        }

        mProfileViewModel.profileDetailsLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // The balance comes straight from the first profile of the response and is not
                    // saved to prefs.
                    binding.walletTv.text = getString(
                        R.string.rupee_s,
                        it.data?.profile_details?.getOrNull(0)?.member_wallet_balance.toString()
                    )
                }
                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, it.error?.errorMessage, ToastType.Error)
                }
                Status.LOADING -> showProgress()
            }
        }

        mHomeViewModel.fundHistoryLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // History is requested only after a paid check, so this text changes only
                    // then.
                    binding.tvHistory.text = depositHistoryText(it.data)
                }
                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, it.error?.errorMessage, ToastType.Error)
                }
                Status.LOADING -> showProgress()
            }
        }
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.tvCheck.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()

            // Each tap sends one verify request for the same order, so the member can tap again
            // after paying to check once more.
            binding.tvCheck -> orderId?.let { mHomeViewModel.verifyIMBPayment(memberId, it) }
        }
    }
}
