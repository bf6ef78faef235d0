/*
 * Lets the user enter a points amount to deposit, checks it against admin-configured limits, and
 * passes it to PaymentActivity. The phone number and wallet balance are first filled from the
 * profile cached in PrefUtils. Each onResume then asks ProfileViewModel for fresh profile details.
 * The observer registered in onCreate stores the first returned profile back into PrefUtils and
 * redraws the balance. Loading shows progress; error and exception results hide it and toast the
 * message.
 */
package jd.online.ui.funds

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
import jd.online.base.BaseActivity
import jd.online.databinding.ActivityAddFundBinding
import jd.online.utils.asString
import jd.online.utils.showToast
import jd.online.utils.ToastType
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.viewmodel.ProfileViewModel

@AndroidEntryPoint
class AddFundActivity : Hilt_AddFundActivity(), View.OnClickListener {

    lateinit var binding: ActivityAddFundBinding

    @Inject
    lateinit var mPrefUtils: PrefUtils
    private val mProfileViewModel: ProfileViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAddFundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setObservers()
        setListeners()
        // Fills the screen from the cache right away; the observer replaces the balance once a
        // fresh response arrives.
        binding.tvPhoneNumber.text = mPrefUtils.getProfileDetails()?.member_mobile
        binding.walletTv.text =
            getString(R.string.rupee_s, mPrefUtils.getProfileDetails()?.member_wallet_balance.toString())
    }

    override fun onResume() {
        super.onResume()
        // Refreshes every time the screen becomes visible; when no user id is stored, no request
        // is made and the cached values stay.
        mPrefUtils.getUserId()?.let { mProfileViewModel.getProfileDetails(it) }
    }

    private fun setObservers() {
        mProfileViewModel.profileDetailsLiveData.observe(this@AddFundActivity) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    if (data != null) {
                        // Caches only the first profile entry, or null when the list is missing or
                        // empty. The balance is then read back from the cache, so the stored and
                        // displayed values agree.
                        mPrefUtils.setProfileDetails(data.profile_details?.getOrNull(0))
                        binding.walletTv.text =
                            getString(
                                R.string.rupee_s,
                                mPrefUtils.getProfileDetails()?.member_wallet_balance.toString()
                            )
                    } else {
                        // A SUCCESS result with no data still counts as a failure for the user.
                        showToast(
                            this@AddFundActivity,
                            asString(R.string.something_went_wrong),
                            ToastType.Error
                        )
                    }
                }

                Status.ERROR -> {
                    hideProgress()
                    showToast(this@AddFundActivity, error?.errorMessage, ToastType.Error)
                }

                // Handled exactly like ERROR: hide progress and toast the message, if any.
                Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this@AddFundActivity, error?.errorMessage, ToastType.Error)
                }

                Status.LOADING -> {
                    showProgress()
                }

            }
        }
    }


    /**
     * Empty input warns and stops. Otherwise, text that is not a whole number counts as 0, and
     * each limit defaults to 0 when admin details are missing. Example: with min 100 and max 5000,
     * "50" fails the minimum, "6000" fails the maximum and "500" passes. With no admin details,
     * both limits are 0, so any positive amount fails the maximum check.
     */
    fun isValid(): Boolean {
        if (binding.etAmount.text.isNullOrEmpty()) {
            showToast(this, "Please enter points", ToastType.Warning)
            return false
        }
        val points = binding.etAmount.text?.toString()?.toIntOrNull() ?: 0
        val minDeposit = mPrefUtils.getAdminDetails()?.min_deposit_rate?.toInt() ?: 0
        val maxDeposit = mPrefUtils.getAdminDetails()?.max_deposite_rate?.toInt() ?: 0
        // The minimum is checked first, so only one warning is ever shown per attempt.
        return if (points < minDeposit) {
            showToast(
                this,
                "Minimum deposit Limit is ${getString(R.string.rupee_s, minDeposit.toString())}",
                ToastType.Warning
            )
            false
        } else if (points > maxDeposit) {
            showToast(
                this,
                "Maximum deposit Limit is ${getString(R.string.rupee_s, maxDeposit.toString())}",
                ToastType.Warning
            )
            false
        } else
            true
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.tvPayNow.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> {
                onBackPressedDispatcher.onBackPressed()
            }

            binding.tvPayNow -> {
                if (isValid()) {
                    val intent = Intent(this, PaymentActivity::class.java)
                    // Sends the raw entered text, not the parsed number, as the "points" extra.
                    intent.putExtra("points", binding.etAmount.text.toString())
                    startActivity(intent)
                    // Finishing removes this screen from the back stack, so going back from
                    // PaymentActivity skips it.
                    finish()
                }
            }
        }
    }

}
