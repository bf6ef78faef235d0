/*
 * Loads a member's profile and saves their payout details. getProfileDetails fills
 * profileDetailsLiveData. postBankDetails and postUPIDetails both collect ProfileRepository flows
 * into paymentDetailsLiveData, so an observer sees the latest save of either kind.
 */
package jd.online.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jd.online.data.response.CommonResponseDetails
import jd.online.data.response.ProfileDetails
import jd.online.repository.ProfileRepository
import jd.online.utils.resource.Resource
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(private val repository: ProfileRepository) : ViewModel() {

    private val _profileDetailsLiveData = MutableLiveData<Resource<ProfileDetails>>()
    val profileDetailsLiveData: LiveData<Resource<ProfileDetails>> = _profileDetailsLiveData

    fun getProfileDetails(memberId: String) {
        viewModelScope.launch {
            repository.getProfileDetails(memberId).collect { _profileDetailsLiveData.value = it }
        }
    }

    // Bank details and UPI numbers are saved by the same endpoint and answer into one LiveData
    private val _paymentDetailsLiveData = MutableLiveData<Resource<CommonResponseDetails>>()
    val paymentDetailsLiveData: LiveData<Resource<CommonResponseDetails>> = _paymentDetailsLiveData

    fun postBankDetails(
        memberId: String,
        acHolderName: String,
        accountNo: String,
        ifscCode: String,
        bankName: String,
        branchName: String
    ) {
        viewModelScope.launch {
            // The second argument is fixed to "bank", while the UPI save passes the app name as
            // status; the five bank fields follow in parameter order, unchecked.
            repository.postBankDetails(memberId, "bank", acHolderName, accountNo, ifscCode, bankName, branchName)
                .collect { _paymentDetailsLiveData.value = it }
        }
    }

    // status names the app: "phonepe", "paytm" or "gpay"
    fun postUPIDetails(memberId: String, status: String, mobileno: String) {
        viewModelScope.launch {
            // status and mobileno pass through unchecked, so a value outside the three names is
            // still sent.
            repository.postUPIDetails(memberId, status, mobileno).collect { _paymentDetailsLiveData.value = it }
        }
    }
}
