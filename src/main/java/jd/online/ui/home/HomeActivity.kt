/*
 * Runs the home screen, whose data arrives as a chain of requests. onResume and pull-to-refresh
 * ask for admin details, banner images and user details. A successful admin response requests the
 * market list, a successful market response requests the profile, and the profile's member_status
 * then drives reload, which switches the drawer, the top bars and the games adapter between active
 * and inactive layouts. The observers share marketList and the details cached in PrefUtils: reload
 * reads the stored admin notice, and the banner observer reads the stored profile. Every click
 * goes through the single onClick dispatcher.
 */
package jd.online.ui.home

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.onesignal.OneSignal
import dagger.hilt.android.AndroidEntryPoint
import jd.online.R
import jd.online.data.response.Market
import jd.online.databinding.ActivityHomeBinding
import jd.online.databinding.NavHeaderMainBinding
import jd.online.ui.auth.ChangePasswordActivity
import jd.online.ui.auth.LoginActivity
import jd.online.ui.bids.MyBidsActivity
import jd.online.ui.funds.AddFundActivity
import jd.online.ui.funds.FundsActivity
import jd.online.ui.funds.WithdrawFundActivity
import jd.online.ui.home.adapter.GamesAdapter
import jd.online.ui.home.adapter.InactiveMemberGamesAdapter
import jd.online.ui.misc.EnquiryActivity
import jd.online.ui.misc.GameRateActivity
import jd.online.ui.misc.HowToPlayActivity
import jd.online.ui.misc.NoticeBoardActivity
import jd.online.ui.misc.WebViewActivity
import jd.online.ui.passbook.PassbookActivity
import jd.online.ui.profile.ProfileActivity
import jd.online.ui.quiz.StartQuizActivity
import jd.online.utils.Constants
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.openCallApp
import jd.online.utils.openLinkInBrowser
import jd.online.utils.openWhatsapp
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.shareText
import jd.online.utils.showToast
import jd.online.viewmodel.AppViewModel
import jd.online.viewmodel.HomeViewModel
import jd.online.viewmodel.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem
import javax.inject.Inject

