/*
 * Verifies the mobile number of a new sign-up. The name and mobile arrive as intent extras from
 * SignUpActivity, and an OTP is requested as soon as the screen opens. The member can then resend
 * the code or enter the 6-digit code to verify it. Each action goes to AuthViewModel with its own
 * mode string ("send", "resend", "verify") and reports on its own LiveData. All three observers
 * are registered in onCreate before the first send is fired. A successful verify opens
 * LoginActivity and closes the task's activities below it.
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
import jd.online.databinding.ActivityOtpVerificationBinding
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.AuthViewModel

@AndroidEntryPoint
class OtpVerificationActivity : Hilt_OtpVerificationActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityOtpVerificationBinding
    private val mAuthViewModel: AuthViewModel by viewModels()

    //name and mobile number given on the sign up page
    private val name by lazy { intent.getStringExtra("name").orEmpty() }
    /**
     * Both values are lazy, so the intent is read only when first needed. A missing extra becomes
     * an empty string, which is then sent as it is.
     */
    private val mobile by lazy { intent.getStringExtra("mobile").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityOtpVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setObservers()
        setListeners()
        // The backend sends the SMS code to the number being registered
        mAuthViewModel.sendOtp(name, mobile, "send")
    }

    private fun setObservers() {
        mAuthViewModel.sendOtpLiveData.observe(this) {
            val data = it.data
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    if (data?.status.equals("success", true)) {
                        // The number is shown only after the server confirms the send. Until then
                        // tvMobile keeps whatever it already held.
                        binding.tvMobile.text = getString(R.string.otp_sent_to_s, mobile)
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

        mAuthViewModel.resendOtpLiveData.observe(this) {
            val data = it.data
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // The message says whether a new code went out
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

        mAuthViewModel.verifyOtpLiveData.observe(this) {
            val data = it.data
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    if (data?.status.equals("success", true)) {
                        showToast(this, getString(R.string.registration_successful), ToastType.Success)
                        // The sign up pages are closed; the member logs in with the new account
                        startActivity(Intent(this, LoginActivity::class.java))
                        // startActivity is called first, so the login page is launched before
                        // finishAffinity closes this activity and the ones below it in the task.
                        finishAffinity()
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
     * Only the length is checked. It must be exactly 6 characters, and a null text also fails.
     */
    fun isValid(): Boolean {
        if (binding.etOtp.text?.length != 6) {
            showToast(this, getString(R.string.please_enter_valid_otp), ToastType.Warning)
            return false
        }
        return true
    }

    private fun setListeners() {
        binding.tvVerify.setOnClickListener(this)
        binding.tvResend.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            // Resend skips isValid, so it works while the OTP field is empty. Its reply goes to
            // resendOtpLiveData, not sendOtpLiveData, so tvMobile is not updated by it.
            binding.tvResend -> mAuthViewModel.resendOtp(name, mobile, "resend")

            binding.tvVerify -> {
                if (isValid()) {
                    // The name and mobile come from the intent extras, not from any field on this
                    // screen.
                    mAuthViewModel.verifyOtp(name, mobile, binding.etOtp.text.toString(), "verify")
                }
            }
        }
    }
}
