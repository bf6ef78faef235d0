/*
 * Declares the Retrofit service that maps each suspend method to one PHP endpoint, resolved
 * against the base URL of the Retrofit instance that creates the implementation. Most calls send
 * form-encoded string fields and get back a typed reply parsed by that instance's converter.
 * Callers run these from a coroutine and receive a Response, so they must check the HTTP status
 * before reading body(); transport failures still throw. Several paths are shared by more than one
 * method, with a status or action field telling the server which operation is meant.
 */
package jd.online.api

import jd.online.data.response.AddPointData
import jd.online.data.response.AdminDetails
import jd.online.data.response.AppUpdateDetails
import jd.online.data.response.BannerImageDetails
import jd.online.data.response.BettingHistoryDetails
import jd.online.data.response.CommonResponseDetails
import jd.online.data.response.CreateOrderResponse
import jd.online.data.response.DepositDetails
import jd.online.data.response.ForgatPasswordDetails
import jd.online.data.response.GameRateData
import jd.online.data.response.GatewayStatusDetails
import jd.online.data.response.LoginDetails
import jd.online.data.response.ManualPaymentDetails
import jd.online.data.response.MarketList
import jd.online.data.response.NotificationData
import jd.online.data.response.OpenGameDetails
import jd.online.data.response.PassCodeManipulationDetails
import jd.online.data.response.PinDetails
import jd.online.data.response.ProfileDetails
import jd.online.data.response.PushTokenDetails
import jd.online.data.response.QuestionsData
import jd.online.data.response.QuizResultListResponse
import jd.online.data.response.RegistrationDetails
import jd.online.data.response.ResendOtpDetails
import jd.online.data.response.SangamGameDetails
import jd.online.data.response.SelectedAnswers
import jd.online.data.response.SendOtpDetails
import jd.online.data.response.SendOtpForgetDetails
import jd.online.data.response.StarLineMarketListDetails
import jd.online.data.response.StarLineRateDetails
import jd.online.data.response.SubmitAnswerResponse
import jd.online.data.response.TransactionIdData
import jd.online.data.response.UserDetails
import jd.online.data.response.VerifyIMBPaymentDetails
import jd.online.data.response.VerifyOtpDetails
import jd.online.data.response.VerifyOtpForgetDetails
import jd.online.data.response.VerifyPaymentDetails
import jd.online.data.response.WithdrawPointData

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation from these annotations alone, so changing a field name, path
 * or HTTP verb changes the request on the wire with no compile-time check against the server.
 */
interface Api {

    /**
     * FormUrlEncoded turns each Field parameter into a key=value pair in the request body; an
     * empty string still sends the key with no value.
     */
    @FormUrlEncoded
    @POST("forgatePassword.php")
    suspend fun forgetPasswordDetails(
        @Field("member_id") member_id: String,
        @Field("new_password") new_password: String
    ): Response<ForgatPasswordDetails>

    @FormUrlEncoded
    @POST("userLogin.php")
    suspend fun getLoginDetails(
        @Field("mobileNum") number: String,
        @Field("password") pass: String
    ): Response<LoginDetails>

    @FormUrlEncoded
    @POST("userDetails.php")
    suspend fun getUserDetails(
        @Field("user_id") user_id: String
    ): Response<UserDetails>

    @POST("offerTable.php")
    suspend fun getBannerImages(): Response<BannerImageDetails>

    @GET("fetchAppDetails.php")
    suspend fun getAppUpdates(): Response<AppUpdateDetails>

    @POST("starLineMarketList.php")
    suspend fun getStarLineMarket(): Response<StarLineMarketListDetails>

    @POST("starLineRate.php")
    suspend fun getStarLineRate(): Response<StarLineRateDetails>

