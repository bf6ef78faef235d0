/*
 * Request shapes for placing digit-game bets, which are written to JSON rather than read from it,
 * plus the replies of the open and sangam bet calls. Every request field defaults to empty text.
 * Gson leaves out null fields when it writes JSON, so an unset value here is still sent, as an
 * empty string.
 */
package jd.online.data.response

import com.google.gson.annotations.SerializedName

/**
 * One bet of a digit game: the played number and its points as text.
 */
data class BetsModel(
    @SerializedName("number") val number: String = "",
    @SerializedName("amount") val amount: String = ""
)

/**
 * Sent as JSON in the openGame_bet_datails field of openGame.php.
 */
data class OpenGameParam(
    @SerializedName("bets") val bets: List<BetsModel> = emptyList(),
    @SerializedName("member_id") val memberId: String = "",
    @SerializedName("market_id") val marketId: String = "",
    @SerializedName("game_id") val gameId: String = "",
    @SerializedName("choice_id") val choiceId: String = "",
    @SerializedName("market_name") val marketName: String = "",
    @SerializedName("game_name") val gameName: String = "",
    @SerializedName("bet_type") val betType: String = "",
    @SerializedName("total_amount") val totalAmount: String = "",
    @SerializedName("status") val status: String = ""
)

/**
 * Reply of postOpenGameDetails and also of postStarLineBid.
 */
data class OpenGameDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)

/**
 * Reply of postSangamGame, which sends its two numbers as separate fields instead of a bets list.
 */
data class SangamGameDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)
