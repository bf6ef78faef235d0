/*
 * Lets a member pay in the amount chosen earlier in one of three ways: a QR payment screen, a web
 * payment screen, or a manual transaction id sent to the backend. onCreate asks for the gateway
 * status, whose reply decides which ways are visible. onResume reloads the profile and deposit
 * history, so the wallet line and history text follow every change. Each of the four LiveData
 * observers shows progress while loading, hides it on any result and toasts the error text on
 * failure, and every way first passes isValid on the same points extra.
 */
package jd.online.ui.funds

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.data.response.DepositDetails
import jd.online.databinding.ActivityPaymentBinding
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.HomeViewModel
import jd.online.viewmodel.ProfileViewModel

/**
 * The deposit history as the backend reports it, one line per deposit, newest first.
 */
fun Context.depositHistoryText(details: DepositDetails?): String {
    // A null details object and a null history both become an empty list, so either shows the
    // no_deposits_yet text.
    val rows = details?.history.orEmpty()
    if (rows.isEmpty()) return getString(R.string.no_deposits_yet)
    // The header goes in as the prefix, so two deposits give three lines: the deposit_history
    // header, then one line per deposit with date, amount formatted by rupee_s, method and status,
    // joined by newlines with none at the end.
    return rows.joinToString("\n", getString(R.string.deposit_history) + "\n") {
        "${it.date} ${getString(R.string.rupee_s, it.amount)} ${it.method} ${it.status}"
    }
}

@AndroidEntryPoint
class PaymentActivity : Hilt_PaymentActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityPaymentBinding
    private val mHomeViewModel: HomeViewModel by viewModels()
    private val mProfileViewModel: ProfileViewModel by viewModels()

    // The raw text AddFundActivity sends; isValid checks it before any way is used
    private val points by lazy { intent.getStringExtra("points").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setObservers()
        setListeners()
        // The amount is shown as received, before any check; isValid only runs when a way is
        // tapped.
        binding.tvAmount.text = getString(R.string.amount_s, points)
        binding.walletTv.text =
            getString(R.string.rupee_s, mPrefUtils.getProfileDetails()?.member_wallet_balance.toString())
        // Only the ways the gateway status turns on are shown
        mHomeViewModel.getGatewayStatus()
    }

    override fun onResume() {
        super.onResume()
        // Wallet and deposit history are reloaded on every resume, so they are fresh after a
        // QR or web payment too.
        loadWalletAndHistory()
    }

    private fun loadWalletAndHistory() {
        // With no stored user id neither request is sent, and the wallet and history keep their
        // last text.
        mPrefUtils.getUserId()?.let {
            mProfileViewModel.getProfileDetails(it)
            mHomeViewModel.getDepositHistory(it)
        }
    }

    private fun setObservers() {
        mHomeViewModel.gatewayStatusLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    val data = it.data
                    // A null data object or a null flag counts as off, so that way is hidden
                    // rather than shown.
                    binding.tvQr.visibility = if (data?.qrEnabled == true) View.VISIBLE else View.GONE
                    binding.tvWeb.visibility = if (data?.imbEnabled == true) View.VISIBLE else View.GONE
                    binding.llManual.visibility = if (data?.manualEnabled == true) View.VISIBLE else View.GONE
                }
                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, it.error?.errorMessage, ToastType.Error)
                }
                Status.LOADING -> showProgress()
            }
        }

        mHomeViewModel.manualPaymentLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // The status string is compared exactly, so only a lower-case "success" clears
                    // the transaction id and reloads the wallet and history; anything else toasts
                    // the backend message or a generic one.
                    if (it.data?.status == "success") {
                        showToast(this, it.data.message, ToastType.Success)
                        binding.etTransactionId.text?.clear()
                        loadWalletAndHistory()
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

    /**
     * The amount must be a whole number above 0, as the backend counts points.
     */
    fun isValid(): Boolean {
        // A value that is not a whole Int counts as 0 and fails: "250" passes, while "12.5", "",
        // "-5" and a number too large for Int such as "9999999999" are all rejected with a warning
        // toast.
        if ((points.toIntOrNull() ?: 0) <= 0) {
            showToast(this, getString(R.string.please_enter_valid_amount), ToastType.Warning)
            return false
        }
        return true
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.tvQr.setOnClickListener(this)
        binding.tvWeb.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()

            binding.tvQr -> if (isValid()) {
                // The raw points text is passed on unchanged under "points", and the QR screen
                // orders that amount.
                startActivity(Intent(this, QrPaymentActivity::class.java).putExtra("points", points))
            }

            // PaymentWebActivity has no injected PrefUtils, so the member id goes with the intent
            binding.tvWeb -> if (isValid()) {
                startActivity(
                    Intent(this, PaymentWebActivity::class.java)
                        .putExtra("points", points)
                        .putExtra("member_id", mPrefUtils.getUserId())
                )
            }

            binding.tvSubmit -> if (isValid()) {
                // A null text becomes empty and surrounding spaces are trimmed, so a transaction
                // id made only of spaces is refused.
                val transactionId = binding.etTransactionId.text?.toString()?.trim().orEmpty()
                if (transactionId.isEmpty()) {
                    showToast(this, getString(R.string.please_enter_transaction_id), ToastType.Warning)
                } else {
                    val profile = mPrefUtils.getProfileDetails()
                    // A missing mobile or name goes as an empty string, while a missing user id
                    // sends nothing and shows no message.
                    mPrefUtils.getUserId()?.let {
                        mHomeViewModel.manualPayment(
                            profile?.member_mobile.orEmpty(), it, profile?.member_name.orEmpty(),
                            points, transactionId
                        )
                    }
                }
            }
        }
    }
}
