/*
 * Gson shapes for the admin settings reply and the app update reply. Every field is nullable with
 * a null default, so a key missing from the JSON leaves null instead of failing the parse. The
 * settings arrive as the list adminData, not as one object. Only iswithdrawalenabled is read as a
 * JSON boolean; the money limits and flags such as isMpinEnable are text.
 */
package jd.online.data.response

import com.google.gson.annotations.SerializedName

/**
 * status and message appear in every reply in this package; adminData is null when admin_data is
 * absent and may also be an empty list.
 */
data class AdminDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("admin_data") val adminData: List<AdminData>? = null
)

/**
 * Admin settings. The money limits come as text; screens parse them with toInt()/toIntOrNull().
 */
data class AdminData(
    @SerializedName("whatsapp_number") val whatsapp_number: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("app_url") val app_url: String? = null,
    @SerializedName("app_home_notice") val app_home_notice: String? = null,
    @SerializedName("is_mpin_enable") val isMpinEnable: String? = null,
    @SerializedName("onesignal_id") val onesignal_id: String? = null,
    @SerializedName("minimum_bid_money") val minimum_bid_money: String? = null,
    @SerializedName("maximum_bid_amount") val maximum_bid_amount: String? = null,
    @SerializedName("min_deposit_rate") val min_deposit_rate: String? = null,
    @SerializedName("max_deposite_rate") val max_deposite_rate: String? = null,
    @SerializedName("min_withdreal_rate") val min_withdreal_rate: String? = null,
    @SerializedName("max_withdrawal_rate") val max_withdrawal_rate: String? = null,
    @SerializedName("iswithdrawalenabled") val iswithdrawalenabled: Boolean? = null,
    @SerializedName("withdrawal_message") val withdrawal_message: String? = null,
    @SerializedName("youtube_link") val youtube_link: String? = null,
    @SerializedName("youtube_description") val youtube_description: String? = null,
    @SerializedName("youtube_des_native") val youtube_des_native: String? = null
)

/**
 * appUpdateDetails holds the app_version key despite its name; appUpdateUrl is the link that comes
 * with it.
 */
data class AppUpdateDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    // The version name of the newest app, compared with the installed "1.0".
    @SerializedName("app_version") val appUpdateDetails: String? = null,
    @SerializedName("app_update_url") val appUpdateUrl: String? = null
)