    /**
     * All ten values travel as strings, so amounts and ids must be formatted by the caller before
     * the call; nothing here validates them.
     */
    @FormUrlEncoded
    @POST("sangamBat.php")
    suspend fun postSangamGame(
        @Field("member_id") memberId: String,
        @Field("market_id") marketId: String,
        @Field("market_name") marketName: String,
        @Field("game_name") gameName: String,
        @Field("game_id") gameId: String,
        @Field("choice_id") choiceId: String,
        @Field("bat_number_sangam_one") batNumberSangamOne: String,
        @Field("bat_number_sangam_second") batNumberSangamSecond: String,
        @Field("bet_type") betType: String,
        @Field("bat_amount") batAmount: String
    ): Response<SangamGameDetails>

    /**
     * sendOtp is overloaded: one argument posts to sendOtp.php, three post to
     * otpVerificationRegistration.php, and the overload chosen also fixes which response type is
     * parsed.
     */
    @FormUrlEncoded
    @POST("sendOtp.php")
    suspend fun sendOtp(
        @Field("mobileNum") mobileNum: String
    ): Response<SendOtpForgetDetails>

    /**
     * verifyOtp is overloaded the same way: two arguments reach verifyOtp.php, four reach the
     * registration endpoint with username and status added.
     */
    @FormUrlEncoded
    @POST("verifyOtp.php")
    suspend fun verifyOtp(
        @Field("mobileNum") mobileNum: String,
        @Field("otp") otp: String
    ): Response<VerifyOtpForgetDetails>

    /**
     * This, resendOtp and the three-argument sendOtp share one path, so the server can tell them
     * apart only by the fields sent, such as status and the presence of otp.
     */
    @FormUrlEncoded
    @POST("otpVerificationRegistration.php")
    suspend fun verifyOtp(
        @Field("username") username: String,
        @Field("mobileNum") mobileNum: String,
        @Field("otp") otp: String,
        @Field("status") status: String
    ): Response<VerifyOtpDetails>

    /**
     * Every Field here is a non-null String, so optional inputs such as email or referid are still
     * sent, as empty values when the caller has none.
     */
    @FormUrlEncoded
    @POST("userRegistration.php")
    suspend fun registerUser(
        @Field("name") name: String,
        @Field("mobileNum") mobileno: String,
        @Field("password") password: String,
        @Field("member_passcode") memberPasscode: String,
        @Field("email") email: String,
        @Field("referid") referid: String
    ): Response<RegistrationDetails>

    @FormUrlEncoded
    @POST("otpVerificationRegistration.php")
    suspend fun resendOtp(
        @Field("username") username: String,
        @Field("mobileNum") mobileNum: String,
        @Field("status") status: String
    ): Response<ResendOtpDetails>

    @FormUrlEncoded
    @POST("otpVerificationRegistration.php")
    suspend fun sendOtp(
        @Field("username") username: String,
        @Field("mobileNum") mobileNum: String,
        @Field("status") status: String
    ): Response<SendOtpDetails>


    @FormUrlEncoded
    @POST("GetDepositeHistory.php")
    suspend fun getDepositHistory(
        @Field("member_id") memberId: String
    ): Response<DepositDetails>

    @FormUrlEncoded
    @POST("GetWithDrawHistory.php")
    suspend fun getWithdrawHistory(
        @Field("member_id") memberId: String
    ): Response<DepositDetails>

    /**
     * Four history calls parse into BettingHistoryDetails although they read different endpoints,
     * so that class must fit every one of their bodies.
     */
    @FormUrlEncoded
    @POST("transectionHistory.php")
    suspend fun getBidHistory(
        @Field("member_id") memberId: String,
        @Field("date_from") dateFrom: String,
        @Field("date_to") dateTo: String
    ): Response<BettingHistoryDetails>

    @FormUrlEncoded
    @POST("starLineTrasectionHistory.php")
    suspend fun getStarLineHistory(
        @Field("member_id") memberId: String
    ): Response<BettingHistoryDetails>

