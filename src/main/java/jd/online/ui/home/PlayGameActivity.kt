/*
 * Shows a bet-entry screen for one market and one game type, checks bets against the wallet
 * balance and the admin bid limits, and submits them through HomeViewModel. onCreate reads the
 * game type from the intent, attaches observers and listeners, sets which sections are visible for
 * that type in initView, and builds the pana and digit lists. Digit bets and sangam bets take
 * separate paths: Continue sends every entry in SharedData.bettingData as one JSON body, while the
 * open-betting button sends the sangam fields directly. When either submission returns status
 * "success", the profile is reloaded; when that reload succeeds, the new profile is stored, a
 * confirmation is shown and the screen closes, which clears SharedData.bettingData.
 */
package jd.online.ui.home

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import jd.online.R
import jd.online.data.response.BetsModel
import jd.online.data.response.Market
import jd.online.data.response.OpenGameParam
import jd.online.databinding.ActivityPlayGameBinding
import jd.online.interfaces.RecyclerViewDelegate
import jd.online.ui.home.adapter.DigitListAdapter
import jd.online.ui.home.adapter.PanaListAdapter
import jd.online.utils.Constants.GameType
import jd.online.utils.Constants.GameType.*
import jd.online.utils.SharedData
import jd.online.utils.ToastType
import jd.online.utils.asString
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.Status
import jd.online.utils.showToast
import jd.online.viewmodel.HomeViewModel
import jd.online.viewmodel.ProfileViewModel

/**
 * Listens for clicks on its own buttons and is also the RecyclerViewDelegate given to both list
 * adapters, so adapter callbacks arrive in reloadFooterView and panaSelected.
 */
@AndroidEntryPoint
class PlayGameActivity : Hilt_PlayGameActivity(), View.OnClickListener, RecyclerViewDelegate {

    lateinit var binding: ActivityPlayGameBinding
    /**
     * Index of the selected pana group. When it is -1, the digit grid shows gameType.digits;
     * otherwise it shows gameType.getPana(pana). It starts at 0, so pana game types open on the
     * first group.
     */
    var pana: Int = 0
    /**
     * Sum of the points in SharedData.bettingData as last computed by reloadFooterView. isValidBet
     * compares it with the wallet balance, and it is sent as the bid total.
     */
    var total: Int = 0
    /**
     * Stays SINGLE_DIGIT when the game_type extra is missing or matches no case in onCreate.
     */
    var gameType: GameType = SINGLE_DIGIT
    /**
     * Assigned in reloadDigitList; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var digits: Array<String>

    @Inject
    lateinit var mPrefUtils: PrefUtils

    private val mHomeViewModel: HomeViewModel by viewModels()
    private val mProfileViewModel: ProfileViewModel by viewModels()


    /**
     * Both adapters are replaced, not updated, each time reloadPanaList or reloadDigitList runs.
     */
    var panaListAdapter: PanaListAdapter? = null
    var digitListAdapter: DigitListAdapter? = null

    /**
     * Session chosen by the last call to selectSession. getBetType reads it for every game type
     * except FULL_SANGAM and JODI_DIGIT.
     */
    private var isOpenSelected: Boolean = true

    /**
     * Read once, on first access in initView. It is null when the intent has no title extra.
     */
    private val pageTitle by lazy { intent.getStringExtra("title") }

    /**
     * On API 33 (TIRAMISU) and later the typed overload is used. On older versions the untyped
     * result is cast with as?, so an extra that is not a Market gives null instead of throwing.
     */
    private val selectedMarket: Market? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("selected_market", Market::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("selected_market") as? Market
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        binding = ActivityPlayGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listener returns the insets as received and changes no view padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bg) { v, insets -> insets }

        // Matches the extra by exact name. LEFT_DIGIT, RIGHT_DIGIT and JODI have no case here, so
        // those names and any unknown string leave gameType at SINGLE_DIGIT.
        val selGameType = intent.getStringExtra("game_type")
        if (selGameType != null) {
            when (selGameType) {
                "SINGLE_DIGIT" -> {
                    gameType = GameType.SINGLE_DIGIT
                }

                "DOUBLE_PANA" -> {
                    gameType = GameType.DOUBLE_PANA
                }

                "SINGLE_PANA" -> {
                    gameType = GameType.SINGLE_PANA
                }

                "TRIPLE_PANA" -> {
                    gameType = GameType.TRIPLE_PANA
                }

                "JODI_DIGIT" -> {
                    gameType = GameType.JODI_DIGIT
                }

                "FULL_SANGAM" -> {
                    gameType = GameType.FULL_SANGAM
                }

                "HALF_SANGAM" -> {
                    gameType = GameType.HALF_SANGAM
                }

                else -> {

                }
            }
        }

