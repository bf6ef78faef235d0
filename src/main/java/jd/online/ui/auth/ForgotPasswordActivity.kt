/*
 * Runs the first step of password recovery. The member requests an OTP for a 10-digit mobile
 * number, then verifies the 6-digit code. Each button goes through isValid and then a call on
 * AuthViewModel. The replies arrive on sendOtpForgetLiveData and verifyOtpForgetLiveData, whose
 * observers are set up in onCreate. Sending only reports the server's message. A successful verify
 * passes the returned member id to NewPasswordActivity and closes this screen.
 */
package jd.online.ui.auth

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
import jd.online.databinding.ActivityForgotPasswordBinding
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.AuthViewModel

@AndroidEntryPoint
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityForgotPasswordBinding
    private val mAuthViewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setObservers()
        setListeners()
    }

    private fun setObservers() {
        mAuthViewModel.sendOtpForgetLiveData.observe(this) {
            val data = it.data
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // The toast type follows the reply status, so the same server message shows as
                    // a success or as an error.
                    showToast(this, data?.message ?: R.string.something_went_wrong.asString(),
                        if (data?.status.equals("success", true)) ToastType.Success else ToastType.Error)
                }

                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, it.error?.errorMessage, ToastType.Error)
                }

                Status.LOADING -> showProgress()
            }
        }

        mAuthViewModel.verifyOtpForgetLiveData.observe(this) {
            val data = it.data
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // Both a success status and a non-null memberId are required. A success reply
                    // without a memberId is treated as a failure. The null check also lets data be
                    // used below without a safe call.
                    if (data?.status.equals("success", true) && data?.memberId != null) {
                        //the member id is what the new password is saved for
                        startActivity(Intent(this, NewPasswordActivity::class.java).apply {
                            // The key "memberId" must match the one NewPasswordActivity reads.
                            putExtra("memberId", data.memberId)
                        })
                        // Finishing here means pressing back on the new password page does not
                        // return to this one.
                        finish()
                    } else {
                        showToast(this, data?.message ?: R.string.something_went_wrong.asString(), ToastType.Error)
                    }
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
     * The mobile number is checked for both buttons, the OTP only for verify
     */
    fun isValid(withOtp: Boolean): Boolean {
        // Only the length is checked, not the characters. It must be exactly 10, and a null text
        // gives a null length, which also fails.
        if (binding.etMobile.text?.length != 10) {
            showToast(this, getString(R.string.please_enter_valid_mobile), ToastType.Warning)
            return false
        }
        // With withOtp false this check is skipped, so Send OTP needs only the mobile number.
        if (withOtp && binding.etOtp.text?.length != 6) {
            showToast(this, getString(R.string.please_enter_valid_otp), ToastType.Warning)
            return false
        }
        return true
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.tvSendOtp.setOnClickListener(this)
        binding.tvVerify.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        with(binding) {
            when (v) {
                backBtn -> onBackPressedDispatcher.onBackPressed()

                tvSendOtp -> if (isValid(false)) mAuthViewModel.sendOtp(etMobile.text.toString())

                tvVerify -> {
                    if (isValid(true)) {
                        // The current mobile field is sent with the code. The field is not locked
                        // after Send OTP, so whatever it holds at this moment is used.
                        mAuthViewModel.verifyOtp(etMobile.text.toString(), etOtp.text.toString())
                    }
                }
            }
        }
    }
}
