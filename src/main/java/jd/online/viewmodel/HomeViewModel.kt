/*
 * Backs the home, game, funds, quiz and history screens. Each public method launches a coroutine
 * in viewModelScope, collects one HomeRepository flow and writes every emitted Resource into a
 * private MutableLiveData that screens read through a read-only twin. Several methods share one
 * LiveData: the QR and web orders, play-again and the quiz questions, the three date-range
 * histories, and the deposit and withdraw histories. An observer of a shared LiveData sees
 * whichever answer arrived last and cannot tell which request produced it. postDeviceToken writes
 * nothing.
 */
package jd.online.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jd.online.data.response.BannerImageDetails
import jd.online.data.response.BettingHistoryDetails
import jd.online.data.response.CreateOrderResponse
import jd.online.data.response.DepositDetails
import jd.online.data.response.GatewayStatusDetails
import jd.online.data.response.ManualPaymentDetails
import jd.online.data.response.MarketList
import jd.online.data.response.NotificationData
import jd.online.data.response.OpenGameDetails
import jd.online.data.response.QuestionsData
import jd.online.data.response.QuizResultListResponse
import jd.online.data.response.SangamGameDetails
import jd.online.data.response.SelectedAnswers
import jd.online.data.response.SubmitAnswerResponse
import jd.online.data.response.UserDetails
import jd.online.data.response.VerifyIMBPaymentDetails
import jd.online.data.response.VerifyPaymentDetails
import jd.online.data.response.WithdrawPointData
import jd.online.repository.HomeRepository
import jd.online.utils.resource.Resource
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(private val repository: HomeRepository) : ViewModel() {

    private val _getBannerLiveData = MutableLiveData<Resource<BannerImageDetails>>()
    val getBannerLiveData: LiveData<Resource<BannerImageDetails>> = _getBannerLiveData

    private val _userDetailsLiveData = MutableLiveData<Resource<UserDetails>>()
    val userDetailsLiveData: LiveData<Resource<UserDetails>> = _userDetailsLiveData

    private val _marketDetailList = MutableLiveData<Resource<MarketList>>()
    val marketDetailList: LiveData<Resource<MarketList>> = _marketDetailList

    private val _openGameLiveData = MutableLiveData<Resource<OpenGameDetails>>()
    val openGameLiveData: LiveData<Resource<OpenGameDetails>> = _openGameLiveData

    private val _sangamLiveData = MutableLiveData<Resource<SangamGameDetails>>()
    val sangamLiveData: LiveData<Resource<SangamGameDetails>> = _sangamLiveData

    private val _withdrawPointsLiveData = MutableLiveData<Resource<WithdrawPointData>>()
    val withdrawPointsLiveData: LiveData<Resource<WithdrawPointData>> = _withdrawPointsLiveData

    private val _notificationLiveData = MutableLiveData<Resource<NotificationData>>()
    val notificationLiveData: LiveData<Resource<NotificationData>> = _notificationLiveData

    fun getBannerImages() {
        viewModelScope.launch {
            repository.getBannerImages().collect { _getBannerLiveData.value = it }
        }
    }

    /**
     * Fetches one member's details by userId into userDetailsLiveData.
     */
    fun gerUserDetails(userId: String) {
        viewModelScope.launch {
            repository.getUserDetails(userId).collect { _userDetailsLiveData.value = it }
        }
    }

    /**
     * Fire and forget: no screen reads the reply.
     */
    fun postDeviceToken(memberId: String, token: String) {
        viewModelScope.launch {
            // collect() with no action runs the flow to its end, so the request is sent. It drops
            // every value, so a failed token post, error or exception, goes unseen.
            repository.postDeviceToken(memberId, token).collect()
        }
    }

    fun getMarketDetailList() {
        viewModelScope.launch {
            repository.getMarketDetailsList().collect { _marketDetailList.value = it }
        }
    }

    /**
     * betDetails is the JSON of the whole bid, sent as one form field.
     */
    fun openGameBid(betDetails: String) {
        viewModelScope.launch {
            // The string is passed as is; nothing here builds or checks the JSON, and the answer
            // lands in openGameLiveData.
            repository.postOpenGameDetails(betDetails).collect { _openGameLiveData.value = it }
        }
    }

    fun submitSangam(
        memberId: String,
        marketId: String,
        marketName: String,
        gameName: String,
        gameId: String,
        choiceId: String,
        batNumberSangamOne: String,
        batNumberSangamSecond: String,
        betType: String,
        batAmount: String
    ) {
        viewModelScope.launch {
            // The ten values go to the repository in parameter order: both sangam numbers travel
            // together with a single betType and a single amount.
            repository.postSangamGame(
                memberId, marketId, marketName, gameName, gameId, choiceId,
                batNumberSangamOne, batNumberSangamSecond, betType, batAmount
            ).collect { _sangamLiveData.value = it }
        }
    }

    fun withdrawPoints(memberId: String, amount: String) {
        viewModelScope.launch {
            // amount stays a string; nothing here parses it or checks its range.
            repository.postWithdrawPoint(memberId, amount).collect { _withdrawPointsLiveData.value = it }
        }
    }

    // Asks for the whole list: "0" as the last seen id
    fun getNotificationList(memberId: String) {
        viewModelScope.launch {
            // Each answer replaces the LiveData value with the whole list rather than adding to
            // what an observer already has.
            repository.getNotificationList(memberId, "0").collect { _notificationLiveData.value = it }
        }
    }

    // Add funds: gateway status, QR and web orders, their checks and the manual deposit
    private val _gatewayStatusLiveData = MutableLiveData<Resource<GatewayStatusDetails>>()
    val gatewayStatusLiveData: LiveData<Resource<GatewayStatusDetails>> = _gatewayStatusLiveData

    private val _createOrderLiveData = MutableLiveData<Resource<CreateOrderResponse>>()
    val createOrderLiveData: LiveData<Resource<CreateOrderResponse>> = _createOrderLiveData

    private val _verifyPaymentLiveData = MutableLiveData<Resource<VerifyPaymentDetails>>()
    val verifyPaymentLiveData: LiveData<Resource<VerifyPaymentDetails>> = _verifyPaymentLiveData

    private val _verifyIMBPaymentLiveData = MutableLiveData<Resource<VerifyIMBPaymentDetails>>()
    val verifyIMBPaymentLiveData: LiveData<Resource<VerifyIMBPaymentDetails>> = _verifyIMBPaymentLiveData

    private val _manualPaymentLiveData = MutableLiveData<Resource<ManualPaymentDetails>>()
    val manualPaymentLiveData: LiveData<Resource<ManualPaymentDetails>> = _manualPaymentLiveData

    fun getGatewayStatus() {
        viewModelScope.launch {
            repository.getGatewayStatusDetails().collect { _gatewayStatusLiveData.value = it }
        }
    }

    // The QR order and the web order both answer into createOrderLiveData
    fun qrOrder(url: String, memberId: String, amount: String) {
        viewModelScope.launch {
            // Unlike createOrder, the caller supplies the url. Because both orders write
            // createOrderLiveData, an observer waiting on one order also receives the other's
            // answer.
            repository.qrOrder(url, memberId, amount).collect { _createOrderLiveData.value = it }
        }
    }

    fun createOrder(memberId: String, amount: String) {
        viewModelScope.launch {
            repository.createOrder(memberId, amount).collect { _createOrderLiveData.value = it }
        }
    }

    /**
     * Web and IMB payments are verified by separate calls into separate LiveData, each keyed by
     * memberId and orderId.
     */
    fun verifyPayment(memberId: String, orderId: String) {
        viewModelScope.launch {
            repository.verifyPayment(memberId, orderId).collect { _verifyPaymentLiveData.value = it }
        }
    }

    fun verifyIMBPayment(memberId: String, orderId: String) {
        viewModelScope.launch {
            repository.verifyIMBPayment(memberId, orderId).collect { _verifyIMBPaymentLiveData.value = it }
        }
    }

    fun manualPayment(mobile: String, userId: String, userName: String, amount: String, transactionId: String) {
        viewModelScope.launch {
            // The sixth argument is always "manual", fixed here so no screen can send another
            // value; transactionId is passed as given.
            repository.getManualPaymentDetails(mobile, userId, userName, amount, transactionId, "manual")
                .collect { _manualPaymentLiveData.value = it }
        }
    }

    // ---------------- QUIZ ----------------
    private val _quizQuestionsLiveData = MutableLiveData<Resource<QuestionsData>>()
    val quizQuestionsLiveData: LiveData<Resource<QuestionsData>> = _quizQuestionsLiveData

    private val _submitAnswersLiveData = MutableLiveData<Resource<SubmitAnswerResponse>>()
    val submitAnswersLiveData: LiveData<Resource<SubmitAnswerResponse>> = _submitAnswersLiveData

    private val _quizResultLiveData = MutableLiveData<Resource<QuizResultListResponse>>()
    val quizResultLiveData: LiveData<Resource<QuizResultListResponse>> = _quizResultLiveData

    fun getQuizQuestions() {
        viewModelScope.launch {
            repository.getQuizQuestions().collect { _quizQuestionsLiveData.value = it }
        }
    }

    // Clears the member's last answers; the questions arrive in quizQuestionsLiveData
    fun playAgain(memberId: String) {
        viewModelScope.launch {
            repository.playAgain(memberId).collect { _quizQuestionsLiveData.value = it }
        }
    }

    fun submitAnswers(answers: SelectedAnswers) {
        viewModelScope.launch {
            // The whole SelectedAnswers object is sent. Its answer is kept apart from the result
            // list that getQuizResult fetches.
            repository.submitAnswers(answers).collect { _submitAnswersLiveData.value = it }
        }
    }

    fun getQuizResult(memberId: String) {
        viewModelScope.launch {
            repository.getQuizResult(memberId).collect { _quizResultLiveData.value = it }
        }
    }

    // Histories: bid, win and wallet rows share one shape; deposit and withdraw rows another
    private val _historyLiveData = MutableLiveData<Resource<BettingHistoryDetails>>()
    /**
     * Bid, winning and wallet history all land here. If tabs switch quickly, an older request
     * whose answer arrives last replaces the newer rows.
     */
    val historyLiveData: LiveData<Resource<BettingHistoryDetails>> = _historyLiveData

    private val _fundHistoryLiveData = MutableLiveData<Resource<DepositDetails>>()
    val fundHistoryLiveData: LiveData<Resource<DepositDetails>> = _fundHistoryLiveData

    fun getBidHistory(memberId: String, dateFrom: String, dateTo: String) {
        viewModelScope.launch {
            // Dates are sent as strings without parsing or range checks, so a from-date after the
            // to-date is sent as it is.
            repository.getBidHistory(memberId, dateFrom, dateTo).collect { _historyLiveData.value = it }
        }
    }

    fun getWinningHistory(memberId: String, dateFrom: String, dateTo: String) {
        viewModelScope.launch {
            repository.getWinningHistory(memberId, dateFrom, dateTo).collect { _historyLiveData.value = it }
        }
    }

    fun getWalletHistory(memberId: String, dateFrom: String, dateTo: String) {
        viewModelScope.launch {
            repository.getWalletHistory(memberId, dateFrom, dateTo).collect { _historyLiveData.value = it }
        }
    }

    fun getDepositHistory(memberId: String) {
        viewModelScope.launch {
            // Deposit and withdraw histories take no date range, unlike the three above, and both
            // answer into fundHistoryLiveData.
            repository.getDepositHistory(memberId).collect { _fundHistoryLiveData.value = it }
        }
    }

    fun getWithdrawHistory(memberId: String) {
        viewModelScope.launch {
            repository.getWithdrawHistory(memberId).collect { _fundHistoryLiveData.value = it }
        }
    }
}
