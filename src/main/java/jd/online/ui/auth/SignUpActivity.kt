/*
 * Collects the sign-up form: name, mobile, password and MPIN, plus email and refer id, which are
 * not checked. isValid checks the form and registerUser sends it through AuthViewModel.
 * registerUserLiveData is observed from onCreate. On a success status, the name and mobile are
 * passed to OtpVerificationActivity. This screen is not finished at that point, so it stays behind
 * the OTP page in the back stack. A failure shows the server's message and leaves the form for
 * editing.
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
import jd.online.databinding.ActivitySignUpBinding
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.AuthViewModel

@AndroidEntryPoint
class SignUpActivity : Hilt_SignUpActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivitySignUpBinding
    private val mAuthViewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySignUpBinding.inflate(layoutInflater)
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
        mAuthViewModel.registerUserLiveData.observe(this) {
            val data = it.data
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    if (data?.status.equals("success", true)) {
                        // The member is created only once the mobile number is verified there.
                        startActivity(Intent(this, OtpVerificationActivity::class.java).apply {
                            // The fields are read when the reply arrives, not when Register was
                            // pressed. An edit made in between would pass different values to the
                            // OTP page than were registered.
                            putExtra("name", binding.etName.text.toString())
                            putExtra("mobile", binding.etMobile.text.toString())
                        })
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
     * The name needs at least one non-space character, but the password only needs to be
     * non-empty, so a password made of spaces passes. The mobile must be exactly 10 characters and
     * the MPIN exactly 4. Email and refer id are sent as empty strings when left empty.
     */
    fun isValid(): Boolean {
        with(binding) {
            if (etName.text.isNullOrBlank()) {
                showToast(this@SignUpActivity, getString(R.string.please_enter_name), ToastType.Warning)
                return false
            }
            if (etMobile.text?.length != 10) {
                showToast(this@SignUpActivity, getString(R.string.please_enter_valid_mobile), ToastType.Warning)
                return false
            }
            if (etPassword.text.isNullOrEmpty()) {
                showToast(this@SignUpActivity, getString(R.string.please_enter_password), ToastType.Warning)
                return false
            }
            if (etMpin.text?.length != 4) {
                showToast(this@SignUpActivity, getString(R.string.please_enter_valid_mpin), ToastType.Warning)
                return false
            }
            return true
        }
    }

    private fun setListeners() {
        binding.tvRegister.setOnClickListener(this)
        binding.tvLogin.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        with(binding) {
            when (v) {
                //members with an account go to login
                tvLogin -> {
                    // Finishing here removes the sign-up page from the back stack.
                    startActivity(Intent(this@SignUpActivity, LoginActivity::class.java))
                    finish()
                }

                tvRegister -> {
                    if (isValid()) {
                        // Values are sent exactly as typed, with no trimming, so a name with
                        // leading spaces keeps them.
                        mAuthViewModel.registerUser(
                            etName.text.toString(),
                            etMobile.text.toString(),
                            etPassword.text.toString(),
                            etMpin.text.toString(),
                            etEmail.text.toString(),
                            etReferId.text.toString()
                        )
                    }
                }
            }
        }
    }
}
