/*
 * Gson shapes for market lists, starline markets and game rates. Market also implements Parcelable
 * by hand: writeToParcel writes its six strings in declaration order and CREATOR reads them back
 * in that same order. Adding, removing or reordering a field therefore means changing both
 * together. StarLineRateDetails and GameRateData share one shape and the GameRate entry type.
 */
package jd.online.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * marketList defaults to an empty list, so a missing key needs no null check. An explicit JSON
 * null can still leave null, because Gson writes fields by reflection.
 */
data class MarketList(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("market_list") val marketList: List<Market> = emptyList()
)

/**
 * marketActiveStatus is "active" (open session running), "close" (close session running) or
 * anything else for a closed market. Passed between screens as the "selected_market" extra.
 */
data class Market(
    @SerializedName("market_id") val marketId: String? = null,
    @SerializedName("market_name") val marketName: String? = null,
    @SerializedName("market_today_open_number") val marketTodayOpenNumber: String? = null,
    @SerializedName("market_open_time") val marketOpenTime: String? = null,
    @SerializedName("market_close_time") val marketCloseTime: String? = null,
    @SerializedName("market_active_status") val marketActiveStatus: String? = null
) : Parcelable {

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int = 0

    /**
     * writeString accepts null, so a missing field survives the round trip as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(marketId)
        dest.writeString(marketName)
        dest.writeString(marketTodayOpenNumber)
        dest.writeString(marketOpenTime)
        dest.writeString(marketCloseTime)
        dest.writeString(marketActiveStatus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Market> = object : Parcelable.Creator<Market> {
            // Read in the order writeToParcel writes.
            override fun createFromParcel(source: Parcel): Market = Market(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            // Returns an array of nulls of the requested length, for the framework to fill.
            override fun newArray(size: Int): Array<Market?> = arrayOfNulls(size)
        }
    }
}

/**
 * marketTime is a single time string, unlike the separate open and close times on Market.
 */
data class StarLineMarket(
    @SerializedName("market_id") val marketId: String? = null,
    @SerializedName("market_name") val marketName: String? = null,
    @SerializedName("market_time") val marketTime: String? = null
)

data class DelhiMarket(
    @SerializedName("market_id") val marketId: String? = null,
    @SerializedName("market_name") val marketName: String? = null
)

data class StarLineMarketListDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("market_list") val marketList: List<StarLineMarket>? = null
)

data class StarLineRateDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("game_rate_list") val gameRateList: List<GameRate>? = null
)

data class GameRateData(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("game_rate_list") val gameRateList: List<GameRate>? = null
)

data class GameRate(
    @SerializedName("game_name") val gameName: String? = null,
    @SerializedName("rate") val rate: String? = null
)
