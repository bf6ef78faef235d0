/*
 * Runs a QR payment. onCreate asks qrOrder for an order for the stored user and the points extra,
 * and the reply on createOrderLiveData yields the order id, which tvOrder shows with the amount.
 * Tapping check verifies that order for the same user. A paid result reloads the profile, which is
 * saved to prefs before the wallet text is redrawn, and the deposit history, which
 * depositHistoryText renders. Nothing happens on check until an order id is stored, and all four
 * observers share one progress indicator.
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
import jd.online.databinding.ActivityQrPaymentBinding
import jd.online.utils.Constants
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.HomeViewModel
import jd.online.viewmodel.ProfileViewModel

@AndroidEntryPoint
class QrPaymentActivity : Hilt_QrPaymentActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityQrPaymentBinding
    private val mHomeViewModel: HomeViewModel by viewModels()
    private val mProfileViewModel: ProfileViewModel by viewModels()

    // Set once the order is created; the check button does nothing before that
    private var orderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityQrPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Padding the root by the system bar insets keeps content clear of the bars under
        // edge-to-edge drawing; returning the insets passes them on to the children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setObservers()
        setListeners()
        binding.walletTv.text =
            getString(R.string.rupee_s, mPrefUtils.getProfileDetails()?.member_wallet_balance.toString())
        // With no stored user id no order is requested, so orderId stays null and the check button
        // never acts.
        mPrefUtils.getUserId()?.let {
            mHomeViewModel.qrOrder(Constants.UrlsAndPaths.QR_ORDER_URL, it, intent.getStringExtra("points").orEmpty())
        }
    }

    private fun setObservers() {
        mHomeViewModel.createOrderLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    val data = it.data
                    // Only the status and the order id are checked here; a success reply without
                    // an order id toasts the message instead.
                    if (data?.status == "success" && data.orderId != null) {
                        orderId = data.orderId
                        // The amount is the raw points extra, so it matches what PaymentActivity
                        // validated and sent.
                        binding.tvOrder.text =
                            getString(R.string.order_s_amount_s, data.orderId, intent.getStringExtra("points"))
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
        mHomeViewModel.verifyPaymentLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // Only the exact "paid" value reloads the wallet and history; any other reply
                    // toasts the backend message or a generic one.
                    if (it.data?.paymentStatus == "paid") {
                        showToast(this, it.data.message, ToastType.Success)
                        mPrefUtils.getUserId()?.let { id ->
                            mProfileViewModel.getProfileDetails(id)
                            mHomeViewModel.getDepositHistory(id)
                        }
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
                    // The first profile of the response replaces the saved one, and the wallet is
                    // then read back from prefs so both agree; an empty profile list saves null.
                    mPrefUtils.setProfileDetails(it.data?.profile_details?.getOrNull(0))
                    binding.walletTv.text =
                        getString(R.string.rupee_s, mPrefUtils.getProfileDetails()?.member_wallet_balance.toString())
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
                    // Null or empty history shows the no-deposits text instead of a list.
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

            binding.tvCheck -> {
                // The elvis return leaves onClick early, so a tap before the order reply sends
                // nothing.
                val order = orderId ?: return
                // The user id is read again at tap time rather than kept from onCreate.
                mPrefUtils.getUserId()?.let { mHomeViewModel.verifyPayment(it, order) }
            }
        }
    }
}
