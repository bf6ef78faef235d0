/*
 * Lets the user request a withdrawal of points from their wallet, using profile and admin details
 * cached in PrefUtils. On create it fills in the phone number, the balance and the admin notice.
 * It shows the bank details link only when no payment number is saved. The send button first runs
 * isValid, then asks HomeViewModel to withdraw. A successful withdrawal plays a sound and starts a
 * profile reload through ProfileViewModel. Only when that reload succeeds is the new profile
 * cached, a success toast shown and the screen closed, so the two calls must run in that order.
 */
package jd.online.ui.funds

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.databinding.ActivityWithdrawFundBinding
import jd.online.ui.profile.ProfileActivity
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.HomeViewModel
import jd.online.viewmodel.ProfileViewModel

@AndroidEntryPoint
class WithdrawFundActivity : Hilt_WithdrawFundActivity(), View.OnClickListener {
    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityWithdrawFundBinding
    private val mHomeViewModel: HomeViewModel by viewModels()
    private val mProfileViewModel: ProfileViewModel by viewModels()
    /**
     * Lazy, so the player is built on first access: either when a withdrawal succeeds or when
     * onDestroy releases it.
     */
    private val mMediaPlayer: MediaPlayer by lazy { MediaPlayer.create(this, R.raw.phonepe) }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityWithdrawFundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge drawing puts content behind the system bars, so the root view is padded by
        // their insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        
        // Observers are attached before the listeners, so a result is never delivered to an
        // unobserved LiveData.
        setObservers()
        setListeners()

        binding.tvPhoneNumber.text = mPrefUtils.getProfileDetails()?.member_mobile
        binding.walletTv.text = getString(R.string.rupee_s,mPrefUtils.getProfileDetails()?.member_wallet_balance.toString())
        binding.tvNotice.text = mPrefUtils.getAdminDetails()?.withdrawal_message
        // A TextView scrolls as a marquee only while it is selected, so this pairs with the
        // ellipsize setting below.
        binding.tvNotice.isSelected = true
        binding.tvNotice.ellipsize = TextUtils.TruncateAt.MARQUEE

        // The bank details shortcut is only shown while no payment number is saved
        binding.tvBankDetails.visibility = if (!mPrefUtils.getProfileDetails()?.phone_pay_no.isNullOrEmpty() || !mPrefUtils.getProfileDetails()?.paytm_no.isNullOrEmpty() || !mPrefUtils.getProfileDetails()?.google_pay_no.isNullOrEmpty()) View.GONE else View.VISIBLE

    }

    override fun onDestroy() {
        super.onDestroy()
        mMediaPlayer.release()
    }

    private fun setObservers() {
        // Handles the result of withdrawPoints, which onClick starts once isValid passes.
        mHomeViewModel.withdrawPointsLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when(it.status){
                Status.SUCCESS -> {
                    hideProgress()
                    data?.let {
                        mMediaPlayer.start()
                        // The screen stays open here and reloads the profile so the cached balance
                        // matches the server. The profile observer closes it. If there is no user
                        // id, no reload happens and the screen stays open.
                        mPrefUtils.getUserId()?.let { it1 -> mProfileViewModel.getProfileDetails(it1) }
                    } ?: kotlin.run {
                        showToast(this, asString(R.string.something_went_wrong), ToastType.Error)
                    }
                }
                Status.ERROR -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.LOADING -> showProgress()
                else -> {}
            }
        }

        // Runs after a successful withdrawal and is the only path that closes this screen.
        mProfileViewModel.profileDetailsLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when(it.status){
                Status.SUCCESS -> {
                    hideProgress()
                    data?.let {
                        // Only the first entry of profile_details is cached; an empty or absent
                        // list caches null.
                        mPrefUtils.setProfileDetails(it.profile_details?.getOrNull(0))
                        binding.walletTv.text = getString(R.string.rupee_s,mPrefUtils.getProfileDetails()?.member_wallet_balance.toString())
                        binding.tvNotice.text = mPrefUtils.getAdminDetails()?.withdrawal_message
                        showToast(this, getString(R.string.withdraw_request_sent_successfully), ToastType.Success)
                        finish()
                    } ?: kotlin.run {
                        showToast(this, asString(R.string.something_went_wrong), ToastType.Error)
                    }
                }
                Status.ERROR -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.LOADING -> showProgress()
                else -> {}
            }
        }
    }

    /**
     * Checks run in a fixed order: a saved payment number, a positive whole amount, withdrawals
     * enabled, the admin minimum and maximum, then the wallet balance. The first failing check
     * shows its own warning. Example: with a minimum of 500, a maximum of 10000 and a balance of
     * 800, an amount of 300 fails the minimum, 900 fails the balance and 700 passes.
     */
    fun isValid(): Boolean{
        if (mPrefUtils.getProfileDetails()?.phone_pay_no.isNullOrEmpty() && mPrefUtils.getProfileDetails()?.paytm_no.isNullOrEmpty() && mPrefUtils.getProfileDetails()?.google_pay_no.isNullOrEmpty()){
            showToast(this, "Please complete your profile first", ToastType.Warning)
            return false
        }
        // Text that is not a whole number above 0 counts as no points entered.
        if ((binding.etAmount.text?.toString()?.toIntOrNull() ?: 0) > 0){
            val amount = binding.etAmount.text.toString().toInt()
            if (mPrefUtils.getAdminDetails()?.iswithdrawalenabled == false){
                showToast(this, "You cannot withdraw at this time. Please try during withdrawal hours.", ToastType.Warning)
                return false
            }
            // Admin limits that are absent default to 0, so a missing maximum rejects every
            // positive amount.
            var totalAmount = mPrefUtils.getAdminDetails()?.min_withdreal_rate?.toInt() ?: 0
            val maxWithdraw = mPrefUtils.getAdminDetails()?.max_withdrawal_rate?.toInt() ?: 0
            if (amount < totalAmount){
                showToast(this, "Minimum Withdraw Limit is " + getString(R.string.rupee_s, totalAmount.toString()), ToastType.Warning)
                return false
            }else if(amount > maxWithdraw){
                showToast(this, "Maximum Withdraw Limit is " + getString(R.string.rupee_s, maxWithdraw.toString()), ToastType.Warning)
                return false
            }else{
                // totalAmount is reused here to hold the wallet balance; the minimum is no longer
                // needed after the limit checks.
                totalAmount = mPrefUtils.getProfileDetails()?.member_wallet_balance ?: 0
                if (totalAmount == 0){
                    showToast(this, "You have ₹0 points in your wallet", ToastType.Warning)
                    return false
                }else if (amount > totalAmount){
                    showToast(this, "You have $totalAmount points in your wallet", ToastType.Warning)
                    return false
                }
                return true
            }
        }else{
            showToast(this, "Please enter points", ToastType.Warning)
            return false
        }
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.tvBankDetails.setOnClickListener(this)
        binding.tvSendRequest.setOnClickListener(this)
    }

    /**
     * Each branch compares the clicked view with a bound view, so only the three views registered
     * in setListeners do anything.
     */
    override fun onClick(v: View?) {
        when(v){
            binding.backBtn -> {
                onBackPressedDispatcher.onBackPressed()
            }

            binding.tvBankDetails -> {
                this.startActivity(Intent(this, ProfileActivity::class.java))
            }

            binding.tvSendRequest -> {
                if (isValid()){
                    // The raw text goes to the request; isValid has just confirmed it parses as a
                    // positive whole number within the limits.
                    mPrefUtils.getUserId()?.let { mHomeViewModel.withdrawPoints(it, binding.etAmount.text.toString()) }
                }
            }
        }
    }
}
