/*
 * Runs the login screen: it fetches admin settings at start-up, sends the entered mobile number
 * and password for login, then loads the member's profile and picks the next screen. The three
 * view models each publish a resource whose status the observers switch on, showing or hiding
 * progress and toasts. Every result is stored in PrefUtils, and that shared store links the steps:
 * the profile observer reads the admin record saved earlier to decide between mpin login and home.
 * If the admin fetch has not succeeded by then, the mpin check finds no stored flag and the user
 * goes to home.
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
import jd.online.R
import jd.online.databinding.ActivityLoginBinding
import jd.online.ui.home.HomeActivity
import jd.online.utils.asString
import jd.online.utils.openCallApp
import jd.online.utils.openWhatsapp
import jd.online.utils.showToast
import jd.online.utils.ToastType
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.viewmodel.AppViewModel
import jd.online.viewmodel.AuthViewModel
import jd.online.viewmodel.ProfileViewModel
import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(), View.OnClickListener {

    //view binding
    lateinit var binding: ActivityLoginBinding

    //getting instance of pref utils
    @Inject
    lateinit var mPrefUtils: PrefUtils

    //initializing view models
    private val mAuthViewModel: AuthViewModel by viewModels()
    private val mAppViewModel: AppViewModel by viewModels()
    private val mProfileViewModel: ProfileViewModel by viewModels()

    /**
     * Sets up the edge-to-edge layout, then registers observers and listeners before the first
     * request, so the admin result is handled whenever it arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Bottom padding is left at zero so the content reaches the bottom edge, while the
            // sides and top clear the system bars. The insets are returned, not consumed, so child
            // views still receive them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
        //set observers
        setObservers()
        //set listeners
        setListeners()
        // Requested at start-up so the mpin flag is already stored by the time a profile response
        // is handled.
        mAppViewModel.getAdminDetails()
    }

    /**
     * define observers
     */
    private fun setObservers() {
        //observe for get admin details api live data
        mAppViewModel.adminDetailsLiveData.observe(this) { resource ->
            val data = resource.data
            val error = resource.error
            // This observer has no loading branch, so the admin fetch never shows the progress
            // indicator.
            when (resource.status) {
                Status.SUCCESS -> {
                    data?.also {
                        //store pref the data
                        mPrefUtils.setAdminDetails(it.adminData?.getOrNull(0))
                    } ?: run {
                        showToast(this, R.string.something_went_wrong.asString(), ToastType.Error)
                    }
                }

                Status.ERROR -> {
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.EXCEPTION -> {
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                else -> {}
            }
        }

        //observe for login details api live data
        mAuthViewModel.loginDetailsLiveData.observe(this) { resource ->
            val data = resource.data
            val error = resource.error
            when (resource.status) {
                Status.SUCCESS -> {
                    data?.also {
                        //login is success
                        if (it.status.equals("success", true)) {
                            //store pref the data
                            mPrefUtils.setLoginDetails(it)
                            //get profile details
                            it.memberId?.also { memberId ->
                                mProfileViewModel.getProfileDetails(memberId)
                            }
                        } else {//login failed
                            showToast(
                                this,
                                getString(R.string.mobile_number_or_password_is_wrong),
                                ToastType.Error
                            )
                        }
                    } ?: run {
                        showToast(this, R.string.something_went_wrong.asString(), ToastType.Error)
                    }
                    //hide progress
                    hideProgress()
                }

                Status.ERROR -> {
                    //hide progress
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.EXCEPTION -> {
                    //hide progress
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.LOADING -> {
                    showProgress()
                }

                else -> {}
            }
        }

        //observe for profile details live data
        mProfileViewModel.profileDetailsLiveData.observe(this) { resource ->
            val data = resource.data
            val error = resource.error
            when (resource.status) {
                Status.SUCCESS -> {
                    //hide progress
                    hideProgress()
                    // Progress is hidden before the data check, so it also clears when the body is
                    // empty.
                    data?.also { profileResponse ->
                        //store to pref utils
                        mPrefUtils.setProfileDetails(profileResponse.profile_details?.getOrNull(0))
                        //check for mpin enable
                        //get the details
                        val adminDetails = mPrefUtils.getAdminDetails()
                        // Only the exact string "1" enables mpin. A null admin record or flag
                        // compares unequal and leads to home.
                        if (adminDetails?.isMpinEnable.equals("1")) {
                            //mpin is enabled case
                            //show the mpin login page
                            val intent = Intent(this, MpinLoginActivity::class.java)
                            // The member id is read back from the login details stored by the
                            // login observer.
                            intent.putExtra("regMember", mPrefUtils.getLoginDetails()?.memberId)
                            // Unlike the home path, this activity is not finished, so back returns
                            // to the login screen.
                            startActivity(intent)
                        } else {
                            //mpin is disabled case move to home page
                            //move user to home activity
                            startActivity(Intent(this, HomeActivity::class.java))
                            // Finishing removes login from the back stack, so back from home does
                            // not return here.
                            finish()
                        }
                    } ?: run {
                        showToast(this, R.string.something_went_wrong.asString(), ToastType.Error)
                    }
                }

                Status.ERROR -> {
                    //hide progress
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.EXCEPTION -> {
                    //hide progress
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.LOADING -> {
                    //show progress
                    showProgress()
                }

                else -> {}
            }
        }

    }

    /**
     * Validate the user entered fields
     */
    fun isValid(): Boolean {
        // The number must be exactly 10 characters, with no check on digits. For example, "98765"
        // (5) and an 11-character entry are rejected. With `or`, both sides are always evaluated,
        // and a null text gives a null length, which `!= 10` treats as invalid.
        if (binding.etLoginMobile.text.isNullOrEmpty() or binding.etLoginMobile.text?.length.let { it != 10 }) {
            showToast(
                activity = this,
                message = this.getString(R.string.please_enter_valid_mobile),
                type = ToastType.Warning
            )
            return false
        }

        // The password is only checked for being non-empty; its length and content are not
        // validated.
        if (binding.etConfirmPass.text.isNullOrEmpty()) {
            showToast(
                activity = this,
                message = this.getString(R.string.please_enter_password),
                type = ToastType.Warning
            )
            return false
        }
        return true
    }

    /**
     * Set the listeners
     */
    private fun setListeners() {
        // Every clickable view uses this activity as its single listener, and onClick tells them
        // apart.
        binding.apply {
            registerTv.setOnClickListener(this@LoginActivity)
            loginTv.setOnClickListener(this@LoginActivity)
            forgotPassTv.setOnClickListener(this@LoginActivity)
            layoutSupport.llWhatsApp.setOnClickListener(this@LoginActivity)
            layoutSupport.llCall.setOnClickListener(this@LoginActivity)
        }
    }

    /**
     * On click listener
     */
    override fun onClick(v: View?) {
        // Branches compare the clicked view by identity against the bound views. A view not listed
        // here does nothing.
        when (v) {
            binding.layoutSupport.llWhatsApp -> {
                // Contact details for WhatsApp and for calling both come from PrefUtils, so they
                // depend on what earlier calls have stored.
                openWhatsapp(activity = this, sharedPrefUtils = mPrefUtils)
            }

            binding.layoutSupport.llCall -> {
                openCallApp(mPrefUtils)
            }
            //move to forgot password page
            binding.forgotPassTv -> {
                startActivity(Intent(this, ForgotPasswordActivity::class.java))
            }
            //move to sign up page
            binding.registerTv -> {
                startActivity(Intent(this, SignUpActivity::class.java))
                // Login is finished when going to sign up, so that screen replaces it rather than
                // stacking on top.
                this.finish()
            }
            //handle login button action
            binding.loginTv -> {
                // A login request is sent only after both fields pass validation. Otherwise the
                // warning toast from isValid is the only feedback.
                if (isValid()) {
                    mAuthViewModel.getLoginDetails(
                        binding.etLoginMobile.text.toString(),
                        binding.etConfirmPass.text.toString()
                    )
                }

            }
        }
    }
}
