/*
 * Shows the stored member details and edits the payout details. onCreate wires the observers and
 * listeners first, fills the fields from the profile kept in PrefUtils, then asks ProfileViewModel
 * for a fresh copy. Each save button validates its own fields and posts through the view model,
 * and paymentDetailsLiveData answers. On success another profile fetch follows, whose answer
 * profileDetailsLiveData stores. The saved flag links the two observers: once it is set, fetched
 * profiles update storage only and leave the edit fields as typed.
 */
package jd.online.ui.profile

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.data.response.ProfileData
import jd.online.databinding.ActivityProfileBinding
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.ProfileViewModel

/**
 * Shows the member's profile and saves the bank details and the UPI numbers withdrawals are paid
 * to. After each save the profile is fetched again and stored, so WithdrawFundActivity sees it.
 */
@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityProfileBinding
    private val mProfileViewModel: ProfileViewModel by viewModels()
    // After a save the fetched profile is only stored, so numbers typed but not saved stay
    private var saved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // The observers go on before the first request below, so that request's LOADING state
        // already shows the progress indicator.
        setObservers()
        setListeners()
        // The stored profile shows at once; the fetched one replaces it.
        mPrefUtils.getProfileDetails()?.let { showProfile(it) }
        mPrefUtils.getUserId()?.let { mProfileViewModel.getProfileDetails(it) }
    }

    /**
     * Serves both the stored and the fetched profile. It overwrites every field it touches, so
     * nothing from an earlier call is left showing.
     */
    private fun showProfile(profile: ProfileData) {
        binding.apply {
            tvName.text = profile.member_name
            tvMobile.text = profile.member_mobile
            tvEmail.text = profile.member_email
            etAccountHolder.setText(profile.ac_holder_name)
            etAccountNo.setText(profile.account_no)
            etIfsc.setText(profile.ifsc_code)
            etBankName.setText(profile.bank_name)
            etBranchName.setText(profile.branch_name)
            etPhonePe.setText(profile.phone_pay_no)
            etPaytm.setText(profile.paytm_no)
            etGooglePay.setText(profile.google_pay_no)
        }
    }

    private fun setObservers() {
        mProfileViewModel.profileDetailsLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // The response carries a list of profiles and only the first is used. An empty
                    // or missing list goes to the error toast, the same as a failed status.
                    val profile = data?.profile_details?.getOrNull(0)
                    // equals on a nullable receiver returns false when status is null, so a
                    // missing body also ends in the else branch.
                    if (data?.status.equals("success", true) && profile != null) {
                        mPrefUtils.setProfileDetails(profile)
                        if (!saved) showProfile(profile)
                    } else {
                        // The server's message is preferred; the generic string is used only when
                        // that message is null.
                        showToast(this, data?.message ?: R.string.something_went_wrong.asString(), ToastType.Error)
                    }
                }

                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.LOADING -> showProgress()
            }
        }

        mProfileViewModel.paymentDetailsLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    if (data?.status.equals("success", true)) {
                        showToast(this, data?.message, ToastType.Success)
                        // saved is never reset, so every later fetch while this screen is open
                        // also skips the fields.
                        saved = true
                        // A failed save sends no refetch, so the stored profile keeps its previous
                        // values.
                        mPrefUtils.getUserId()?.let { id -> mProfileViewModel.getProfileDetails(id) }
                    } else {
                        showToast(this, data?.message ?: R.string.something_went_wrong.asString(), ToastType.Error)
                    }
                }

                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.LOADING -> showProgress()
            }
        }
    }

    /**
     * A getter, so each read builds a fresh list from the current binding. The order matters
     * because onClick destructures it as holder, account number, IFSC, bank name and branch name.
     */
    private val bankFields: List<EditText>
        get() = binding.run { listOf(etAccountHolder, etAccountNo, etIfsc, etBankName, etBranchName) }

    fun isValidBank(): Boolean {
        // Blank counts as missing, so a field holding only spaces fails. All five fields must be
        // filled.
        if (bankFields.any { it.text.isNullOrBlank() }) {
            showToast(this, getString(R.string.please_fill_all_bank_details), ToastType.Warning)
            return false
        }
        return true
    }

    fun isValidUpi(number: EditText): Boolean {
        // matches needs the whole text to be exactly ten digits, and the text is not trimmed
        // first. So 0123456789 passes, but the same digits with a trailing space fail. The bank
        // fields, by contrast, are trimmed.
        if (!Regex("\\d{10}").matches(number.text.toString())) {
            showToast(this, getString(R.string.please_enter_valid_mobile), ToastType.Warning)
            return false
        }
        return true
    }

    // status names the payment app for the backend
    private fun saveUpi(status: String, number: EditText) {
        if (isValidUpi(number)) {
            mPrefUtils.getUserId()?.let { mProfileViewModel.postUPIDetails(it, status, number.text.toString()) }
        }
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.tvSaveBank.setOnClickListener(this)
        binding.tvSavePhonePe.setOnClickListener(this)
        binding.tvSavePaytm.setOnClickListener(this)
        binding.tvSaveGooglePay.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        binding.apply {
            when (v) {
                backBtn -> onBackPressedDispatcher.onBackPressed()
                tvSaveBank -> if (isValidBank()) {
                    // Destructuring a List uses component1 to component5, so this relies on
                    // bankFields holding exactly these five views in this order. Values are
                    // trimmed before posting.
                    val (holder, accountNo, ifsc, bankName, branchName) = bankFields.map { it.text.toString().trim() }
                    // With no stored user id, the tap does nothing and shows no toast.
                    mPrefUtils.getUserId()?.let {
                        mProfileViewModel.postBankDetails(it, holder, accountNo, ifsc, bankName, branchName)
                    }
                }
                tvSavePhonePe -> saveUpi("phonepe", etPhonePe)
                tvSavePaytm -> saveUpi("paytm", etPaytm)
                tvSaveGooglePay -> saveUpi("gpay", etGooglePay)
            }
        }
    }
}
