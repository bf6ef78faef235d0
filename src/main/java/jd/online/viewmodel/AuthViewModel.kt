package jd.online.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jd.online.data.response.LoginDetails
import jd.online.data.response.PinDetails
import jd.online.repository.AuthRepository
import jd.online.utils.resource.Resource
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(private val repository: AuthRepository) : ViewModel() {

    private val _loginDetailsLiveData = MutableLiveData<Resource<LoginDetails>>()
    val loginDetailsLiveData: LiveData<Resource<LoginDetails>> = _loginDetailsLiveData

    private val _checkMpinLiveData = MutableLiveData<Resource<PinDetails>>()
    val checkMpinLiveData: LiveData<Resource<PinDetails>> = _checkMpinLiveData

    fun getLoginDetails(mobile: String, password: String) {
        viewModelScope.launch {
            repository.getLoginDetails(mobile, password).collect { _loginDetailsLiveData.value = it }
        }
    }

    fun checkMpin(memberId: String, mpin: String) {
        viewModelScope.launch {
            repository.checkMpin(memberId, mpin).collect { _checkMpinLiveData.value = it }
        }
    }
}