    /**
     * Unlike getBidHistory and getWinningHistory, the range keys here are from_date and to_date,
     * so copying a call between them means keeping each set of keys as written.
     */
    @FormUrlEncoded
    @POST("GetWalletTransactionHistory.php")
    suspend fun getWalletHistory(
        @Field("member_id") memberId: String,
        @Field("from_date") dateFrom: String,
        @Field("to_date") dateTo: String
    ): Response<BettingHistoryDetails>

    @FormUrlEncoded
    @POST("GetWinningTransactionDetails.php")
    suspend fun getWinningHistory(
        @Field("member_id") memberId: String,
        @Field("date_from") dateFrom: String,
        @Field("date_to") dateTo: String
    ): Response<BettingHistoryDetails>

    @FormUrlEncoded
    @POST("sendNotficationDetails.php")
    suspend fun postDeviceToken(
        @Field("member_id") memberId: String,
        @Field("token") token: String
    ): Response<PushTokenDetails>

    /**
     * The whole bet list goes in one field, so the caller must serialize it into a single string
     * before the call; postStarLineBid works the same way and shares the response type.
     */
    @FormUrlEncoded
    @POST("openGame.php")
    suspend fun postOpenGameDetails(
        @Field("openGame_bet_datails") openGameBetDetails: String
    ): Response<OpenGameDetails>

    @FormUrlEncoded
    @POST("starLineBid.php")
    suspend fun postStarLineBid(
        @Field("star_line_bid") starLineBid: String
    ): Response<OpenGameDetails>

    /**
     * Keys such as transection_id and PaymentType are sent exactly as written, so they must stay
     * unchanged even where nearby calls spell similar keys differently.
     */
    @FormUrlEncoded
    @POST("addMoney.php")
    suspend fun postAddPoint(
        @Field("member_id") memberId: String,
        @Field("amount") amount: String,
        @Field("transection_id") transactionId: String,
        @Field("PaymentType") paymentType: String
    ): Response<AddPointData>

    @FormUrlEncoded
    @POST("transectionId.php")
    suspend fun postTransactionId(
        @Field("member_id") memberId: String
    ): Response<TransactionIdData>

    @POST("gameRate.php")
    suspend fun getGameRate(): Response<GameRateData>

    @FormUrlEncoded
    @POST("withdrawalrequest.php")
    suspend fun postWithdrawPoint(
        @Field("member_id") memberId: String,
        @Field("amount") amount: String
    ): Response<WithdrawPointData>

    /**
     * Bank and UPI details post to the same path; the status field is what separates the two kinds
     * of update, so each caller must send its own value.
     */
    @FormUrlEncoded
    @POST("updateMemberPaymentDetails.php")
    suspend fun postBankDetails(
        @Field("member_id") memberId: String,
        @Field("status") status: String,
        @Field("ac_holder_name") ac_holder_name: String,
        @Field("account_no") account_no: String,
        @Field("ifsc_code") ifsc_code: String,
        @Field("bank_name") bank_name: String,
        @Field("branch_name") branch_name: String
    ): Response<CommonResponseDetails>

    @FormUrlEncoded
    @POST("updateMemberPaymentDetails.php")
    suspend fun postUPIDetails(
        @Field("member_id") member_id: String,
        @Field("status") status: String,
        @Field("mobileno") mobileno: String
    ): Response<CommonResponseDetails>

    @FormUrlEncoded
    @POST("change_password.php")
    suspend fun postChangePassword(
        @Field("member_id") memberId: String,
        @Field("member_password_old") oldPassword: String,
        @Field("new_password") newPassword: String
    ): Response<CommonResponseDetails>

    @FormUrlEncoded
    @POST("membeProfileDetails.php")
    suspend fun getProfileDetails(
        @Field("member_id") memberId: String
    ): Response<ProfileDetails>

    /**
     * The keys memberid and lastid differ from the member_id used elsewhere; lastId is passed
     * through untouched.
     */
    @FormUrlEncoded
    @POST("getNotificationList.php")
    suspend fun getNotificationList(
        @Field("memberid") memberId: String,
        @Field("lastid") lastId: String
    ): Response<NotificationData>

