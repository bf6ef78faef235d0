/*
 * Runs the splash screen as a chain of three requests, each started by the observer of the
 * previous one: app update details, then admin details, then profile details. initView starts the
 * chain only when a connection is present. A version mismatch saves the update URL, shows the
 * update dialog and stops the chain. Otherwise the admin response is saved to PrefUtils, OneSignal
 * is started, and the user goes either to sign-up or on to the profile request. The profile result
 * then picks HomeActivity or MpinLoginActivity. Every screen change goes through navigate, which
 * starts the next activity after a delay and closes this one.
 */
package jd.online.ui.splash

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.onesignal.OneSignal
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.databinding.ActivitySplashBinding
import jd.online.ui.auth.MpinLoginActivity
import jd.online.ui.auth.SignUpActivity
import jd.online.ui.home.HomeActivity
import jd.online.utils.Constants
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.AppViewModel
import jd.online.viewmodel.ProfileViewModel

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Assigned in onCreate before setObserver and initView, which both reach the views through it.
     */
    lateinit var binding: ActivitySplashBinding
    private val mAppViewModel: AppViewModel by viewModels()
    internal val mProfileViewModel: ProfileViewModel by viewModels()

    @Inject
    lateinit var mPrefUtils: PrefUtils

    /**
     * Delay in milliseconds that navigate waits before it starts the next screen.
     */
    val SPLASH_DELAY = 500L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads only the version label by the system-bar insets, so it stays clear of the bars that
        // enableEdgeToEdge draws over content. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.tvVersion) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }
        // The observers are attached before initView sends the first request.
        setObserver()
        initView()
    }

    private fun initView() {
        // The same literal "1.0" is the version compared against the server value in the update
        // observer, so the two must change together.
        binding.tvVersion.text = getString(R.string.version_s) + "1.0"
        // Offline, only a toast is shown and no request is sent, so nothing in this class moves on
        // from the splash screen.
        if (Constants.isConnectedToInternet(this)) {
            mAppViewModel.getAppUpdateDetails()
        } else {
            showToast(
                this@SplashActivity,
                "Please check your internet",
                type = ToastType.Warning
            )
        }
    }

    private fun setObserver() {
        mAppViewModel.appUpdateLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        val appVersion = "1.0"
                        // Any difference counts, not only a newer version. A server value of "1.1"
                        // or "0.9" both open the dialog, and getAdminDetails is then not called.
                        if (appVersion != data.appUpdateDetails) {
                            mPrefUtils.setAppUpdateUrl(data.appUpdateUrl)
                            updateDialog(data.appUpdateUrl)
                        } else {
                            // The same version goes on to the admin details, which lead on
                            mAppViewModel.getAdminDetails()
                        }
                    } ?: run {
                        // A success status with null data shows a generic error and goes no
                        // further.
                        showToast(
                            this@SplashActivity,
                            R.string.something_went_wrong.asString(),
                            type = ToastType.Error
                        )
                    }
                }
                // ERROR and EXCEPTION are handled the same way: the server's message, possibly
                // null, is passed to showToast.
                Status.ERROR -> {
                    showToast(
                        this@SplashActivity,
                        it.error?.errorMessage,
                        type = ToastType.Error
                    )
                }
                Status.EXCEPTION -> {
                    showToast(
                        this@SplashActivity,
                        it.error?.errorMessage,
                        type = ToastType.Error
                    )
                }
                else -> {}
            }
        }

        mAppViewModel.adminDetailsLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // Only the first admin entry is saved. An empty or null list leaves any
                    // earlier saved admin details in place.
                    it.data?.let {
                        it.adminData?.let {
                            if (it.isNotEmpty()) {
                                mPrefUtils.setAdminDetails(it.getOrNull(0))
                            }
                        }

                        // This reads back from PrefUtils rather than from the response, so details
                        // saved on an earlier launch can still supply the OneSignal id.
                        mPrefUtils.getAdminDetails()?.onesignal_id?.let {
                            OneSignal.initWithContext(this, it)
                        }

                        // If the login details are missing, or their memberId is null, the elvis
                        // falls back to getUserId. If that is null too, no profile request is made
                        // and no navigation happens.
                        if (mPrefUtils.isUserLoggedIn()) {
                            (mPrefUtils.getLoginDetails()?.let {
                                it.memberId
                            } ?: run {
                                mPrefUtils.getUserId()
                            })?.let {
                                mProfileViewModel.getProfileDetails(it)
                            }
                        } else {
                            // A user who is not logged in skips the profile request and goes
                            // straight to sign-up.
                            navigate(Intent(this@SplashActivity, SignUpActivity::class.java))
                        }
                    } ?: run {
                        showToast(
                            this@SplashActivity,
                            R.string.something_went_wrong.asString(),
                            type = ToastType.Error
                        )
                    }
                }
                Status.ERROR -> {
                    showToast(
                        this@SplashActivity,
                        it.error?.errorMessage,
                        type = ToastType.Error
                    )
                }
                Status.EXCEPTION -> {
                    showToast(
                        this@SplashActivity,
                        it.error?.errorMessage,
                        type = ToastType.Error
                    )
                }
                else -> {}
            }
        }

        mProfileViewModel.profileDetailsLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let {
                        it.profile_details?.let {
                            if (it.isNotEmpty()) {
                                // Only the first profile entry is saved. An empty list keeps
                                // whatever was stored before.
                                mPrefUtils.setProfileDetails(it.getOrNull(0))
                            }
                        }
                    } ?: run {
                        showToast(
                            this@SplashActivity,
                            R.string.something_went_wrong.asString(),
                            type = ToastType.Error
                        )
                    }

                    // This runs on every SUCCESS, even after the null-data toast. Only the exact
                    // string "0" leads to HomeActivity. A null admin record or any other value
                    // leads to MPIN login.
                    if (mPrefUtils.getAdminDetails()?.isMpinEnable == "0") {
                        navigate(Intent(this@SplashActivity, HomeActivity::class.java))
                    } else {
                        navigate(Intent(this@SplashActivity, MpinLoginActivity::class.java))
                    }
                }
                Status.ERROR -> {
                    showToast(
                        this@SplashActivity,
                        it.error?.errorMessage,
                        type = ToastType.Error
                    )
                }
                Status.EXCEPTION -> {
                    showToast(
                        this@SplashActivity,
                        it.error?.errorMessage,
                        type = ToastType.Error
                    )
                }
                else -> {}
            }
        }
    }


    // Create the Update Dialog
    fun updateDialog(updateLink: String?) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.update_dialog)
        // A transparent window background leaves only the update_dialog layout's own background
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val buttonUpdate = dialog.findViewById<TextView>(R.id.installBtn)
        // Opens the link with ACTION_VIEW, so any app that handles the URI can take it, and then
        // always dismisses the dialog.
        buttonUpdate.setOnClickListener {
            // With no update link there is no page to open, so the button only closes the dialog.
            updateLink?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Posts to the main looper so that startActivity and finish run together after SPLASH_DELAY.
     * finish keeps the splash screen out of the back stack.
     */
    fun navigate(intent: Intent) {
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(intent)
            finish()
        }, SPLASH_DELAY)
    }
}
