/*
 * Gson shapes for the profile reply, the user lookup and the push token acknowledgement.
 */
package jd.online.data.response

import com.google.gson.annotations.SerializedName

data class ProfileDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("profile_details") val profile_details: List<ProfileData>? = null
)

/**
 * member_wallet_balance is the only numeric field and is read as Int, so a decimal or out-of-range
 * value in the JSON fails the whole parse. Phone, bank and wallet numbers are kept as text.
 */
data class ProfileData(
    @SerializedName("member_id") val member_id: String? = null,
    @SerializedName("member_name") val member_name: String? = null,
    @SerializedName("member_mobile") val member_mobile: String? = null,
    @SerializedName("member_email") val member_email: String? = null,
    @SerializedName("member_status") val member_status: String? = null,
    @SerializedName("member_wallet_balance") val member_wallet_balance: Int? = null,
    @SerializedName("phone_pay_no") val phone_pay_no: String? = null,
    @SerializedName("paytm_no") val paytm_no: String? = null,
    @SerializedName("google_pay_no") val google_pay_no: String? = null,
    @SerializedName("ac_holder_name") val ac_holder_name: String? = null,
    @SerializedName("account_no") val account_no: String? = null,
    @SerializedName("ifsc_code") val ifsc_code: String? = null,
    @SerializedName("bank_name") val bank_name: String? = null,
    @SerializedName("branch_name") val branch_name: String? = null
)

/**
 * userData is a single object, unlike profile_details, which arrives as a list.
 */
data class UserDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("user_data") val userData: UserData? = null
)

data class UserData(
    @SerializedName("usrname") val usrname: String? = null,
    @SerializedName("phone") val phone: String? = null
)

/**
 * Reply of postDeviceToken; only status and message are read.
 */
data class PushTokenDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)
