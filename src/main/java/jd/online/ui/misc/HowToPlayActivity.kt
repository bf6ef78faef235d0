/*
 * Shows how-to-play text in English and a native language, plus a video link, all taken from admin
 * details. The screen first renders the copy stored in PrefUtils, then requests fresh details. On
 * success, the first admin entry is stored back into PrefUtils and rendered again. Loading, error
 * and exception results drive the progress indicator and toasts. Tapping the link row reads the
 * stored copy, not the text on screen, and opens it only if it is an https link.
 */
package jd.online.ui.misc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.data.response.AdminData
import jd.online.databinding.ActivityHowToPlayBinding
import jd.online.utils.asString
import jd.online.utils.showToast
import jd.online.utils.ToastType
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.viewmodel.AppViewModel

@AndroidEntryPoint
class HowToPlayActivity : Hilt_HowToPlayActivity(), View.OnClickListener {

    lateinit var binding: ActivityHowToPlayBinding

    @Inject
    lateinit var mPrefUtils: PrefUtils

    private val mAppViewModel: AppViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityHowToPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }


        setObservers()
        setListeners()
        // The stored copy fills the views straight away, so the screen has content while the fetch
        // started on the next line is running.
        setData(mPrefUtils.getAdminDetails())
        mAppViewModel.getAdminDetails()
    }

    private fun setObservers() {
        mAppViewModel.adminDetailsLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.LOADING -> {
                    showProgress()
                }

                Status.SUCCESS -> {
                    data?.let { details ->
                        val adminData = details.adminData?.getOrNull(0)
                        mPrefUtils.setAdminDetails(adminData)
                        setData(adminData)
                    } ?: showToast(
                        this,
                        R.string.something_went_wrong.asString(),
                        ToastType.Error
                    )
                    // Runs after both the data and no-data branches, so the indicator is hidden in
                    // either case.
                    hideProgress()
                }

                Status.ERROR -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                else -> {}
            }
        }
    }

    private fun setData(adminData: AdminData?) {
        binding.tvHowToPlayEng.text = adminData?.youtube_description
        // Lets long text scroll inside the TextView itself rather than in an outer scroll
        // container.
        binding.tvHowToPlayEng.movementMethod = ScrollingMovementMethod()
        binding.tvHowToPlayHin.text = adminData?.youtube_des_native
        binding.tvHowToPlayHin.movementMethod = ScrollingMovementMethod()
        binding.ytLink.text = adminData?.youtube_link
    }

    fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.llYtLink.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backBtn -> {
                onBackPressedDispatcher.onBackPressed()
            }

            binding.llYtLink -> {
                // Uses the stored details, which after a successful fetch match what setData
                // displayed.
                val adminData = mPrefUtils.getAdminDetails()

                // Only links starting with "https://" are opened; a null or other link shows a
                // warning instead.
                if (adminData?.youtube_link?.startsWith("https://") == true) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(adminData.youtube_link)
                        )
                    )
                } else {
                    showToast(this, getString(R.string.youtube_link_not_working), ToastType.Warning)
                }
            }
        }
    }

}
