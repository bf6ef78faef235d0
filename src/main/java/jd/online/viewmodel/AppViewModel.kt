/*
 * Holds app-wide data for the screens: update details, admin details and game rates. Each getter
 * launches a coroutine in viewModelScope that collects the matching AppRepository flow. Every
 * Resource the flow emits is written into a private MutableLiveData, and screens observe only the
 * read-only LiveData beside it, so only the ViewModel sets values. Calling a getter again starts a
 * second collection that writes the same LiveData.
 */
package jd.online.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jd.online.data.response.AdminDetails
import jd.online.data.response.AppUpdateDetails
import jd.online.data.response.GameRateData
import jd.online.repository.AppRepository
import jd.online.utils.resource.Resource
import kotlinx.coroutines.launch

@HiltViewModel
class AppViewModel @Inject constructor(private val repository: AppRepository) : ViewModel() {

    private val _appUpdateLiveData = MutableLiveData<Resource<AppUpdateDetails>>()
    val appUpdateLiveData: LiveData<Resource<AppUpdateDetails>> = _appUpdateLiveData

    private val _adminDetailsLiveData = MutableLiveData<Resource<AdminDetails>>()
    val adminDetailsLiveData: LiveData<Resource<AdminDetails>> = _adminDetailsLiveData

    private val _gameRateLiveData = MutableLiveData<Resource<GameRateData>>()
    val gameRateLiveData: LiveData<Resource<GameRateData>> = _gameRateLiveData

    fun getAppUpdateDetails() {
        viewModelScope.launch {
            // Setting value directly needs the main thread, which viewModelScope's dispatcher
            // provides; the collection is cancelled when the ViewModel is cleared.
            repository.getAppUpdateDetails().collect { _appUpdateLiveData.value = it }
        }
    }

    fun getAdminDetails() {
        viewModelScope.launch {
            repository.getAdminDetails().collect { _adminDetailsLiveData.value = it }
        }
    }

    fun getGameRate() {
        viewModelScope.launch {
            repository.getGameRate().collect { _gameRateLiveData.value = it }
        }
    }
}
