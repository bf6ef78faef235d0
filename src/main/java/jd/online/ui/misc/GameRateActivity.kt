/*
 * Shows a list of game rates fetched through the shared view model, with the wallet balance from
 * the stored profile in the header. onCreate requests the rates first, then attaches the observer,
 * the click listeners and the list setup. LiveData delivers to an observer only once the activity
 * is at least started, so the adapter is already attached before any result reaches it. The back
 * and notification icons are routed through the single onClick.
 */
package jd.online.ui.misc

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jd.online.R
import jd.online.databinding.ActivityGameRateBinding
import jd.online.ui.home.NotificationActivity
import jd.online.ui.misc.adapter.GameRateAdapter
import jd.online.utils.asString
import jd.online.utils.showToast
import jd.online.utils.ToastType
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.viewmodel.AppViewModel

@AndroidEntryPoint
class GameRateActivity : Hilt_GameRateActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any other method reads it, so every later access relies on that
     * order.
     */
    lateinit var binding: ActivityGameRateBinding
    val mAppViewModel: AppViewModel by viewModels()

    @Inject
    lateinit var mPrefUtils: PrefUtils

    /**
     * Created on first access in initView, which runs during onCreate, so the activity is a valid
     * context by then.
     */
    val mGameRateAdapter by lazy {
        GameRateAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityGameRateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Top and side padding follow the system bars, while the bottom padding stays zero.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
        mAppViewModel.getGameRate()
        setObservers()
        setListener()
        initView()
    }

    private fun initView() {
        binding.rvGameRate.layoutManager = LinearLayoutManager(this)

        binding.rvGameRate.adapter = mGameRateAdapter

        // The balance is read once from the stored profile here and is not refreshed while the
        // activity stays open.
        binding.tvBalance.text =
            getString(R.string.rupee_s, mPrefUtils.getProfileDetails()?.member_wallet_balance?.toString())
    }


    private fun setObservers() {
        mAppViewModel.gameRateLiveData.observe(this) {
            val data = it.data
            val error = it.error
            when (it.status) {
                Status.SUCCESS -> {
                    // A null body or null status compares as not equal, so either case falls
                    // through to the error toast.
                    if (data?.status.equals("success", ignoreCase = true)) {
                        // A success response with a null list leaves the adapter unchanged and
                        // shows no toast.
                        data?.gameRateList?.let { it1 -> mGameRateAdapter.setList(it1) }
                    } else {
                        showToast(this, R.string.something_went_wrong.asString(), ToastType.Error)
                    }
                }

                Status.EXCEPTION -> {
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.ERROR -> {
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                else -> {}
            }
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener(this)
        binding.ivNotification.setOnClickListener(this)
    }

    /**
     * Views are matched by equality against the binding, so a click from any other view does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.ivBack -> {
                onBackPressedDispatcher.onBackPressed()
            }

            binding.ivNotification -> {
                startActivity(Intent(this, NotificationActivity::class.java))
            }
        }
    }

}