/**
 * Hilt injects mPrefUtils during super.onCreate, so any use of it, including the lazy adapters,
 * must come after that call.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any other setup; headerBinding, the observers and the listeners
     * all read it, and touching it before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityHomeBinding

    @Inject
    lateinit var mPrefUtils: PrefUtils

    /**
     * The navigation view's first header view is bound on first access, which happens in
     * setListeners after binding exists, so each later access returns that same binding.
     */
    val headerBinding by lazy {
        NavHeaderMainBinding.bind(binding.navView.getHeaderView(0))
    }

    /**
     * viewModels() scopes these to the activity, so they survive configuration changes, and their
     * LiveData redelivers the last value when the observers are registered again.
     */
    private val mHomeViewModel: HomeViewModel by viewModels()
    private val mAppViewModel: AppViewModel by viewModels()
    private val mProfileViewModel: ProfileViewModel by viewModels()
    /**
     * Lazy, so the adapter is only built once mPrefUtils has been injected.
     */
    private val mGamesAdapter: GamesAdapter by lazy { GamesAdapter(context = this, mPrefUtils) }
    private val mInactiveMemberGamesAdapter: InactiveMemberGamesAdapter by lazy {
        InactiveMemberGamesAdapter(
            context = this,
            mPrefUtils
        )
    }
    /**
     * Holds the markets from the last successful market response; reload hands it to whichever
     * adapter it selects, so it stays empty until that response arrives.
     */
    private var marketList:List<Market> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars, so the insets listener below must pad the app
        // bar.
        enableEdgeToEdge()
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the app bar root by the system-bar insets and returns the insets unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarMain.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // initView installs the default adapter and the refresh handler before the observers can
        // call reload on it.
        initView()
        setObservers()
        setListeners()

        // The permission request runs only once OneSignal reports it is initialized, and it runs
        // on an IO coroutine.
        if (OneSignal.isInitialized)
            CoroutineScope(Dispatchers.IO).launch {
                OneSignal.Notifications.requestPermission(false)
            }
    }

    /**
     * Runs on every return to this screen, so balance and status change made on other screens show
     * up here; admin details start the request chain.
     */
    override fun onResume() {
        super.onResume()
        mAppViewModel.getAdminDetails()
        mHomeViewModel.getBannerImages()
        // User details are requested only while a user id is stored.
        mPrefUtils.getUserId()?.let { mHomeViewModel.gerUserDetails(it) }
    }

    private fun initView() {
        // The active-member adapter is the default until reload swaps it.
        binding.appBarMain.rvGames.layoutManager = LinearLayoutManager(this)
        binding.appBarMain.rvGames.adapter = mGamesAdapter
        // The tapped Market travels as the "selected_market" extra; putExtra only compiles for
        // this if Market is Parcelable or Serializable.
        mGamesAdapter.onPlayClick = {
            startActivity(
                Intent(this, GameListActivity::class.java).apply {
                    putExtra("selected_market", it)
                }
            )
        }
        // The chart URL is the base constant with the market id appended, so market id 12 yields
        // RESULT_CHART_URL followed by "12".
        mGamesAdapter.onChartClick = {
            val url = "${Constants.UrlsAndPaths.RESULT_CHART_URL}${it.marketId}"
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                putExtra("web_link", url)
                putExtra("web_title", getString(R.string.result_chart))
            })
        }
        // Inactive members are sent to the quiz screen, not to game lists.
        mInactiveMemberGamesAdapter.onPlayClick = {
            startActivity(Intent(this, StartQuizActivity::class.java))
        }
        // Repeats the onResume requests; the spinner is stopped at once, and the observers'
        // progress handling covers the wait.
        binding.appBarMain.swipeRefresh.setOnRefreshListener {
            mAppViewModel.getAdminDetails()
            mHomeViewModel.getBannerImages()
            mPrefUtils.getUserId()?.let { mHomeViewModel.gerUserDetails(it) }
            binding.appBarMain.swipeRefresh.isRefreshing = false
        }
    }

    private fun setObservers() {
        // Each observer unpacks the resource into status, data and error; LOADING shows progress,
        // while ERROR and EXCEPTION hide it and toast the error message.
        mAppViewModel.adminDetailsLiveData.observe(this)
        {
            val (status, data, error) = it
            when (status) {
                Status.SUCCESS -> {
                    if (data != null) {
                        // Only the first admin entry is used; an empty or missing list stores null
                        // and blanks the three texts below.
                        val adminData = data.adminData?.getOrNull(0)
                        mPrefUtils.setAdminDetails(adminData)
                        binding.appBarMain.tvWhatsappNo.text =
                            adminData?.whatsapp_number
                        binding.appBarMain.tvCallNo.text = adminData?.mobile
                        binding.appBarMain.tvBattingStatus.text = adminData?.app_home_notice
                        // The market list is requested only after the admin details are stored,
                        // because the profile step that follows leads to reload, which reads the
                        // cached app_home_notice.
                        mHomeViewModel.getMarketDetailList()
                    } else {
                        showToast(
                            this,
                            asString(R.string.something_went_wrong),
                            ToastType.Error
                        )
                    }
                    hideProgress()
                }

                Status.LOADING -> {
                    showProgress()
                }

                Status.ERROR -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }
            }
        }
        // Banners are applied only when the body's status is "success" ignoring case; any other
        // status leaves the carousel as it was and only hides progress.
        mHomeViewModel.getBannerLiveData.observe(this) {
            val (status, data, error) = it
            when (status) {
                Status.SUCCESS -> {
                    if (data != null) {
                        if (data.status.equals("success", ignoreCase = true)) {
                            // The caption carries the link opened when a slide is tapped
                            val carouselItems = data.alloffercode?.map { item ->
                                CarouselItem(
                                    imageUrl = item.offerimages,
                                    caption = item.sliderImageUrl
                                )
                            }
                            // An empty or null slide list becomes null through takeIf and falls
                            // through to the run block, which hides the carousel.
                            carouselItems?.takeIf { it.isNotEmpty() }?.let { notNullItems ->
                                if ("active".equals(
                                        mPrefUtils.getProfileDetails()?.member_status,
                                        ignoreCase = true
                                    )
                                ) {
                                    with(binding.appBarMain) {
                                        cvCarousal.visibility = View.VISIBLE
                                        carousel.apply {
                                            // Every successful response reapplies these settings
                                            // and replaces the data and listener, so a refresh
                                            // swaps the slides in place; autoplay advances every
                                            // 3000 ms and wraps around.
                                            registerLifecycle(this@HomeActivity.lifecycle)
                                            setShowNavigationButtons(false)
                                            setAutoWidthFixing(true)
                                            setAutoPlay(true)
                                            setAutoPlayDelay(3000)
                                            setTouchToPause(true)
                                            setInfiniteCarousel(true)
                                            setData(notNullItems)
                                            carouselListener = object : CarouselListener {
                                                override fun onClick(
                                                    position: Int,
                                                    carouselItem: CarouselItem
                                                ) {
                                                    // A slide without a caption ignores taps.
                                                    carouselItem.caption?.let {
                                                        openLinkInBrowser(
                                                            this@HomeActivity,
                                                            carousel.context,
                                                            it
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    binding.appBarMain.cvCarousal.visibility = View.GONE
                                }
                            } ?: run {
                                binding.appBarMain.cvCarousal.visibility = View.GONE
                            }
                        }
                    } else {
                        showToast(
                            this,
                            asString(R.string.something_went_wrong),
                            ToastType.Error
                        )
                    }
                    hideProgress()
                }

                Status.LOADING -> {
                    showProgress()
                }

                Status.ERROR -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }
            }
        }
        // Header and home-screen names are filled only when the body is non-null and its status is
        // "success"; anything else shows the generic error toast.
        mHomeViewModel.userDetailsLiveData.observe(this)
        {
            val (status, data, error) = it
            when (status) {
                Status.SUCCESS -> {
                    if (data != null && data.status.equals("success", ignoreCase = true)) {
                        headerBinding.tvName.text = data.userData?.usrname
                        headerBinding.tvMobile.text = data.userData?.phone
                        binding.appBarMain.tvUserName.text = data.userData?.usrname
                        // The user details are stored before the token post, which reads the user
                        // id back from PrefUtils.
                        mPrefUtils.setUserDetails(data.userData)
                        // Sends the current OneSignal push subscription id with the user id after
                        // each successful user-details load.
                        mPrefUtils.getUserId()?.let { it1 ->
                            mHomeViewModel.postDeviceToken(
                                it1,
                                OneSignal.User.pushSubscription.id
                            )
                        }
                    } else {
                        showToast(
                            this,
                            asString(R.string.something_went_wrong),
                            ToastType.Error
                        )
                    }
                    hideProgress()
                }

                Status.LOADING -> {
                    showProgress()
                }

                Status.ERROR -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }
            }
        }
        // The list must be stored before the profile is requested, because the profile response
        // calls reload, which hands marketList to an adapter.
        mHomeViewModel.marketDetailList.observe(this)
        {
            val (status, data, error) = it
            when (status) {
                Status.SUCCESS -> {
                    if (data != null) {
                        marketList = data.marketList
                        mPrefUtils.getUserId()?.let { it1 -> mProfileViewModel.getProfileDetails(it1) }
                    } else {
                        showToast(
                            this,
                            asString(R.string.something_went_wrong),
                            ToastType.Error
                        )
                    }
                    hideProgress()
                }

                Status.LOADING -> {
                    showProgress()
                }

                Status.ERROR -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }
            }
        }
        // Only the first profile entry is used and cached; the balance shows with a rupee prefix,
        // so a balance of 250 reads "₹250".
        mProfileViewModel.profileDetailsLiveData.observe(this)
        {
            val (status, data, error) = it
            when (status) {
                Status.SUCCESS -> {
                    if (data != null) {
                        val profileData = data.profile_details?.getOrNull(0)
                        mPrefUtils.setProfileDetails(profileData)
                        binding.appBarMain.tvBalance.text =
                            "\u20b9${profileData?.member_wallet_balance.toString()}"
                        // A missing member_status defaults to "inactive", so only a status equal
                        // to "active" ignoring case selects the active layout.
                        reload("active".equals(profileData?.member_status ?: "inactive", ignoreCase = true))
                    } else {
                        showToast(
                            this,
                            asString(R.string.something_went_wrong),
                            ToastType.Error
                        )
                    }
                    hideProgress()
                }

                Status.LOADING -> {
                    showProgress()
                }

                Status.ERROR -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }

                Status.EXCEPTION -> {
                    hideProgress()
                    showToast(this, error?.errorMessage, ToastType.Error)
                }
            }
        }
    }

    /**
     * Rebuilds the layout for the member's status. Active shows all nine drawer items and the game
     * adapter. Inactive keeps only change password, share and logout and uses the quiz adapter.
     * Both adapters receive the same marketList, and the adapter is reassigned on every call.
     */
    fun reload(isActive: Boolean) {
        with(headerBinding) {
            if (isActive) {
                homeLy.visibility = View.VISIBLE
                profileLy.visibility = View.VISIBLE
                liveUpdateLy.visibility = View.VISIBLE
                changePassLy.visibility = View.VISIBLE
                noticeLy.visibility = View.VISIBLE
                marketRateLy.visibility = View.VISIBLE
                howToGuideLy.visibility = View.VISIBLE
                shareLy.visibility = View.VISIBLE
                logoutLy.visibility = View.VISIBLE
                binding.appBarMain.rvGames.adapter = mGamesAdapter
                mGamesAdapter.setList(marketList)
            } else {
                homeLy.visibility = View.GONE
                profileLy.visibility = View.GONE
                liveUpdateLy.visibility = View.GONE
                changePassLy.visibility = View.VISIBLE
                noticeLy.visibility = View.GONE
                marketRateLy.visibility = View.GONE
                howToGuideLy.visibility = View.GONE
                shareLy.visibility = View.VISIBLE
                logoutLy.visibility = View.VISIBLE
                binding.appBarMain.rvGames.adapter = mInactiveMemberGamesAdapter
                mInactiveMemberGamesAdapter.setList(marketList)
            }
            // The bottom navigation, active top bar and wallet icon appear only for active
            // members, and the inactive top bar only for inactive ones.
            binding.appBarMain.llBottomNav.visibility = if (isActive) View.VISIBLE else View.GONE
            binding.appBarMain.llActiveTop.visibility = if (isActive) View.VISIBLE else View.GONE
            binding.appBarMain.llInActiveTop.visibility =
                if (!isActive) View.VISIBLE else View.GONE
            binding.appBarMain.ivWallet.visibility = if (isActive) View.VISIBLE else View.GONE
            // The notice row needs both an active member and a non-empty notice in the cached
            // admin details.
            binding.appBarMain.llBattingStatus.visibility =
                if (isActive && !mPrefUtils.getAdminDetails()?.app_home_notice.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so only its two buttons close it.
     */
    fun showLogoutAlert(){
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.logout_dialog_description))
            .setTitle(getString(R.string.logout_dialog_title))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.logout)) { _, _ ->
                mPrefUtils.clearPref()
                // Prefs are cleared first, so the login screen starts without a stored user;
                // finish removes this screen from the back stack.
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
            }
            .create().show()
    }

    /**
     * Every view uses this activity as its click listener, so a view added here also needs a
     * matching branch in onClick or its taps do nothing.
     */
    fun setListeners() {
        binding.appBarMain.llWhatsApp.setOnClickListener(this)
        binding.appBarMain.llCall.setOnClickListener(this)
        binding.appBarMain.llWhatsAppInactive.setOnClickListener(this)
        binding.appBarMain.llCallInactive.setOnClickListener(this)
        binding.appBarMain.llWithdraw.setOnClickListener(this)
        binding.appBarMain.llDeposit.setOnClickListener(this)
        binding.appBarMain.ivMenu.setOnClickListener(this)
        binding.appBarMain.ivNotification.setOnClickListener(this)
        binding.appBarMain.homeBottomLy.setOnClickListener(this)
        binding.appBarMain.statementBottomLy.setOnClickListener(this)
        binding.appBarMain.myBidsBottomLy.setOnClickListener(this)
        binding.appBarMain.fundBottomLy.setOnClickListener(this)
        binding.appBarMain.logoutBottomLy.setOnClickListener(this)
        headerBinding.closeNav.setOnClickListener(this)
        headerBinding.homeLy.setOnClickListener(this)
        headerBinding.profileLy.setOnClickListener(this)
        headerBinding.noticeLy.setOnClickListener(this)
        headerBinding.howToGuideLy.setOnClickListener(this)
        headerBinding.changePassLy.setOnClickListener(this)
        headerBinding.liveUpdateLy.setOnClickListener(this)
        headerBinding.marketRateLy.setOnClickListener(this)
        headerBinding.shareLy.setOnClickListener(this)
        headerBinding.logoutLy.setOnClickListener(this)
    }

    /**
     * when compares the clicked view against each binding view by equality, which for views means
     * identity; a null or unmatched view falls through and nothing happens.
     */
    override fun onClick(v: View?) {
        when (v) {
            // The active and inactive layouts each have their own WhatsApp and call rows, and both
            // rows share one action.
            binding.appBarMain.llWhatsApp, binding.appBarMain.llWhatsAppInactive -> openWhatsapp(
                this,
                mPrefUtils
            )

            binding.appBarMain.llCall, binding.appBarMain.llCallInactive -> openCallApp(
                this,
                mPrefUtils,
                false
            )

            binding.appBarMain.llWithdraw -> startActivity(
                Intent(
                    this,
                    WithdrawFundActivity::class.java
                )
            )

            binding.appBarMain.llDeposit -> startActivity(Intent(this, AddFundActivity::class.java))
            binding.appBarMain.ivMenu -> binding.drawerLayout.openDrawer(Gravity.START)
            binding.appBarMain.ivNotification -> startActivity(
                Intent(
                    this,
                    NotificationActivity::class.java
                )
            )

            binding.appBarMain.myBidsBottomLy -> startActivity(Intent(this, MyBidsActivity::class.java))
            binding.appBarMain.statementBottomLy -> startActivity(
                Intent(
                    this,
                    PassbookActivity::class.java
                )
            )

            binding.appBarMain.fundBottomLy -> startActivity(Intent(this, FundsActivity::class.java))
            // Despite its name, this bottom item opens the enquiry screen; logging out happens
            // only through the drawer item.
            binding.appBarMain.logoutBottomLy -> startActivity(
                Intent(
                    this,
                    EnquiryActivity::class.java
                )
            )

            headerBinding.closeNav -> binding.drawerLayout.closeDrawers()
            // Home reruns the chain from admin details, which cascades to the market list and the
            // profile, but banners and user details are not refetched.
            headerBinding.homeLy, binding.appBarMain.homeBottomLy -> {
                binding.drawerLayout.closeDrawers()
                mAppViewModel.getAdminDetails()
            }

            headerBinding.profileLy -> {
                binding.drawerLayout.closeDrawer(Gravity.START)
                startActivity(Intent(this, ProfileActivity::class.java))
            }

            headerBinding.liveUpdateLy -> {
                binding.drawerLayout.closeDrawer(Gravity.START)
                startActivity(Intent(this, WebViewActivity::class.java).apply {
                    // The link comes from the cached admin details and is absent if those were
                    // never stored.
                    putExtra("web_link", mPrefUtils.getAdminDetails()?.app_url)
                    putExtra("web_title", getString(R.string.live_update))
                })
            }

            headerBinding.changePassLy -> {
                binding.drawerLayout.closeDrawer(Gravity.START)
                startActivity(Intent(this, ChangePasswordActivity::class.java))
            }

            headerBinding.howToGuideLy -> {
                binding.drawerLayout.closeDrawer(Gravity.START)
                startActivity(Intent(this, HowToPlayActivity::class.java))
            }

            headerBinding.noticeLy -> {
                binding.drawerLayout.closeDrawer(Gravity.START)
                startActivity(Intent(this, NoticeBoardActivity::class.java))
            }

            headerBinding.marketRateLy -> {
                binding.drawerLayout.closeDrawer(Gravity.START)
                startActivity(Intent(this, GameRateActivity::class.java))
            }

            headerBinding.shareLy -> {
                binding.drawerLayout.closeDrawer(Gravity.START)
                // The share message is a fixed prefix followed by the cached app URL.
                shareText(
                    this,
                    StringBuilder().append("checkout this amazing app: ")
                        .append(mPrefUtils.getAdminDetails()?.app_url).toString()
                )
            }

            // The drawer logout goes through the confirmation dialog, not straight to clearing
            // prefs.
            headerBinding.logoutLy -> showLogoutAlert()
        }
    }
}
