package jd.online.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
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
}
