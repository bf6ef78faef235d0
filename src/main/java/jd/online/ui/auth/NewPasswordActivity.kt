/*
 * Last step of the forgotten-password flow. The member enters a new password twice, and it is sent
 * with the memberId extra put there by ForgotPasswordActivity to
 * AuthViewModel.forgetPasswordDetails. No member is logged in at this point, so the id comes from
 * the intent and not from stored preferences. forgetPasswordLiveData is observed from onCreate. A
 * success status closes the screen. Other replies show the server's message or a generic error and
 * leave the form open.
 */
package jd.online.ui.auth

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import jd.online.R
import jd.online.databinding.ActivityNewPasswordBinding
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.AuthViewModel

@AndroidEntryPoint
class NewPasswordActivity : Hilt_NewPasswordActivity(), View.OnClickListener {

    lateinit var binding: ActivityNewPasswordBinding
    private val mAuthViewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityNewPasswordBinding.inflate(layoutInflater)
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
        mAuthViewModel.forgetPasswordLiveData.observe(this) {
            val data = it.data
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    if (data?.status.equals("success", true)) {
                        showToast(this, getString(R.string.password_changed_successfully), ToastType.Success)
                        // Back to the login page this flow was opened from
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
     * There is no length or strength rule. The password only has to be non-empty and equal the
     * confirmation, so "a" with "a" passes.
     */
    fun isValid(): Boolean {
        if (binding.etPassword.text.isNullOrEmpty()) {
            showToast(this, getString(R.string.please_enter_password), ToastType.Warning)
            return false
        }
        if (binding.etPassword.text.toString() != binding.etConfirmPassword.text.toString()) {
            showToast(this, getString(R.string.passwords_do_not_match), ToastType.Warning)
            return false
        }
        return true
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> onBackPressedDispatcher.onBackPressed()

            binding.tvSubmit -> {
                if (isValid()) {
                    //member id of the verified mobile number, from the forgot password page
                    intent.getStringExtra("memberId")?.let {
                        mAuthViewModel.forgetPasswordDetails(it, binding.etPassword.text.toString())
                    }
                }
            }
        }
    }
}