    @GET("gatewayStatus.php")
    suspend fun getGatewayStatusDetails(): Response<GatewayStatusDetails>

    @GET("admin_details.php")
    suspend fun getAdminDetails(): Response<AdminDetails>

    @POST("getMarketDetails.php")
    suspend fun getMarketDetailsList(): Response<MarketList>

    /**
     * The member key here is memberId in camel case, not member_id as in most calls, so the Field
     * strings cannot be made uniform on this side alone.
     */
    @FormUrlEncoded
    @POST("passcode.php")
    suspend fun checkMpin(
        @Field("memberId") memberId: String,
        @Field("passcode") passcode: String
    ): Response<PinDetails>

    /**
     * One path serves several passcode operations selected by action; old and new passcodes are
     * both always sent whichever action is chosen.
     */
    @FormUrlEncoded
    @POST("passCodeManipulation.php")
    suspend fun passCodeManipulation(
        @Field("user_id") user_id: String,
        @Field("new_passcode") new_passcode: String,
        @Field("old_passcode") old_passcode: String,
        @Field("action") action: String
    ): Response<PassCodeManipulationDetails>

    /**
     * Although named as a getter, this posts six form fields, including amount and transaction_id,
     * to ManualDeposit.php and returns the server's reply.
     */
    @FormUrlEncoded
    @POST("ManualDeposit.php")
    suspend fun getManualPaymentDetails(
        @Field("mobile_number") mobileNumber: String,
        @Field("user_id") userId: String,
        @Field("user_name") userName: String,
        @Field("amount") amount: String,
        @Field("transaction_id") transactionId: String,
        @Field("type") type: String
    ): Response<ManualPaymentDetails>

    /**
     * POST with no path plus Url makes the url argument the target: an absolute URL replaces the
     * base URL entirely, while a relative one is resolved against it.
     */
    @FormUrlEncoded
    @POST
    suspend fun qrOrder(
        @Url url: String,
        @Field("RegistrationID") regId: String,
        @Field("amount") amount: String
    ): Response<CreateOrderResponse>

    /**
     * verifyPayment and verifyIMBPayment send the same two fields to different paths and parse
     * different types, so the caller must use the one matching how the order was created.
     */
    @FormUrlEncoded
    @POST("verify_order.php")
    suspend fun verifyPayment(
        @Field("member_id") memberId: String,
        @Field("order_id") orderId: String
    ): Response<VerifyPaymentDetails>

    @FormUrlEncoded
    @POST("verify_order_imb.php")
    suspend fun verifyIMBPayment(
        @Field("member_id") memberId: String,
        @Field("order_id") orderId: String
    ): Response<VerifyIMBPaymentDetails>

    /**
     * The userToken argument is sent under the key user_id; the reply uses the same
     * CreateOrderResponse type as qrOrder.
     */
    @FormUrlEncoded
    @POST("imb/create_order.php")
    suspend fun createOrder(
        @Field("user_id") userToken: String,
        @Field("amount") amount: String
    ): Response<CreateOrderResponse>

    @GET("get_questions.php")
    suspend fun getQuizQuestions(): Response<QuestionsData>

    /**
     * GET cannot carry form fields, so the member id travels as a user_id query parameter appended
     * to the URL.
     */
    @GET("play_again.php")
    suspend fun playAgain(@Query("user_id") memberId: String): Response<QuestionsData>

    /**
     * Body sends the SelectedAnswers object whole, encoded by the Retrofit instance's converter,
     * so its property names define the request format; FormUrlEncoded cannot be combined with
     * Body.
     */
    @POST("submit_quiz.php")
    suspend fun submitAnswers(@Body answers: SelectedAnswers): Response<SubmitAnswerResponse>


    /**
     * Uses the same user_id query parameter as playAgain.
     */
    @GET("get_quiz_results.php")
    suspend fun getQuizResult(@Query("user_id") memberId: String): Response<QuizResultListResponse>


}
