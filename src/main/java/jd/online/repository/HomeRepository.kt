/*
 * Repository for everything after sign-in: banners, markets, bets, wallet moves, histories,
 * payments and the quiz. Like AuthRepository, each method hands one Api call to
 * ResponseHandler.call and returns its Flow of Resource unchanged, so the repository adds no logic
 * and keeps no state. Bet calls take a JSON string the caller has already built. Payment calls
 * chain through ids: an order or transaction id comes back from one call and is then passed to a
 * verify or add call.
 */
package jd.online.repository

import javax.inject.Inject

import jd.online.api.Api
import jd.online.data.response.AddPointData
import jd.online.data.response.BannerImageDetails
import jd.online.data.response.BettingHistoryDetails
import jd.online.data.response.CreateOrderResponse
import jd.online.data.response.DepositDetails
import jd.online.data.response.GatewayStatusDetails
import jd.online.data.response.ManualPaymentDetails
import jd.online.data.response.MarketList
import jd.online.data.response.NotificationData
import jd.online.data.response.OpenGameDetails
import jd.online.data.response.PushTokenDetails
import jd.online.data.response.QuestionsData
import jd.online.data.response.QuizResultListResponse
import jd.online.data.response.SangamGameDetails
import jd.online.data.response.SelectedAnswers
import jd.online.data.response.StarLineMarketListDetails
import jd.online.data.response.StarLineRateDetails
import jd.online.data.response.SubmitAnswerResponse
import jd.online.data.response.TransactionIdData
import jd.online.data.response.UserDetails
import jd.online.data.response.VerifyIMBPaymentDetails
import jd.online.data.response.VerifyPaymentDetails
import jd.online.data.response.WithdrawPointData
import jd.online.utils.resource.Resource
import jd.online.utils.resource.ResponseHandler

import kotlinx.coroutines.flow.Flow

