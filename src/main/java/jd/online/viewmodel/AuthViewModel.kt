/*
 * Backs the login and account screens, with one LiveData per kind of request: login, MPIN check,
 * sign-up, sign-up OTPs, forgot-password OTPs, new and changed passwords, and MPIN changes. Every
 * method launches a coroutine in viewModelScope and collects one AuthRepository flow. Each emitted
 * Resource goes into the method's own private MutableLiveData, which screens see read-only. This
 * class keeps no order between requests, so any sequence, such as verifying an OTP before
 * registering, comes from the caller.
 */
package jd.online.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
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
import jd.online.repository.AuthRepository
import jd.online.utils.resource.Resource
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(private val repository: AuthRepository) : ViewModel() {

    private val _loginDetailsLiveData = MutableLiveData<Resource<LoginDetails>>()
    val loginDetailsLiveData: LiveData<Resource<LoginDetails>> = _loginDetailsLiveData

    private val _checkMpinLiveData = MutableLiveData<Resource<PinDetails>>()
    val checkMpinLiveData: LiveData<Resource<PinDetails>> = _checkMpinLiveData

    /**
     * Arguments reach the repository unchanged; nothing is checked here, so empty or short values
     * are sent as they are.
     */
    fun getLoginDetails(mobile: String, password: String) {
        viewModelScope.launch {
            repository.getLoginDetails(mobile, password).collect { _loginDetailsLiveData.value = it }
        }
    }

    /**
     * The MPIN is checked against a member id, not a mobile number.
     */
    fun checkMpin(memberId: String, mpin: String) {
        viewModelScope.launch {
            repository.checkMpin(memberId, mpin).collect { _checkMpinLiveData.value = it }
        }
    }

    // ---------------- account screens: sign up, OTPs, passwords, MPIN ----------------
    private val _registerUserLiveData = MutableLiveData<Resource<RegistrationDetails>>()
    val registerUserLiveData: LiveData<Resource<RegistrationDetails>> = _registerUserLiveData

    /**
     * Send and resend have separate LiveData, so a resend answer never replaces the first send's
     * answer, and each can be observed alone.
     */
    private val _sendOtpLiveData = MutableLiveData<Resource<SendOtpDetails>>()
    val sendOtpLiveData: LiveData<Resource<SendOtpDetails>> = _sendOtpLiveData

    private val _resendOtpLiveData = MutableLiveData<Resource<ResendOtpDetails>>()
    val resendOtpLiveData: LiveData<Resource<ResendOtpDetails>> = _resendOtpLiveData

    private val _verifyOtpLiveData = MutableLiveData<Resource<VerifyOtpDetails>>()
    val verifyOtpLiveData: LiveData<Resource<VerifyOtpDetails>> = _verifyOtpLiveData

    /**
     * The forgot-password OTP pair has its own LiveData, apart from the sign-up pair, so the one-
     * and two-argument overloads never disturb sign-up observers.
     */
    private val _sendOtpForgetLiveData = MutableLiveData<Resource<SendOtpForgetDetails>>()
    val sendOtpForgetLiveData: LiveData<Resource<SendOtpForgetDetails>> = _sendOtpForgetLiveData

    private val _verifyOtpForgetLiveData = MutableLiveData<Resource<VerifyOtpForgetDetails>>()
    val verifyOtpForgetLiveData: LiveData<Resource<VerifyOtpForgetDetails>> = _verifyOtpForgetLiveData

    private val _forgetPasswordLiveData = MutableLiveData<Resource<ForgatPasswordDetails>>()
    val forgetPasswordLiveData: LiveData<Resource<ForgatPasswordDetails>> = _forgetPasswordLiveData

    private val _changePasswordLiveData = MutableLiveData<Resource<CommonResponseDetails>>()
    val changePasswordLiveData: LiveData<Resource<CommonResponseDetails>> = _changePasswordLiveData

    private val _passCodeManipulationLiveData = MutableLiveData<Resource<PassCodeManipulationDetails>>()
    val passCodeManipulationLiveData: LiveData<Resource<PassCodeManipulationDetails>> = _passCodeManipulationLiveData

    /**
     * All six values go to the repository unchanged, including email and referId when they are
     * empty.
     */
    fun registerUser(name: String, mobile: String, password: String, mpin: String, email: String, referId: String) {
        viewModelScope.launch {
            repository.registerUser(name, mobile, password, mpin, email, referId).collect { _registerUserLiveData.value = it }
        }
    }

    fun sendOtp(username: String, mobile: String, status: String) {
        viewModelScope.launch {
            repository.sendOtp(username, mobile, status).collect { _sendOtpLiveData.value = it }
        }
    }

    fun resendOtp(username: String, mobile: String, status: String) {
        viewModelScope.launch {
            repository.resendOtp(username, mobile, status).collect { _resendOtpLiveData.value = it }
        }
    }

    /**
     * Takes the same username, mobile and status as sendOtp, plus the typed code.
     */
    fun verifyOtp(username: String, mobile: String, otp: String, status: String) {
        viewModelScope.launch {
            repository.verifyOtp(username, mobile, otp, status).collect { _verifyOtpLiveData.value = it }
        }
    }

    /**
     * This overload is picked by argument count, and it decides which LiveData the screen must
     * observe: sendOtpForgetLiveData, not sendOtpLiveData.
     */
    fun sendOtp(mobile: String) {
        viewModelScope.launch {
            repository.sendOtp(mobile).collect { _sendOtpForgetLiveData.value = it }
        }
    }

    fun verifyOtp(mobile: String, otp: String) {
        viewModelScope.launch {
            repository.verifyOtp(mobile, otp).collect { _verifyOtpForgetLiveData.value = it }
        }
    }

    /**
     * Sets a new password from a member id alone, while postChangePassword also sends the old
     * password.
     */
    fun forgetPasswordDetails(memberId: String, newPassword: String) {
        viewModelScope.launch {
            repository.forgetPasswordDetails(memberId, newPassword).collect { _forgetPasswordLiveData.value = it }
        }
    }

    fun postChangePassword(memberId: String, oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            repository.postChangePassword(memberId, oldPassword, newPassword).collect { _changePasswordLiveData.value = it }
        }
    }

    /**
     * newPasscode comes before oldPasscode, both here and in the repository call, so swapping them
     * at a call site would go unnoticed by the compiler.
     */
    fun passCodeManipulation(userId: String, newPasscode: String, oldPasscode: String, action: String) {
        viewModelScope.launch {
            repository.passCodeManipulation(userId, newPasscode, oldPasscode, action).collect { _passCodeManipulationLiveData.value = it }
        }
    }
}
