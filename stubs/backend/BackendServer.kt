// Stand-in for the app's backend, for tests and local runs; not the real server.
// It answers the endpoints of jd.online.api.Api from in-memory state, on 127.0.0.1, using only the
// JDK's HttpServer and Gson. Replies are the app's own jd.online.data.response classes turned into
// JSON by Gson, so the JSON names are always the ones the app reads. Payment orders stay unpaid
// until a test calls markPaid(): no HTTP request can mark an order paid.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import jd.online.data.response.AddPointData
import jd.online.data.response.AdminData
import jd.online.data.response.AdminDetails
import jd.online.data.response.AppUpdateDetails
import jd.online.data.response.BannerImageDetails
import jd.online.data.response.BettingHistoryDetails
import jd.online.data.response.CommonResponseDetails
import jd.online.data.response.CreateOrderResponse
import jd.online.data.response.DepositData
import jd.online.data.response.DepositDetails
import jd.online.data.response.ForgatPasswordDetails
import jd.online.data.response.GameRate
import jd.online.data.response.GameRateData
import jd.online.data.response.GatewayStatusDetails
import jd.online.data.response.LoginDetails
import jd.online.data.response.ManualPaymentDetails
import jd.online.data.response.Market
import jd.online.data.response.MarketList
import jd.online.data.response.NotificationData
import jd.online.data.response.NotificationItem
import jd.online.data.response.OfferData
import jd.online.data.response.OpenGameDetails
import jd.online.data.response.OpenGameParam
import jd.online.data.response.PassCodeManipulationDetails
import jd.online.data.response.PinDetails
import jd.online.data.response.ProfileData
import jd.online.data.response.ProfileDetails
import jd.online.data.response.PushTokenDetails
import jd.online.data.response.QuestionsData
import jd.online.data.response.QuizResultListResponse
import jd.online.data.response.RegistrationDetails
import jd.online.data.response.SangamGameDetails
import jd.online.data.response.SelectedAnswers
import jd.online.data.response.SendOtpDetails
import jd.online.data.response.SendOtpForgetDetails
import jd.online.data.response.SubmitAnswerResponse
import jd.online.data.response.TransactionIdData
import jd.online.data.response.TransectionHistory
import jd.online.data.response.UserData
import jd.online.data.response.UserDetails
import jd.online.data.response.VerifyIMBPaymentDetails
import jd.online.data.response.VerifyOtpDetails
import jd.online.data.response.VerifyOtpForgetDetails
import jd.online.data.response.VerifyPaymentDetails
import jd.online.data.response.WithdrawPointData
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** A member account as the backend keeps it. */
class Member(
    val id: String,
    var name: String,
    var mobile: String,
    var password: String,
    var mpin: String,
    var email: String,
    /** "active" or "inactive"; new members stay "inactive" until the admin activates them. */
    var status: String,
    var wallet: Int
) {
    var accountHolder: String? = null
    var accountNo: String? = null
    var ifsc: String? = null
    var bankName: String? = null
    var branchName: String? = null
    var phonepeNo: String? = null
    var paytmNo: String? = null
    var gpayNo: String? = null
    var pushToken: String? = null
}

/** A payment order. Only markPaid() sets paid; credited records that the wallet got the amount. */
class Order(val id: String, val memberId: String, val amount: Int, val way: String) {
    var paid = false
    var credited = false
}

class BackendServer(port: Int) {

    companion object {
        const val ACTIVE_MOBILE = "9876543210"
        const val ACTIVE_PASSWORD = "secret1"
        const val ACTIVE_MPIN = "1234"
        const val INACTIVE_MOBILE = "9123456780"
        const val INACTIVE_PASSWORD = "secret2"
        const val INACTIVE_MPIN = "4321"
        private const val OK = "success"
        private const val FAIL = "failure"
        private val STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }

    private class Pending(
        val id: String, val name: String, val mobile: String,
        val password: String, val mpin: String, val email: String
    )

