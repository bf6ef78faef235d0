/*
 * Screen where a signed-in user enters a four-digit MPIN to reach the home screen. onCreate
 * inflates the layout, pads it for system bars, registers the result observer and click listeners,
 * then attaches a text watcher. The watcher (when the field reaches four characters) and the
 * Submit button (once isValid passes) both send the stored user id and the entered PIN to
 * AuthViewModel.checkMpin. Results arrive through checkMpinLiveData, which shows progress, opens
 * HomeActivity on a "success" status, or shows a toast. No check is sent when PrefUtils returns no
 * user id.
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
import jd.online.databinding.ActivityMpinLoginBinding
import jd.online.ui.home.HomeActivity
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.utils.ToastType
import jd.online.viewmodel.AuthViewModel
import javax.inject.Inject

@AndroidEntryPoint
class MpinLoginActivity : Hilt_MpinLoginActivity(), View.OnClickListener {

    private val mAuthViewModel: AuthViewModel by viewModels()

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityMpinLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMpinLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge lets content draw under the status and navigation bars, so the root is
        // padded by their insets; the insets are returned so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setObservers()
        setListener()

        // Submits automatically once four digits have been entered
        binding.etConfirmPass.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No operation needed before text changes
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No operation needed while text is changing
            }

            override fun afterTextChanged(s: android.text.Editable?) {
                // Runs after every edit, so typing the fourth digit of "1234" triggers a check,
                // while deleting back to "123" does not; isValid is not called on this path.
                if (s.toString().length == 4) {
                    // A null user id drops the request without any message.
                    mPrefUtils.getUserId()?.let { mAuthViewModel.checkMpin(it, s.toString()) }
                }
            }
        })
    }

    private fun setObservers() {
        // Bound to this activity's lifecycle, so results are delivered only while it is started.
        mAuthViewModel.checkMpinLiveData.observe(this) { response ->
            val data = response.data
            val error = response.error

            when (response.status) {
                Status.LOADING -> {
                    showProgress()
                }
                Status.SUCCESS -> {
                    hideProgress()
                    if (data != null) {
                        // Only the exact string "success" counts; any other status value is
                        // reported as a wrong MPIN.
                        if (data.status == "success") {
                            val intent = Intent(this, HomeActivity::class.java)
                            startActivity(intent)
                            // Finishing removes this screen from the back stack, so Back from
                            // HomeActivity does not return here.
                            finish()
                        } else {
                            showToast(
                                this,
                                getString(R.string.wrong_mpin),
                                ToastType.Warning)
                        }
                    } else {
                        showToast(
                            this,
                            R.string.something_went_wrong.asString(),
                            ToastType.Error
                        )
                    }
                }
                Status.ERROR, Status.EXCEPTION -> {
                    hideProgress()

                    // errorMessage is passed as is and is null when the response carries no error
                    // object.
                    showToast(this, error?.errorMessage, ToastType.Error)

                }
            }
        }
    }

    /**
     * Checks run in order and the first failure shows its own toast: an empty field gets the
     * "please enter" message, and "12" gets the "valid MPIN" message.
     */
    fun isValid(): Boolean {
        with(binding) {
            val mpin = etConfirmPass.text

            if (mpin.isNullOrEmpty()) {
                showToast(
                    this@MpinLoginActivity,
                    getString(R.string.please_enter_mpin),
                    ToastType.Warning)
                return false
            }

            if (etConfirmPass.text.length != 4) {
                showToast(
                    this@MpinLoginActivity,
                    getString(R.string.please_enter_valid_mpin),
                    ToastType.Warning)
                return false
            }

            return true
        }
    }

    private fun setListener() {
        binding.tvSubmit.setOnClickListener(this)
        binding.tvForgotMpin.setOnClickListener(this)
    }

    /**
     * One handler serves both views and picks the branch by comparing v with the bound view
     * instances.
     */
    override fun onClick(v: View?) {
        with(binding) {
            when (v) {
                tvForgotMpin -> {
                    val intent = Intent(
                        this@MpinLoginActivity,
                        NewMpinActivity::class.java
                    )
                    // This screen stays open, so Back from NewMpinActivity returns to it.
                    startActivity(intent)
                }

                tvSubmit -> {
                    if (isValid()) {
                        // Submit sends a check even if the text watcher already sent one for the
                        // same four digits.
                        mPrefUtils.getUserId()?.let {
                            mAuthViewModel.checkMpin(
                                it,
                                etConfirmPass.text.toString()
                            )
                        }
                    }
                }
            }

        }

    }
}
