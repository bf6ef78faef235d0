/*
 * Contact screen that shows the admin's WhatsApp and phone numbers and opens WhatsApp or the
 * dialer when the matching row is tapped. Numbers cached in PrefUtils are shown at once, and then
 * the view model fetches fresh admin details. The observer saves the first returned record back
 * into PrefUtils and refreshes both labels. It shows progress on LOADING and hides it on every
 * other status. Observers and listeners are set up before the fetch starts.
 */
package jd.online.ui.misc

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.databinding.ActivityEnquiryBinding
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.openCallApp
import jd.online.utils.openWhatsapp
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.AppViewModel

@AndroidEntryPoint
class EnquiryActivity : Hilt_EnquiryActivity(), View.OnClickListener {
    lateinit var binding: ActivityEnquiryBinding

    @Inject
    lateinit var mPrefUtils: PrefUtils
    private val mAppViewModel: AppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityEnquiryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the root by the system bar insets on the left, top and right but leaves the bottom
        // at 0, so content can extend under the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
        // The cached details may be null, for example before any successful fetch, in which case
        // both labels start empty until the fetch succeeds.
        binding.tvChatNo.text = mPrefUtils.getAdminDetails()?.whatsapp_number
        binding.tvCallNo.text = mPrefUtils.getAdminDetails()?.mobile
        // Observing before calling getAdminDetails lets the screen react to this fetch's LOADING
        // state and its result.
        setObservers()
        setListeners()
        mAppViewModel.getAdminDetails()
    }

    private fun setObservers() {
        mAppViewModel.adminDetailsLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    if (it.data != null) {
                        // Only the first record is used. An empty or missing list yields null,
                        // which is passed to setAdminDetails and blanks both labels.
                        val model = it.data?.adminData?.getOrNull(0)
                        mPrefUtils.setAdminDetails(model)
                        binding.tvChatNo.text =  model?.whatsapp_number
                        binding.tvCallNo.text = model?.mobile
                    } else {
                        showToast(
                            R.string.something_went_wrong.asString(), ToastType.Error
                        )
                    }
                    // Progress is cleared on both SUCCESS paths, including the one that shows the
                    // null-data toast.
                    hideProgress()
                }
                Status.ERROR -> {
                    hideProgress()
                    // ERROR and EXCEPTION are handled the same way, and the message is null when
                    // no error object is attached.
                    showToast(it.error?.errorMessage, ToastType.Error)
                }
                Status.EXCEPTION -> {
                    hideProgress()
                    showToast(it.error?.errorMessage, ToastType.Error)
                }
                Status.LOADING -> {
                    showProgress()
                }
            }
        }
    }

    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.chatCaLy.setOnClickListener(this)
        binding.callCaLy.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Compares the clicked view with the bound views by equality; any other view is ignored.
        when (v) {
            binding.backBtn -> {
                onBackPressedDispatcher.onBackPressed()
            }
            binding.chatCaLy -> {
                // The WhatsApp and call helpers receive PrefUtils rather than the text shown in
                // the labels.
                openWhatsapp(mPrefUtils = mPrefUtils)
            }
            binding.callCaLy -> {
                openCallApp(mPrefUtils = mPrefUtils)
            }
        }
    }

}