    /** One history row with the owner and time it is filtered by. */
    private class Entry(val memberId: String, val at: LocalDateTime, val row: TransectionHistory)

    private class Fund(val memberId: String, val row: DepositData)

    private class QuizQuestion(val question: QuestionsData.Question, val rightOptionId: String)

    /** Everything reset() throws away; built with the seed data. */
    private class State {
        var counter = 100
        fun nextId(prefix: String = "") = prefix + (++counter)

        val members = mutableListOf(
            Member("1", "Active Player", ACTIVE_MOBILE, ACTIVE_PASSWORD, ACTIVE_MPIN, "active@example.com", "active", 1000),
            Member("2", "Inactive Player", INACTIVE_MOBILE, INACTIVE_PASSWORD, INACTIVE_MPIN, "inactive@example.com", "inactive", 0)
        )
        val pending = mutableMapOf<String, Pending>()
        val otps = mutableMapOf<String, String>()
        var markets = listOf(
            Market("1", "Sunrise", "123-6", "10:00 AM", "11:00 AM", "active"),
            Market("2", "Midday", "450-9", "01:00 PM", "02:00 PM", "close"),
            Market("3", "Night", "***-*", "09:00 PM", "10:00 PM", "inactive")
        )
        var admin = AdminData(
            whatsapp_number = "9000000001",
            mobile = "9000000002",
            app_url = "https://example.com/app",
            app_home_notice = "Welcome! Results are declared on time.",
            isMpinEnable = "1",
            onesignal_id = "00000000-0000-0000-0000-000000000000",
            minimum_bid_money = "10",
            maximum_bid_amount = "10000",
            min_deposit_rate = "100",
            max_deposite_rate = "50000",
            min_withdreal_rate = "500",
            max_withdrawal_rate = "20000",
            iswithdrawalenabled = true,
            withdrawal_message = "Withdrawals are paid within 24 hours.",
            youtube_link = "https://www.youtube.com/",
            youtube_description = "Choose a market, a game and your numbers, then place your points.",
            youtube_des_native = "Market, game aur number chuniye, phir points lagaiye."
        )
        var appVersion = "1.0"
        var appUpdateUrl: String? = "https://example.com/app/update"
        var gateways = GatewayStatusDetails(OK, null, qrEnabled = true, imbEnabled = true, manualEnabled = true)
        val banners = listOf(
            OfferData("https://example.com/banner1.png", "https://example.com/offer1"),
            OfferData("https://example.com/banner2.png", "https://example.com/offer2")
        )
        val gameRates = listOf(
            GameRate("Single Digit", "10 : 95"), GameRate("Jodi Digit", "10 : 950"),
            GameRate("Single Pana", "10 : 1500"), GameRate("Double Pana", "10 : 3000"),
            GameRate("Triple Pana", "10 : 7000"), GameRate("Half Sangam", "10 : 10000"),
            GameRate("Full Sangam", "10 : 100000")
        )
        val notifications = mutableMapOf<String, MutableList<NotificationItem>>()
        val bids = mutableListOf<Entry>()
        val wins = mutableListOf<Entry>()
        val walletLog = mutableListOf<Entry>()
        val deposits = mutableListOf<Fund>()
        val withdrawals = mutableListOf<Fund>()
        val orders = mutableMapOf<String, Order>()
        val quiz = listOf(
            quizQuestion("1", "How many digits does a pana have?", listOf("1", "2", "3", "4"), 2),
            quizQuestion("2", "What is 10 - 10?", listOf("0", "1", "10", "9"), 0),
            quizQuestion("3", "What is 7 + 8?", listOf("14", "15", "16", "13"), 1)
        )
        /** member id -> question id -> chosen option id */
        val quizAnswers = mutableMapOf<String, MutableMap<String, String>>()

        init {
            members.forEach { addNote(it.id, "Welcome", "Welcome, ${it.name}!") }
        }

