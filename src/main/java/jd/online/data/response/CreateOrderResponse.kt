/*
 * Gson shapes for adding and withdrawing money: order creation, payment checks, which gateways are
 * on, and the plain acknowledgements from the manual, add and withdraw calls. createOrder and
 * qrOrder both yield CreateOrderResponse, whose paymentUrl is the payment link and whose orderId
 * is the key that verifyPayment and verifyIMBPayment take. The Boolean gateway flags are null when
 * absent, so a check such as == true treats a missing flag as off.
 */
package jd.online.data.response

import com.google.gson.annotations.SerializedName

data class CreateOrderResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("payment_url") val paymentUrl: String? = null
)

/**
 * paymentStatus is "paid" or "unpaid".
 */
data class VerifyPaymentDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("payment_status") val paymentStatus: String? = null,
    @SerializedName("amount") val amount: String? = null
)

/**
 * Same fields as VerifyPaymentDetails; it is the reply type of verifyIMBPayment.
 */
data class VerifyIMBPaymentDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("payment_status") val paymentStatus: String? = null,
    @SerializedName("amount") val amount: String? = null
)

/**
 * Which ways to add money are on: QR code, the web (imb) payment page, manual transfer.
 */
data class GatewayStatusDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("qr_enabled") val qrEnabled: Boolean? = null,
    @SerializedName("imb_enabled") val imbEnabled: Boolean? = null,
    @SerializedName("manual_enabled") val manualEnabled: Boolean? = null
)

data class ManualPaymentDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)

/**
 * The reply of postTransactionId. Its transactionId is text of the same form that postAddPoint and
 * getManualPaymentDetails take as a parameter.
 */
data class TransactionIdData(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("transaction_id") val transactionId: String? = null
)

data class AddPointData(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)

data class WithdrawPointData(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)