        // gameType is already set when these run. reloadPanaList gives the pana adapter the
        // current pana before reloadDigitList can reset pana to -1 for digit-only types.
        setObservers()
        setListeners()
        initView()
        reloadPanaList()
        reloadDigitList()
    }

    /**
     * Registers three LiveData observers tied to this activity's lifecycle. Both submission
     * streams lead to the same next step: getProfileDetails for the stored user id. The profile
     * observer then completes the flow. In every stream, LOADING shows progress, and ERROR and
     * EXCEPTION hide it and toast error?.errorMessage.
     */
    private fun setObservers() {
        with(mHomeViewModel) {
            openGameLiveData.observe(this@PlayGameActivity) {
                val data = it.data
                val error = it.error
                when (it.status) {
                    Status.SUCCESS -> {
                        // The comparison ignores case. If data is null its status is null, equals
                        // returns false, and the branch shows the error toast.
                        if (data?.status.equals("success", true)) {
                            // If getUserId returns null, no profile request is made, so the screen
                            // stays open with no success toast.
                            mPrefUtils.getUserId()
                                ?.let { mProfileViewModel.getProfileDetails(it) }
                        } else {
                            showToast(
                                this@PlayGameActivity,
                                asString(R.string.something_went_wrong),
                                ToastType.Error
                            )
                        }
                        // Runs for both outcomes, after any profile request has been started.
                        hideProgress()
                    }

                    Status.EXCEPTION -> {
                        hideProgress()
                        showToast(this@PlayGameActivity, error?.errorMessage, ToastType.Error)
                    }

                    Status.ERROR -> {
                        hideProgress()
                        showToast(this@PlayGameActivity, error?.errorMessage, ToastType.Error)
                    }

                    Status.LOADING -> {
                        showProgress()
                    }

                    else -> {

                    }
                }
            }

            // Handled the same way as openGameLiveData, for sangam bets sent through submitSangam.
            sangamLiveData.observe(this@PlayGameActivity) {
                val data = it.data
                val error = it.error
                when (it.status) {
                    Status.SUCCESS -> {
                        if (data?.status.equals("success", true)) {
                            mPrefUtils.getUserId()
                                ?.let { mProfileViewModel.getProfileDetails(it) }
                        } else {
                            showToast(
                                this@PlayGameActivity,
                                asString(R.string.something_went_wrong),
                                ToastType.Error
                            )
                        }
                        hideProgress()
                    }

                    Status.EXCEPTION -> {
                        hideProgress()
                        showToast(this@PlayGameActivity, error?.errorMessage, ToastType.Error)
                    }

                    Status.ERROR -> {
                        hideProgress()
                        showToast(this@PlayGameActivity, error?.errorMessage, ToastType.Error)
                    }

                    Status.LOADING -> {
                        showProgress()
                    }

                    else -> {

                    }
                }
            }
        }

        with(mProfileViewModel) {
            profileDetailsLiveData.observe(this@PlayGameActivity) {
                val data = it.data
                val error = it.error
                when (it.status) {
                    Status.SUCCESS -> {
                        hideProgress()
                        if (data?.status.equals("success", true)) {
                            // Stores the first profile entry, or null if the list is missing or
                            // empty, so later balance reads see the updated wallet. The
                            // onBackPressed call below also clears SharedData.bettingData.
                            mPrefUtils.setProfileDetails(
                                data?.profile_details?.getOrNull(
                                    0
                                )
                            )
                            showToast(
                                this@PlayGameActivity,
                                getString(R.string.betting_placed_successfully),
                                ToastType.Success
                            )
                            onBackPressed()
                        } else {
                            showToast(
                                this@PlayGameActivity,
                                asString(R.string.something_went_wrong),
                                ToastType.Error
                            )
                        }
                    }

                    Status.EXCEPTION -> {
                        hideProgress()
                        showToast(this@PlayGameActivity, error?.errorMessage, ToastType.Error)
                    }

                    Status.ERROR -> {
                        hideProgress()
                        showToast(this@PlayGameActivity, error?.errorMessage, ToastType.Error)
                    }

                    Status.LOADING -> {
                        showProgress()
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Base layout used by every game-type branch of initView except the else branch; callers then
     * show or hide more sections. It hides listPana, so pana game types must show it again
     * afterwards.
     */
    fun showSingleDigitUI() {
        binding.apply {
            listDigits.visibility = View.VISIBLE
            tvSession.visibility = View.VISIBLE
            llBtnStack.visibility = View.VISIBLE
            llTotalAmount.visibility = View.VISIBLE
            llHalfSangam.visibility = View.GONE
            listPana.visibility = View.GONE
        }
    }

    private fun initView() {
        binding.apply {
            // Shows the current local date with full weekday name, two-digit day, short month name
            // and four-digit year, in the device's default locale.
            etDate.setText(
                LocalDateTime.now()
                    .format(DateTimeFormatter.ofPattern("EEEE, dd MMM, yyyy"))
            )
            // An inactive or missing market (a null status compares as false) forces the close
            // session, so getBetType returns "close". The toggles are made non-clickable here,
            // after setListeners, because setOnClickListener makes a view clickable again.
            if (selectedMarket?.marketActiveStatus.equals("active", true)) {
                selectSession(true)
            } else {
                selectSession(false)
                lyCloseSession.isClickable = false
                lyOpenSession.isClickable = false
            }
            when (gameType) {
                SINGLE_DIGIT, LEFT_DIGIT, RIGHT_DIGIT, TRIPLE_PANA -> {
                    showSingleDigitUI()
                }

                // listPana is shown again after showSingleDigitUI so the pana strip can drive
                // panaSelected.
                SINGLE_PANA, DOUBLE_PANA -> {
                    showSingleDigitUI()
                    listPana.visibility = View.VISIBLE
                }

                // Jodi bets offer no session choice. For JODI_DIGIT, getBetType returns "close"
                // whatever was selected.
                JODI_DIGIT, JODI -> {
                    showSingleDigitUI()
                    tvSession.visibility = View.GONE
                    llBtnStack.visibility = View.GONE
                }

                // The open field offers HALF_SANGAM.digits and is limited to one character. The
                // close field offers FULL_SANGAM.digits and is limited to three. isValidSangam
                // checks the typed text against these same lists, so choosing from the dropdown is
                // not required.
                HALF_SANGAM -> {
                    updateUi(UiType.SANGAM)
                    showSingleDigitUI()
                    llPana.visibility = View.GONE
                    llTotalAmount.visibility = View.GONE
                    // Shown again because showSingleDigitUI hid it after updateUi(SANGAM) had
                    // shown it.
                    llHalfSangam.visibility = View.VISIBLE
                    tvOpenBetting.text = getString(R.string.open_betting)

                    val openPana =
                        ArrayAdapter(
                            this@PlayGameActivity,
                            android.R.layout.simple_dropdown_item_1line,
                            HALF_SANGAM.digits
                        )
                    val closePana = ArrayAdapter(
                        this@PlayGameActivity,
                        android.R.layout.simple_dropdown_item_1line,
                        FULL_SANGAM.digits
                    )
                    etSelectOpenPana.setAdapter(openPana)
                    etSelectOpenPana.filters = arrayOf<InputFilter>(LengthFilter(1))

                    etSelectClosePana.setAdapter(closePana)
                    etSelectClosePana.filters = arrayOf<InputFilter>(LengthFilter(3))
                }

                // Both fields share one adapter over gameType.digits, which is FULL_SANGAM.digits
                // in this branch, and both are limited to three characters. The session controls
                // are hidden because getBetType fixes FULL_SANGAM to "close".
                FULL_SANGAM -> {
                    updateUi(UiType.SANGAM)
                    showSingleDigitUI()
                    llPana.visibility = View.GONE
                    llTotalAmount.visibility = View.GONE
                    llHalfSangam.visibility = View.VISIBLE
                    tvOpenBetting.text = getString(R.string.full_sangam_bet)
                    tvSession.isVisible = false
                    llBtnStack.isVisible = false

                    val pana =
                        ArrayAdapter(
                            this@PlayGameActivity,
                            android.R.layout.simple_dropdown_item_1line,
                            gameType.digits
                        )
                    etSelectOpenPana.setAdapter(pana)
                    etSelectOpenPana.filters = arrayOf<InputFilter>(LengthFilter(3))

                    etSelectClosePana.setAdapter(pana)
                    etSelectClosePana.filters = arrayOf<InputFilter>(LengthFilter(3))
                }

                else -> {
                    // A game type not listed above skips showSingleDigitUI and only gets the DIGIT
                    // section visibility from updateUi.
                    updateUi(UiType.DIGIT)
                }
            }
            tvTitle.text = pageTitle
            // Uses the balance cached in PrefUtils, which the profile observer refreshes after
            // each successful bet.
            tvBalance.text = getString(
                R.string.rupee_s,
                mPrefUtils.getProfileDetails()?.member_wallet_balance.toString()
            )
            showBetList()
        }
    }

    /**
     * Makes the digit grid visible and recomputes the footer total from whatever
     * SharedData.bettingData already holds.
     */
    fun showBetList() {
        binding.listDigits.isVisible = true
        reloadFooterView()
    }

    /**
     * Chooses which input sections updateUi shows; PANA gets the same layout as DIGIT.
     */
    enum class UiType {
        DIGIT,
        PANA,
        SANGAM
    }

    /**
     * Switches between the pana list plus total row and the half-sangam panel. Each case sets all
     * three sections, so the result does not depend on what was visible before.
     */
    fun updateUi(uiType: UiType) {
        binding.apply {
            when (uiType) {
                UiType.DIGIT, UiType.PANA -> {
                    llHalfSangam.isVisible = false
                    llPana.isVisible = true
                    llTotalAmount.isVisible = true
                }

                UiType.SANGAM -> {
                    llHalfSangam.isVisible = true
                    llPana.isVisible = false
                    llTotalAmount.isVisible = false
                }

                else -> {

                }
            }
        }
    }

    /**
     * The isSelected flags drive how the toggles look. The labels swap, so in the close session
     * the first field asks for a close number and the second for an open pana. isOpenSelected is
     * set last and feeds getBetType.
     */
    fun selectSession(isOpen: Boolean) {
        binding.apply {
            if (isOpen) {
                lyOpenSession.isSelected = true
                tvOpenSession.isSelected = true
                lyCloseSession.isSelected = false
                tvCloseSession.isSelected = false
                tvOpenPana.text = getString(R.string.select_open_number)
                tvClosePana.text = getString(R.string.select_close_pana)
            } else {
                lyOpenSession.isSelected = false
                tvOpenSession.isSelected = false
                lyCloseSession.isSelected = true
                tvCloseSession.isSelected = true
                tvOpenPana.text = getString(R.string.select_close_number)
                tvClosePana.text = getString(R.string.select_open_pana)
            }
        }
        isOpenSelected = isOpen
    }

    /**
     * Examples: SINGLE_DIGIT with the close session selected gives "close"; FULL_SANGAM gives
     * "close" even when isOpenSelected is true; HALF_SANGAM follows the selected session.
     */
    fun getBetType(): String {
        return if (gameType == FULL_SANGAM || gameType == JODI_DIGIT)
            "close"
        else if (isOpenSelected) "open" else
            "close"
    }

    /**
     * Checks in order that there is at least one entry, that the total fits the wallet, and that
     * each entry's points lie within the admin minimum and maximum. The first failure shows a
     * warning and returns false. For example, with minimum "10" and maximum "5000", 5 fails the
     * minimum, 6000 fails the maximum and 100 passes.
     */
    private fun isValidBet(): Boolean {
        if (SharedData.bettingData.keySet().isEmpty()) {
            showToast(
                this@PlayGameActivity,
                getString(R.string.please_add_bet),
                ToastType.Warning
            )
            return false
        }
        // Uses the total from the last reloadFooterView call; it is not recomputed here. A missing
        // profile counts as a balance of 0.
        if (total > (mPrefUtils.getProfileDetails()?.member_wallet_balance ?: 0)) {
            showToast(
                this@PlayGameActivity,
                getString(R.string.insufficient_balance),
                ToastType.Warning
            )
            return false
        }
        SharedData.bettingData.keySet().forEach {
            val point = SharedData.bettingData[it]
            // A missing or non-numeric admin limit becomes 0 through toIntOrNull and the elvis
            // operator.
            if (point.asInt < (mPrefUtils.getAdminDetails()?.minimum_bid_money?.toIntOrNull() ?: 0)) {
                showToast(
                    this@PlayGameActivity,
                    getString(
                        R.string.minimum_bid_amount_is,
                        getString(R.string.rs),
                        mPrefUtils.getAdminDetails()?.minimum_bid_money
                    ),
                    ToastType.Warning
                )
                return false
            } else if (point.asInt > (mPrefUtils.getAdminDetails()?.maximum_bid_amount?.toIntOrNull()
                    ?: 0)
            ) {
                showToast(
                    this@PlayGameActivity,
                    getString(
                        R.string.maximum_bid_amount_is,
                        getString(R.string.rs),
                        mPrefUtils.getAdminDetails()?.maximum_bid_amount
                    ),
                    ToastType.Warning
                )
                return false
            }
        }
        return true
    }

    /**
     * Checks that the open field is in HALF_SANGAM.digits or FULL_SANGAM.digits depending on the
     * game type, and that the close field is always in FULL_SANGAM.digits. It then requires points
     * that are present, within the admin limits and within the wallet balance, stopping at the
     * first failure.
     */
    private fun isValidSangam(): Boolean {
        binding.apply {
            if (gameType == HALF_SANGAM && !HALF_SANGAM.digits.contains(etSelectOpenPana.text.toString())) {
                showToast(
                    this@PlayGameActivity,
                    getString(R.string.please_enter_correct_number),
                    ToastType.Warning
                )
                return false
            } else if (gameType == FULL_SANGAM && !FULL_SANGAM.digits.contains(
                    etSelectOpenPana.text.toString()
                )
            ) {
                showToast(
                    this@PlayGameActivity,
                    getString(R.string.please_enter_correct_number),
                    ToastType.Warning
                )
                return false
            }
            // This check applies to both sangam types because both close fields take
            // three-character entries from FULL_SANGAM.digits.
            if (!FULL_SANGAM.digits.contains(etSelectClosePana.text.toString())) {
                showToast(
                    this@PlayGameActivity,
                    getString(R.string.please_enter_correct_pana),
                    ToastType.Warning
                )
                return false
            }
            if (etPointHalfSangam.text.isNullOrEmpty()) {
                showToast(
                    this@PlayGameActivity,
                    getString(R.string.please_enter_points),
                    ToastType.Warning
                )
                return false
            }
            // Only reached with non-empty text, because the check above returns first.
            if (etPointHalfSangam.text.toString()
                    .toInt() < (mPrefUtils.getAdminDetails()?.minimum_bid_money?.toIntOrNull() ?: 0)
            ) {
                showToast(
                    this@PlayGameActivity,
                    getString(
                        R.string.minimum_bid_amount_is,
                        getString(R.string.rs),
                        mPrefUtils.getAdminDetails()?.minimum_bid_money
                    ),
                    ToastType.Warning
                )
                return false
            } else if (etPointHalfSangam.text.toString()
                    .toInt() > (mPrefUtils.getAdminDetails()?.maximum_bid_amount?.toIntOrNull() ?: 0)
            ) {
                showToast(
                    this@PlayGameActivity,
                    getString(
                        R.string.maximum_bid_amount_is,
                        getString(R.string.rs),
                        mPrefUtils.getAdminDetails()?.maximum_bid_amount
                    ),
                    ToastType.Warning
                )
                return false
            }
            // Parsed with toIntOrNull, so text that fails to parse counts as 0 against the
            // balance.
            if (etPointHalfSangam.text.toString()
                    .toIntOrNull() ?: 0 > (mPrefUtils.getProfileDetails()?.member_wallet_balance
                    ?: 0)
            ) {
                showToast(
                    this@PlayGameActivity,
                    getString(R.string.insufficient_balance),
                    ToastType.Warning
                )
                return false
            }
        }
        return true
    }

    /**
     * Every button goes to onClick, which compares the clicked view with the binding's views.
     */
    private fun setListeners() {
        binding.backBtn.setOnClickListener(this)
        binding.lyOpenSession.setOnClickListener(this)
        binding.lyCloseSession.setOnClickListener(this)
        binding.tvContinue.setOnClickListener(this)
        binding.tvOpenBetting.setOnClickListener(this)
    }

    @Deprecated("This method has been deprecated in favor of using the\n      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n      The OnBackPressedDispatcher controls how back button events are dispatched\n      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        // Clears SharedData.bettingData on every exit through this method, including the automatic
        // exit after a successful bet, so the next screen starts with no entries.
        super.onBackPressed()
        SharedData.bettingData = JsonObject()
        finish()
    }

    //region <---------------- Click Listener ---------------->
    override fun onClick(v: View?) {
        // Matches the clicked view by identity against each binding view; clicks from any other
        // view do nothing.
        binding.apply {
            when (v) {
                backBtn -> {
                    onBackPressed()
                }

                lyOpenSession -> {
                    selectSession(true)
                }

                lyCloseSession -> {
                    selectSession(false)
                }

                // Nothing is sent unless isValidBet passes. The response is handled by the
                // openGameLiveData observer.
                tvContinue -> {
                    if (isValidBet()) {
                        // Builds one BetsModel per key in SharedData.bettingData, with its points
                        // as decimal text, or "0" if the value cannot be read.
                        val list = mutableListOf<BetsModel>()
                        SharedData.bettingData.keySet().forEach {
                            val point = SharedData.bettingData[it]
                            list.add(BetsModel(it, point?.asInt?.toString() ?: "0"))
                        }
                        // param is built only when the user id, market id and market name are all
                        // non-null. gameType.id is passed twice, and getBetType supplies the
                        // session.
                        val param: OpenGameParam? = mPrefUtils.getUserId()?.let {
                            selectedMarket?.marketId?.let { it1 ->
                                selectedMarket?.marketName?.let { it2 ->
                                    OpenGameParam(
                                        list,
                                        it,
                                        it1,
                                        gameType.id.toString(),
                                        gameType.id.toString(),
                                        it2,
                                        gameType.gameName,
                                        getBetType(),
                                        total.toString(),
                                        "active"
                                    )
                                }
                            }
                        }
                        mHomeViewModel.openGameBid(Gson().toJson(param))
                    }
                }

                // Sent only after isValidSangam passes and when the user id, market id and market
                // name are all non-null. The response is handled by the sangamLiveData observer.
                tvOpenBetting -> {
                    if (isValidSangam()) {
                        mPrefUtils.getUserId()?.let {
                            selectedMarket?.marketId?.let { it1 ->
                                selectedMarket?.marketName?.let { it2 ->
                                    mHomeViewModel.submitSangam(
                                        it,
                                        it1,
                                        it2,
                                        gameType.gameName,
                                        gameType.id.toString(),
                                        "1",
                                        etSelectOpenPana.text.toString(),
                                        etSelectClosePana.text.toString(),
                                        getBetType(),
                                        etPointHalfSangam.text.toString()
                                    )
                                }
                            }
                        }
                    }
                }

                else -> {

                }
            }
        }
    }
    //endregion

    override fun reloadFooterView() {
        total = 0
        SharedData.bettingData.keySet().forEach {
            val point = SharedData.bettingData[it]
            total += point.asInt
        }
        binding.tvTotalAmount.text = getString(R.string.rs) + total
    }

    /**
     * Stores the tapped pana index, rebuilds the digit grid for it, and then tells the pana
     * adapter which item to mark as selected.
     */
    override fun panaSelected(pos: Int) {
        pana = pos
        reloadDigitList()
        panaListAdapter?.updatePanaSelection(pana)
    }

    fun reloadDigitList() {
        // Digit-only game types always reset pana to -1, so a panaSelected call for them still
        // shows gameType.digits.
        if (gameType == SINGLE_DIGIT || gameType == JODI_DIGIT || gameType == GameType.TRIPLE_PANA) {
            pana = -1
        }
        digits = if (pana == -1) {
            gameType.digits
        } else
            gameType.getPana(pana)
        // A new adapter is built each time with the current pana, the digit list and this activity
        // as its delegate.
        digitListAdapter = DigitListAdapter(this, pana, digits, this)
        // Lays the digit entries out in a two-column grid.
        binding.listDigits.layoutManager = GridLayoutManager(this, 2)
        binding.listDigits.itemAnimator = DefaultItemAnimator()
        binding.listDigits.adapter = digitListAdapter
    }

    fun reloadPanaList() {
        // Gets the current pana so the strip can mark the selected group. The list scrolls
        // horizontally.
        panaListAdapter = PanaListAdapter(pana, this, this)
        binding.listPana.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.listPana.itemAnimator = DefaultItemAnimator()
        binding.listPana.adapter = panaListAdapter
    }
}