        fun addNote(memberId: String, title: String, message: String) {
            notifications.getOrPut(memberId) { mutableListOf() }
                .add(NotificationItem(nextId(), title, message, LocalDateTime.now().format(STAMP)))
        }

        private fun quizQuestion(id: String, text: String, options: List<String>, right: Int) =
            QuizQuestion(
                QuestionsData.Question(id, text, options.mapIndexed { i, o -> QuestionsData.Question.Option("$id${i + 1}", o) }),
                "$id${right + 1}"
            )
    }

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val lock = Any()
    private var st = State()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    init {
        server.createContext("/") { handle(it) }
    }

    /** The port actually bound (useful when constructed with port 0). */
    val port: Int get() = server.address.port

    /** Base URL to give Retrofit; every endpoint is matched on the end of the path. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start() = server.start()

    fun stop() = server.stop(0)

    /** Restores the seed state. */
    fun reset() = synchronized(lock) { st = State() }

    fun member(mobile: String): Member? = synchronized(lock) { st.members.find { it.mobile == mobile } }

    fun lastOtp(mobile: String): String? = synchronized(lock) { st.otps[mobile] }

    /** What the payment service would report once the customer has paid. */
    fun markPaid(orderId: String): Boolean = synchronized(lock) {
        st.orders[orderId]?.let { it.paid = true; true } ?: false
    }

    fun order(orderId: String): Order? = synchronized(lock) { st.orders[orderId] }

    /** Admin settings; change them with copy(), e.g. admin = admin.copy(iswithdrawalenabled = false). */
    var admin: AdminData
        get() = synchronized(lock) { st.admin }
        set(value) = synchronized(lock) { st.admin = value }

    var appVersion: String
        get() = synchronized(lock) { st.appVersion }
        set(value) = synchronized(lock) { st.appVersion = value }

    var appUpdateUrl: String?
        get() = synchronized(lock) { st.appUpdateUrl }
        set(value) = synchronized(lock) { st.appUpdateUrl = value }

    var gateways: GatewayStatusDetails
        get() = synchronized(lock) { st.gateways }
        set(value) = synchronized(lock) { st.gateways = value }

    var markets: List<Market>
        get() = synchronized(lock) { st.markets }
        set(value) = synchronized(lock) { st.markets = value }

    /** Declares a win for a member, as the admin would: credits the wallet and logs it. */
    fun addWin(memberId: String, marketName: String, gameName: String, number: String, amount: Int) =
        synchronized(lock) {
            val m = st.members.first { it.id == memberId }
            m.wallet += amount
            val row = TransectionHistory(st.nextId(), gameName, marketName, null, number, now(), "add", "$amount")
            st.wins += Entry(memberId, LocalDateTime.now(), row)
            st.walletLog += Entry(memberId, LocalDateTime.now(), row)
        }

    fun addNotification(memberId: String, title: String, message: String) =
        synchronized(lock) { st.addNote(memberId, title, message) }

    /** A member's submitted quiz answers, question id -> option id; put entries in to seed a played quiz. */
    fun quizAnswers(memberId: String): MutableMap<String, String> =
        synchronized(lock) { st.quizAnswers.getOrPut(memberId) { mutableMapOf() } }

    fun clearNotifications(memberId: String) = synchronized(lock) { st.notifications.remove(memberId) }

    // ---------------- HTTP ----------------

