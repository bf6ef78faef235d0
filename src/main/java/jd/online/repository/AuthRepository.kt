/*
 * Repository for account access: login, MPIN check, registration, the OTPs for sign-up and
 * password reset, and password and passcode changes. Each method only wraps one Api call in
 * ResponseHandler.call and returns the Flow of Resource it gives, so success and failure reach the
 * caller as that handler shapes them. The reset path runs sendOtp(mobileNum), then
 * verifyOtp(mobileNum, otp), and feeds the returned memberId to forgetPasswordDetails.
 */
package jd.online.repository

import javax.inject.Inject

import jd.online.api.Api
import jd.online.data.response.CommonResponseDetails
import jd.online.data.response.ForgatPasswordDetails
import jd.online.data.response.LoginDetails
import jd.online.data.response.PassCodeManipulationDetails
import jd.online.data.response.PinDetails
import jd.online.data.response.RegistrationDetails
import jd.online.data.response.ResendOtpDetails
import jd.online.data.response.SendOtpDetails
import jd.online.data.response.SendOtpForgetDetails
import jd.online.data.response.VerifyOtpDetails
import jd.online.data.response.VerifyOtpForgetDetails
import jd.online.utils.resource.Resource
import jd.online.utils.resource.ResponseHandler

import kotlinx.coroutines.flow.Flow

class AuthRepository @Inject constructor(
    val api: Api,
    val responseHandler: ResponseHandler
) {

    /**
     * number and pass go to the Api in that order; a reply with member_id supplies the memberId
     * that the other calls take.
     */
    fun getLoginDetails(number: String, pass: String): Flow<Resource<LoginDetails>> =
        responseHandler.call { api.getLoginDetails(number, pass) }

    /**
     * Checks a passcode for the given member; the reply holds only status and message.
     */
    fun checkMpin(memberId: String, passcode: String): Flow<Resource<PinDetails>> =
        responseHandler.call { api.checkMpin(memberId, passcode) }

    fun registerUser(
        name: String,
        mobileno: String,
        password: String,
        memberPasscode: String,
        email: String,
        referid: String
    ): Flow<Resource<RegistrationDetails>> =
        responseHandler.call { api.registerUser(name, mobileno, password, memberPasscode, email, referid) }

    // Registration OTPs
    fun sendOtp(username: String, mobileNum: String, status: String): Flow<Resource<SendOtpDetails>> =
        responseHandler.call { api.sendOtp(username, mobileNum, status) }

    /**
     * Takes the same arguments as the registration sendOtp, and status is passed through
     * unchanged.
     */
    fun resendOtp(username: String, mobileNum: String, status: String): Flow<Resource<ResendOtpDetails>> =
        responseHandler.call { api.resendOtp(username, mobileNum, status) }

    /**
     * Registration OTP check. It shares its name with the two-argument reset check, and Kotlin
     * tells them apart by parameter count.
     */
    fun verifyOtp(
        username: String,
        mobileNum: String,
        otp: String,
        status: String
    ): Flow<Resource<VerifyOtpDetails>> =
        responseHandler.call { api.verifyOtp(username, mobileNum, otp, status) }

    // Forgot password OTPs
    fun sendOtp(mobileNum: String): Flow<Resource<SendOtpForgetDetails>> =
        responseHandler.call { api.sendOtp(mobileNum) }

    /**
     * Overload for the reset flow; it returns VerifyOtpForgetDetails, not VerifyOtpDetails.
     */
    fun verifyOtp(mobileNum: String, otp: String): Flow<Resource<VerifyOtpForgetDetails>> =
        responseHandler.call { api.verifyOtp(mobileNum, otp) }

    fun forgetPasswordDetails(memberId: String, newPassword: String): Flow<Resource<ForgatPasswordDetails>> =
        responseHandler.call { api.forgetPasswordDetails(memberId, newPassword) }

    /**
     * Needs the current password as well as the new one, unlike forgetPasswordDetails.
     */
    fun postChangePassword(
        memberId: String,
        oldPassword: String,
        newPassword: String
    ): Flow<Resource<CommonResponseDetails>> =
        responseHandler.call { api.postChangePassword(memberId, oldPassword, newPassword) }

    /**
     * One call serves every passcode change, with action passed through as text. newPasscode comes
     * before oldPasscode, the reverse of postChangePassword's order.
     */
    fun passCodeManipulation(
        userId: String,
        newPasscode: String,
        oldPasscode: String,
        action: String
    ): Flow<Resource<PassCodeManipulationDetails>> =
        responseHandler.call { api.passCodeManipulation(userId, newPasscode, oldPasscode, action) }
}