class HomeRepository @Inject constructor(
    val api: Api,
    val responseHandler: ResponseHandler
) {

    /**
     * Sends no member id, so the request is the same for every member.
     */
    fun getBannerImages(): Flow<Resource<BannerImageDetails>> = responseHandler.call { api.getBannerImages() }

    /**
     * Returns a single UserData object, unlike the profile list.
     */
    fun getUserDetails(userId: String): Flow<Resource<UserDetails>> =
        responseHandler.call { api.getUserDetails(userId) }

    /**
     * Sends the device's push token for a member; the reply only acknowledges it.
     */
    fun postDeviceToken(memberId: String, token: String): Flow<Resource<PushTokenDetails>> =
        responseHandler.call { api.postDeviceToken(memberId, token) }

    /**
     * The reply's marketList defaults to empty, so a missing key yields no markets instead of
     * null.
     */
    fun getMarketDetailsList(): Flow<Resource<MarketList>> = responseHandler.call { api.getMarketDetailsList() }

    fun getStarLineMarket(): Flow<Resource<StarLineMarketListDetails>> =
        responseHandler.call { api.getStarLineMarket() }

    fun getStarLineRate(): Flow<Resource<StarLineRateDetails>> = responseHandler.call { api.getStarLineRate() }

    /**
     * Expects OpenGameParam already turned into JSON; this method does no serializing of its own.
     */
    fun postOpenGameDetails(openGameBetDetails: String): Flow<Resource<OpenGameDetails>> =
        responseHandler.call { api.postOpenGameDetails(openGameBetDetails) }

    /**
     * Takes a prebuilt string like postOpenGameDetails and returns the same OpenGameDetails shape.
     */
    fun postStarLineBid(starLineBid: String): Flow<Resource<OpenGameDetails>> =
        responseHandler.call { api.postStarLineBid(starLineBid) }

    /**
     * Sangam bets carry two numbers, batNumberSangamOne and batNumberSangamSecond, and one
     * batAmount, sent as separate fields instead of a bets list.
     */
    fun postSangamGame(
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
    ): Flow<Resource<SangamGameDetails>> = responseHandler.call {
        // Arguments pass through in the order declared here. All ten are Strings, so swapping two
        // of them still compiles.
        api.postSangamGame(
            memberId, marketId, marketName, gameName, gameId, choiceId,
            batNumberSangamOne, batNumberSangamSecond, betType, batAmount
        )
    }

    /**
     * No limit check is made here; amount goes to the Api as given.
     */
    fun postWithdrawPoint(memberId: String, amount: String): Flow<Resource<WithdrawPointData>> =
        responseHandler.call { api.postWithdrawPoint(memberId, amount) }

    /**
     * Both ids go to the Api as text, and what lastId selects is left to the server.
     */
    fun getNotificationList(memberId: String, lastId: String): Flow<Resource<NotificationData>> =
        responseHandler.call { api.getNotificationList(memberId, lastId) }

    // Histories
    fun getDepositHistory(memberId: String): Flow<Resource<DepositDetails>> =
        responseHandler.call { api.getDepositHistory(memberId) }

    /**
     * Uses the same DepositDetails shape as getDepositHistory.
     */
    fun getWithdrawHistory(memberId: String): Flow<Resource<DepositDetails>> =
        responseHandler.call { api.getWithdrawHistory(memberId) }

    /**
     * Dates go to the Api as text in whatever form the caller builds; no parsing or range check
     * happens here.
     */
    fun getBidHistory(memberId: String, dateFrom: String, dateTo: String): Flow<Resource<BettingHistoryDetails>> =
        responseHandler.call { api.getBidHistory(memberId, dateFrom, dateTo) }

    /**
     * Unlike the other betting histories, it takes no date range.
     */
    fun getStarLineHistory(memberId: String): Flow<Resource<BettingHistoryDetails>> =
        responseHandler.call { api.getStarLineHistory(memberId) }

    fun getWalletHistory(memberId: String, dateFrom: String, dateTo: String): Flow<Resource<BettingHistoryDetails>> =
        responseHandler.call { api.getWalletHistory(memberId, dateFrom, dateTo) }

    fun getWinningHistory(memberId: String, dateFrom: String, dateTo: String): Flow<Resource<BettingHistoryDetails>> =
        responseHandler.call { api.getWinningHistory(memberId, dateFrom, dateTo) }

    // Deposits and payments
    fun postAddPoint(
        memberId: String,
        amount: String,
        transactionId: String,
        paymentType: String
    ): Flow<Resource<AddPointData>> =
        responseHandler.call { api.postAddPoint(memberId, amount, transactionId, paymentType) }

    /**
     * Returns TransactionIdData for the member; its transactionId is text of the kind that
     * postAddPoint and getManualPaymentDetails take.
     */
    fun postTransactionId(memberId: String): Flow<Resource<TransactionIdData>> =
        responseHandler.call { api.postTransactionId(memberId) }

    /**
     * Takes no member id, and each of the three flags in the reply may come back null.
     */
    fun getGatewayStatusDetails(): Flow<Resource<GatewayStatusDetails>> =
        responseHandler.call { api.getGatewayStatusDetails() }

    /**
     * Six text parameters in a row, passed to the Api in the same order, with mobileNumber first
     * and type last.
     */
    fun getManualPaymentDetails(
        mobileNumber: String,
        userId: String,
        userName: String,
        amount: String,
        transactionId: String,
        type: String
    ): Flow<Resource<ManualPaymentDetails>> = responseHandler.call {
        api.getManualPaymentDetails(mobileNumber, userId, userName, amount, transactionId, type)
    }

    /**
     * Returns the same CreateOrderResponse shape as createOrder; url, regId and amount pass
     * through as text.
     */
    fun qrOrder(url: String, regId: String, amount: String): Flow<Resource<CreateOrderResponse>> =
        responseHandler.call { api.qrOrder(url, regId, amount) }

    /**
     * userToken is passed as given, and the reply's orderId is what verifyPayment later takes.
     */
    fun createOrder(userToken: String, amount: String): Flow<Resource<CreateOrderResponse>> =
        responseHandler.call { api.createOrder(userToken, amount) }

    /**
     * Takes the member id together with an orderId such as the one createOrder returns.
     */
    fun verifyPayment(memberId: String, orderId: String): Flow<Resource<VerifyPaymentDetails>> =
        responseHandler.call { api.verifyPayment(memberId, orderId) }

    /**
     * Takes the same arguments as verifyPayment but returns VerifyIMBPaymentDetails.
     */
    fun verifyIMBPayment(memberId: String, orderId: String): Flow<Resource<VerifyIMBPaymentDetails>> =
        responseHandler.call { api.verifyIMBPayment(memberId, orderId) }

    // Quiz
    fun getQuizQuestions(): Flow<Resource<QuestionsData>> = responseHandler.call { api.getQuizQuestions() }

    /**
     * Returns the same QuestionsData as getQuizQuestions, but takes a memberId.
     */
    fun playAgain(memberId: String): Flow<Resource<QuestionsData>> = responseHandler.call { api.playAgain(memberId) }

    /**
     * The whole answer set goes in one call; nothing is sent per question.
     */
    fun submitAnswers(answers: SelectedAnswers): Flow<Resource<SubmitAnswerResponse>> =
        responseHandler.call { api.submitAnswers(answers) }

    /**
     * Results list both the chosen and the correct options, so the caller scores by comparing
     * their ids.
     */
    fun getQuizResult(memberId: String): Flow<Resource<QuizResultListResponse>> =
        responseHandler.call { api.getQuizResult(memberId) }
}