    private class Html(val text: String)

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val p = mutableMapOf<String, String>()
            parseForm(ex.requestURI.rawQuery, p)
            if (!path.endsWith("/submit_quiz.php")) parseForm(body, p)
            val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
            when (val reply = synchronized(lock) { route(path, p, body, host) }) {
                null -> send(ex, 404, "text/plain; charset=utf-8", "Not found: $path")
                is Html -> send(ex, 200, "text/html; charset=utf-8", reply.text)
                else -> send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply))
            }
        } catch (e: Exception) {
            send(ex, 500, "text/plain; charset=utf-8", e.toString())
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, code: Int, type: String, text: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun parseForm(text: String?, into: MutableMap<String, String>) {
        text?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val i = it.indexOf('=')
            val key = if (i < 0) it else it.substring(0, i)
            into[decode(key)] = if (i < 0) "" else decode(it.substring(i + 1))
        }
    }

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)

    private fun now() = LocalDateTime.now().format(STAMP)

    private fun newOtp(mobile: String): String {
        val otp = String.format("%06d", random.nextInt(1_000_000))
        st.otps[mobile] = otp
        println("OTP for $mobile: $otp")
        return otp
    }

    private fun byId(id: String?) = st.members.find { it.id == id }

    private fun amountOf(text: String?) = text?.trim()?.toIntOrNull()?.takeIf { it > 0 }

    private fun profile(m: Member) = ProfileData(
        member_id = m.id, member_name = m.name, member_mobile = m.mobile, member_email = m.email,
        member_status = m.status, member_wallet_balance = m.wallet,
        phone_pay_no = m.phonepeNo, paytm_no = m.paytmNo, google_pay_no = m.gpayNo,
        ac_holder_name = m.accountHolder, account_no = m.accountNo, ifsc_code = m.ifsc,
        bank_name = m.bankName, branch_name = m.branchName
    )

    private fun history(list: List<Entry>, memberId: String?, from: String?, to: String?): BettingHistoryDetails {
        if (byId(memberId) == null) return BettingHistoryDetails(FAIL, "Member not found")
        val f = runCatching { LocalDate.parse(from) }.getOrNull()
        val t = runCatching { LocalDate.parse(to) }.getOrNull()
        val rows = list.filter {
            val d = it.at.toLocalDate()
            it.memberId == memberId && (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t))
        }.reversed().map { it.row }
        return BettingHistoryDetails(OK, null, rows)
    }

    private fun funds(list: List<Fund>, memberId: String?): DepositDetails =
        if (byId(memberId) == null) DepositDetails(FAIL, "Member not found")
        else DepositDetails(OK, null, list.filter { it.memberId == memberId }.reversed().map { it.row })

    /** Places bets of one game; returns an error message, or null when placed. */
    private fun placeBets(
        memberId: String?, marketId: String?, gameName: String, betType: String,
        bets: List<Pair<String, String?>>
    ): String? {
        val m = byId(memberId) ?: return "Member not found"
        if (!m.status.equals("active", true)) return "Your account is not active"
        val market = st.markets.find { it.marketId == marketId } ?: return "Market not found"
        if (!market.marketActiveStatus.equals("active", true) && !market.marketActiveStatus.equals("close", true))
            return "Market is closed"
        val amounts = bets.map { amountOf(it.second) ?: return "Invalid points" }
        if (bets.isEmpty()) return "Please add a bet"
        val total = amounts.sum()
        if (total > m.wallet) return "Insufficient balance"
        m.wallet -= total
        val time = LocalDateTime.now()
        bets.forEachIndexed { i, bet ->
            val id = st.nextId()
            st.bids += Entry(m.id, time, TransectionHistory(id, gameName, market.marketName, betType, bet.first, time.format(STAMP), null, "${amounts[i]}"))
            st.walletLog += Entry(m.id, time, TransectionHistory(id, gameName, market.marketName, betType, bet.first, time.format(STAMP), "sub", "${amounts[i]}"))
        }
        return null
    }

    private fun createOrder(memberId: String?, amountText: String?, way: String, host: String): CreateOrderResponse {
        val m = byId(memberId) ?: return CreateOrderResponse(FAIL, "Member not found")
        val amount = amountOf(amountText) ?: return CreateOrderResponse(FAIL, "Invalid amount")
        val order = Order(st.nextId("ORD"), m.id, amount, way)
        st.orders[order.id] = order
        return CreateOrderResponse(OK, "Order created", order.id, "http://$host/pay/${order.id}")
    }

    /** Credits a paid order once; later calls change nothing. */
    private fun credit(order: Order) {
        if (order.credited) return
        order.credited = true
        val m = byId(order.memberId) ?: return
        m.wallet += order.amount
        val time = LocalDateTime.now()
        st.deposits += Fund(m.id, DepositData(st.nextId(), "${order.amount}", OK, time.format(STAMP), order.way, order.id))
        st.walletLog += Entry(m.id, time, TransectionHistory(order.id, "Deposit", "Wallet", order.way, "${order.amount}", time.format(STAMP), "add", "${order.amount}"))
    }

    /** Answers an order check: paid status, or an error message. */
    private fun checkOrder(memberId: String?, orderId: String?): Pair<Order?, String> {
        val order = st.orders[orderId]
        if (order == null || order.memberId != memberId) return null to "Order not found"
        if (!order.paid) return order to "Payment not received yet"
        credit(order)
        return order to "Payment received"
    }

    private fun route(path: String, p: Map<String, String>, body: String, host: String): Any? {
        fun q(key: String) = p[key].orEmpty()
        fun ends(name: String) = path.endsWith("/$name")
        return when {
            // ---------------- auth ----------------
            ends("userLogin.php") -> {
                val m = st.members.find { it.mobile == q("mobileNum") && it.password == q("password") }
                if (m == null) LoginDetails(FAIL, "Mobile number or password is wrong")
                else LoginDetails(OK, "Login successful", m.id)
            }
            ends("passcode.php") -> {
                val m = byId(q("memberId"))
                if (m != null && m.mpin == q("passcode")) PinDetails(OK, "MPIN verified") else PinDetails(FAIL, "Wrong MPIN")
            }
            ends("passCodeManipulation.php") -> {
                val m = byId(q("user_id"))
                when {
                    m == null -> PassCodeManipulationDetails(FAIL, "Member not found")
                    !Regex("\\d{4}").matches(q("new_passcode")) -> PassCodeManipulationDetails(FAIL, "MPIN must be 4 digits")
                    q("old_passcode").isNotEmpty() && q("old_passcode") != m.mpin -> PassCodeManipulationDetails(FAIL, "Old MPIN is wrong")
                    else -> { m.mpin = q("new_passcode"); PassCodeManipulationDetails(OK, "MPIN updated") }
                }
            }
            ends("userRegistration.php") -> {
                val mobile = q("mobileNum")
                when {
                    !Regex("\\d{10}").matches(mobile) -> RegistrationDetails(FAIL, "Please enter a valid mobile number")
                    q("password").isEmpty() -> RegistrationDetails(FAIL, "Please enter a password")
                    st.members.any { it.mobile == mobile } -> RegistrationDetails(FAIL, "Mobile number already registered")
                    else -> {
                        val reg = Pending(st.nextId(), q("name"), mobile, q("password"), q("member_passcode"), q("email"))
                        st.pending[mobile] = reg
                        // The code is made by otpVerificationRegistration.php with status "send".
                        RegistrationDetails(OK, "Registered, please verify your mobile number", reg.id)
                    }
                }
            }
            ends("otpVerificationRegistration.php") -> {
                val mobile = q("mobileNum")
                val reg = st.pending[mobile]
                when {
                    reg == null -> VerifyOtpDetails(FAIL, "No registration pending for this number")
                    q("status").equals("send", true) || q("status").equals("resend", true) -> {
                        newOtp(mobile); SendOtpDetails(OK, "OTP sent")
                    }
                    !q("status").equals("verify", true) -> VerifyOtpDetails(FAIL, "Unknown status")
                    st.otps[mobile] == null || st.otps[mobile] != q("otp") -> VerifyOtpDetails(FAIL, "Wrong OTP")
                    else -> {
                        st.otps.remove(mobile)
                        st.pending.remove(mobile)
                        st.members += Member(reg.id, reg.name.ifEmpty { q("username") }, mobile, reg.password, reg.mpin, reg.email, "inactive", 0)
                        st.addNote(reg.id, "Welcome", "Welcome, ${reg.name}!")
                        VerifyOtpDetails(OK, "Registration complete", reg.id)
                    }
                }
            }
            ends("sendOtp.php") -> {
                val mobile = q("mobileNum")
                if (st.members.none { it.mobile == mobile }) SendOtpForgetDetails(FAIL, "Mobile number is not registered")
                else { newOtp(mobile); SendOtpForgetDetails(OK, "OTP sent") }
            }
            ends("verifyOtp.php") -> {
                val mobile = q("mobileNum")
                val m = st.members.find { it.mobile == mobile }
                if (m == null || st.otps[mobile] == null || st.otps[mobile] != q("otp")) VerifyOtpForgetDetails(FAIL, "Wrong OTP")
                else { st.otps.remove(mobile); VerifyOtpForgetDetails(OK, "OTP verified", m.id) }
            }
            ends("forgatePassword.php") -> {
                val m = byId(q("member_id"))
                when {
                    m == null -> ForgatPasswordDetails(FAIL, "Member not found")
                    q("new_password").isEmpty() -> ForgatPasswordDetails(FAIL, "Please enter a password")
                    else -> { m.password = q("new_password"); ForgatPasswordDetails(OK, "Password changed") }
                }
            }
            ends("change_password.php") -> {
                val m = byId(q("member_id"))
                when {
                    m == null -> CommonResponseDetails(FAIL, "Member not found")
                    m.password != q("member_password_old") -> CommonResponseDetails(FAIL, "Old password is wrong")
                    q("new_password").isEmpty() -> CommonResponseDetails(FAIL, "Please enter a password")
                    else -> { m.password = q("new_password"); CommonResponseDetails(OK, "Password changed") }
                }
            }
            // ---------------- member ----------------
            ends("membeProfileDetails.php") ->
                byId(q("member_id"))?.let { ProfileDetails(OK, null, listOf(profile(it))) }
                    ?: ProfileDetails(FAIL, "Member not found")
            ends("userDetails.php") ->
                byId(q("user_id"))?.let { UserDetails(OK, null, UserData(it.name, it.mobile)) }
                    ?: UserDetails(FAIL, "Member not found")
            ends("updateMemberPaymentDetails.php") -> {
                val m = byId(q("member_id"))
                val number = q("mobileno")
                when {
                    m == null -> CommonResponseDetails(FAIL, "Member not found")
                    q("status").equals("bank", true) -> {
                        m.accountHolder = q("ac_holder_name"); m.accountNo = q("account_no"); m.ifsc = q("ifsc_code")
                        m.bankName = q("bank_name"); m.branchName = q("branch_name")
                        CommonResponseDetails(OK, "Bank details updated")
                    }
                    number.isEmpty() -> CommonResponseDetails(FAIL, "Please enter a number")
                    else -> when (q("status").lowercase().replace("_", "").replace(" ", "")) {
                        "phonepe", "phonepay" -> { m.phonepeNo = number; CommonResponseDetails(OK, "PhonePe number updated") }
                        "paytm" -> { m.paytmNo = number; CommonResponseDetails(OK, "Paytm number updated") }
                        "gpay", "googlepay" -> { m.gpayNo = number; CommonResponseDetails(OK, "Google Pay number updated") }
                        else -> CommonResponseDetails(FAIL, "Unknown payment type")
                    }
                }
            }
            ends("sendNotficationDetails.php") -> {
                val m = byId(q("member_id"))
                if (m == null) PushTokenDetails(FAIL, "Member not found")
                else { m.pushToken = q("token"); PushTokenDetails(OK, "Token saved") }
            }
            ends("getNotificationList.php") -> {
                val id = q("memberid")
                val last = q("lastid").toIntOrNull() ?: 0
                if (byId(id) == null) NotificationData(FAIL, "Member not found")
                else NotificationData(OK, null, st.notifications[id].orEmpty()
                    .filter { (it.id?.toIntOrNull() ?: 0) > last }.reversed())
            }
            // ---------------- app ----------------
            ends("admin_details.php") -> AdminDetails(OK, null, listOf(st.admin))
            ends("fetchAppDetails.php") -> AppUpdateDetails(OK, null, st.appVersion, st.appUpdateUrl)
            ends("offerTable.php") -> BannerImageDetails(OK, null, st.banners)
            ends("gameRate.php") -> GameRateData(OK, null, st.gameRates)
            ends("getMarketDetails.php") -> MarketList(OK, null, st.markets)
            ends("gatewayStatus.php") -> st.gateways
            // ---------------- games ----------------
            ends("openGame.php") -> {
                val param = runCatching { gson.fromJson(q("openGame_bet_datails"), OpenGameParam::class.java) }.getOrNull()
                val error = if (param == null) "Please add a bet"
                else placeBets(param.memberId, param.marketId, param.gameName, param.betType, param.bets.map { it.number to it.amount })
                if (error == null) OpenGameDetails(OK, "Bet placed") else OpenGameDetails(FAIL, error)
            }
            ends("sangamBat.php") -> {
                val number = "${q("bat_number_sangam_one")}-${q("bat_number_sangam_second")}"
                val error = placeBets(q("member_id"), q("market_id"), q("game_name"), q("bet_type"), listOf(number to q("bat_amount")))
                if (error == null) SangamGameDetails(OK, "Bet placed") else SangamGameDetails(FAIL, error)
            }
            ends("transectionHistory.php") -> history(st.bids, q("member_id"), q("date_from"), q("date_to"))
            ends("GetWinningTransactionDetails.php") -> history(st.wins, q("member_id"), q("date_from"), q("date_to"))
            ends("GetWalletTransactionHistory.php") -> history(st.walletLog, q("member_id"), q("from_date"), q("to_date"))
            // ---------------- funds ----------------
            ends("GetDepositeHistory.php") -> funds(st.deposits, q("member_id"))
            ends("GetWithDrawHistory.php") -> funds(st.withdrawals, q("member_id"))
            ends("withdrawalrequest.php") -> {
                val m = byId(q("member_id"))
                val amount = amountOf(q("amount"))
                when {
                    m == null -> WithdrawPointData(FAIL, "Member not found")
                    amount == null -> WithdrawPointData(FAIL, "Invalid amount")
                    st.admin.iswithdrawalenabled == false -> WithdrawPointData(FAIL, "Withdrawals are closed now")
                    amount > m.wallet -> WithdrawPointData(FAIL, "Insufficient balance")
                    else -> {
                        m.wallet -= amount
                        val time = LocalDateTime.now()
                        val id = st.nextId()
                        st.withdrawals += Fund(m.id, DepositData(id, "$amount", "pending", time.format(STAMP), "withdraw", id))
                        st.walletLog += Entry(m.id, time, TransectionHistory(id, "Withdraw", "Wallet", "request", "$amount", time.format(STAMP), "sub", "$amount"))
                        WithdrawPointData(OK, "Withdraw request sent")
                    }
                }
            }
            ends("ManualDeposit.php") -> {
                val m = byId(q("user_id"))
                val amount = amountOf(q("amount"))
                when {
                    m == null -> ManualPaymentDetails(FAIL, "Member not found")
                    st.gateways.manualEnabled != true -> ManualPaymentDetails(FAIL, "Manual deposit is off")
                    amount == null -> ManualPaymentDetails(FAIL, "Invalid amount")
                    q("transaction_id").isEmpty() -> ManualPaymentDetails(FAIL, "Please enter the transaction id")
                    else -> {
                        st.deposits += Fund(m.id, DepositData(st.nextId(), "$amount", "pending", now(), q("type").ifEmpty { "manual" }, q("transaction_id")))
                        ManualPaymentDetails(OK, "Deposit request sent")
                    }
                }
            }
            ends("transectionId.php") ->
                if (byId(q("member_id")) == null) TransactionIdData(FAIL, "Member not found")
                else TransactionIdData(OK, null, "TXN" + System.currentTimeMillis() + st.nextId())
            ends("qr/create_order.php") ->
                if (st.gateways.qrEnabled != true) CreateOrderResponse(FAIL, "QR payment is off")
                else createOrder(q("RegistrationID"), q("amount"), "qr", host)
            ends("imb/create_order.php") ->
                if (st.gateways.imbEnabled != true) CreateOrderResponse(FAIL, "Online payment is off")
                else createOrder(q("user_id"), q("amount"), "imb", host)
            ends("verify_order.php") -> {
                val (order, message) = checkOrder(q("member_id"), q("order_id"))
                VerifyPaymentDetails(if (order?.paid == true) OK else FAIL, message, order?.id,
                    order?.let { if (it.paid) "paid" else "unpaid" }, order?.amount?.toString())
            }
            ends("verify_order_imb.php") -> {
                val (order, message) = checkOrder(q("member_id"), q("order_id"))
                VerifyIMBPaymentDetails(if (order?.paid == true) OK else FAIL, message, order?.id,
                    order?.let { if (it.paid) "paid" else "unpaid" }, order?.amount?.toString())
            }
            ends("addMoney.php") -> {
                val order = st.orders[q("transection_id")]
                when {
                    order == null || order.memberId != q("member_id") -> AddPointData(FAIL, "Order not found")
                    !order.paid -> AddPointData(FAIL, "Payment not received yet")
                    order.credited -> AddPointData(OK, "Already added")
                    else -> { credit(order); AddPointData(OK, "Points added") }
                }
            }
            path.contains("/pay/") -> {
                val order = st.orders[path.substringAfterLast('/')]
                if (order == null) null
                else Html("<html><body><h3>Order ${order.id}</h3><p>Amount: ${order.amount}</p>" +
                    "<p>Status: ${if (order.paid) "PAID" else "UNPAID"}</p>" +
                    "<p>The payment service confirms payments; this page cannot take money.</p></body></html>")
            }
            // ---------------- quiz ----------------
            ends("get_questions.php") -> QuestionsData(OK, null, st.quiz.map { it.question })
            ends("play_again.php") -> {
                st.quizAnswers.remove(q("user_id"))
                QuestionsData(OK, null, st.quiz.map { it.question })
            }
            ends("submit_quiz.php") -> {
                val answers = runCatching { gson.fromJson(body, SelectedAnswers::class.java) }.getOrNull()
                val userId = answers?.user_id ?: q("user_id")
                val valid = answers?.answers.orEmpty().filter { a ->
                    st.quiz.any { it.question.id == a.questionId && it.question.options.any { o -> o.id == a.optionId } }
                }
                when {
                    byId(userId) == null -> SubmitAnswerResponse(FAIL, "Member not found")
                    valid.isEmpty() -> SubmitAnswerResponse(FAIL, "Please answer the questions")
                    else -> {
                        val chosen = st.quizAnswers.getOrPut(userId) { mutableMapOf() }
                        valid.forEach { chosen[it.questionId!!] = it.optionId!! }
                        SubmitAnswerResponse(OK, "Answers submitted")
                    }
                }
            }
            ends("get_quiz_results.php") -> {
                val chosen = st.quizAnswers[q("user_id")].orEmpty()
                val rows = st.quiz.filter { chosen.containsKey(it.question.id) }.map { qq ->
                    val options = qq.question.options
                    val sel = chosen[qq.question.id]
                    QuizResultListResponse.Result(
                        qq.question.text, options.find { it.id == sel }?.text,
                        options.find { it.id == qq.rightOptionId }?.text, sel, qq.rightOptionId
                    )
                }
                if (byId(q("user_id")) == null) QuizResultListResponse(FAIL, "Member not found")
                else QuizResultListResponse(OK, null, rows)
            }
            else -> null
        }
    }
}
