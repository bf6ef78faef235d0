/*
 * Sets a new 4-digit MPIN for a member who has forgotten the old one. After isValid, the stored
 * user id and the new MPIN go to AuthViewModel.passCodeManipulation with the mode "forgot".
 * passCodeManipulationLiveData reports the result. The observer is registered in onCreate, before
 * the submit button can be pressed. A success status closes the screen. A failure shows the
 * server's message and leaves the form open for another try.
 */
package jd.online.ui.auth

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.databinding.ActivityNewMpinBinding
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.AuthViewModel

@AndroidEntryPoint
class NewMpinActivity : Hilt_NewMpinActivity(), View.OnClickListener {

    @Inject
    lateinit var mPrefUtils: PrefUtils
    lateinit var binding: ActivityNewMpinBinding
    private val mAuthViewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityNewMpinBinding.inflate(layoutInflater)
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
        mAuthViewModel.passCodeManipulationLiveData.observe(this) {
            val data = it.data
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgress()
                    // A null reply or status counts as a failure.
                    if (data?.status.equals("success", true)) {
                        showToast(this, getString(R.string.mpin_changed_successfully), ToastType.Success)
                        // Back to the MPIN login page, which now takes the new MPIN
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
     * The MPIN must be exactly 4 characters, and a null text fails as well. It must also equal the
     * confirmation, which is only compared: "1234" against "1243" shows the mismatch warning.
     */
    fun isValid(): Boolean {
        with(binding) {
            if (etMpin.text?.length != 4) {
                showToast(this@NewMpinActivity, getString(R.string.please_enter_valid_mpin), ToastType.Warning)
                return false
            }
            if (etMpin.text.toString() != etConfirmMpin.text.toString()) {
                showToast(this@NewMpinActivity, getString(R.string.mpins_do_not_match), ToastType.Warning)
                return false
            }
            return true
        }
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
                    // A forgotten MPIN is not known, so no old passcode is sent
                    mPrefUtils.getUserId()?.let {
                        // The empty string is the old passcode and "forgot" is the mode.
                        // passCodeManipulation decides what both mean.
                        mAuthViewModel.passCodeManipulation(it, binding.etMpin.text.toString(), "", "forgot")
                    }
                }
            }
        }
    }
}
