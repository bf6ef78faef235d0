/*
 * Gson shapes for the history screens. BettingHistoryDetails serves the bid, win, wallet and
 * starline histories, and DepositDetails serves deposit and withdraw requests. Amounts and dates
 * stay as server text, so any sum, comparison or sort needs parsing first. Every list is null when
 * its key is missing.
 */
package jd.online.data.response

import com.google.gson.annotations.SerializedName

/**
 * Bid, win and wallet history all come in this shape.
 */
data class BettingHistoryDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("transection_history") val transectionHistory: List<TransectionHistory>? = null
)

/**
 * transaction_type is "add" for money in; empty or anything else is money out.
 */
data class TransectionHistory(
    @SerializedName("transaction_id") val transaction_id: String? = null,
    @SerializedName("game_name") val game_name: String? = null,
    @SerializedName("market_name") val market_name: String? = null,
    @SerializedName("bet_type") val bet_type: String? = null,
    @SerializedName("bat_number") val bat_number: String? = null,
    @SerializedName("transaction_update_date") val transaction_update_date: String? = null,
    @SerializedName("transaction_type") val transaction_type: String? = null,
    @SerializedName("transaction_amount") val transaction_amount: String? = null
)

/**
 * Deposit history and withdraw history both come in this shape.
 */
data class DepositDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("history") val history: List<DepositData>? = null
)

/**
 * One deposit or withdraw request. transactionId maps the transaction_id key and, like every field
 * here, is null when that key is absent; amount is text even though it is a number.
 */
data class DepositData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("method") val method: String? = null,
    @SerializedName("transaction_id") val transactionId: String? = null
)
