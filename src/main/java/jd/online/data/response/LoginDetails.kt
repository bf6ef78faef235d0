/*
 * Gson shapes for the sign-in, sign-up, OTP, password and MPIN replies of AuthRepository. Most
 * carry only status and message. The replies for login, registration and both OTP checks also
 * return memberId, the id that the later member calls take.
 */
package jd.online.data.response

import com.google.gson.annotations.SerializedName

/**
 * memberId is null whenever member_id is absent from the reply.
 */
data class LoginDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("member_id") val memberId: String? = null
)

data class PinDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)

data class PassCodeManipulationDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)

data class RegistrationDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("member_id") val memberId: String? = null
)

data class SendOtpDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)

data class ResendOtpDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)

/**
 * The registration OTP check; its memberId, like the one in RegistrationDetails, is null unless
 * member_id is present.
 */
data class VerifyOtpDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("member_id") val memberId: String? = null
)

data class SendOtpForgetDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)

/**
 * memberId is what forgatePassword.php then takes.
 */
data class VerifyOtpForgetDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("member_id") val memberId: String? = null
)

/**
 * Reply of forgetPasswordDetails, which takes the memberId from VerifyOtpForgetDetails together
 * with the new password.
 */
data class ForgatPasswordDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)

/**
 * Generic status and message reply, used by postChangePassword.
 */
data class CommonResponseDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)
