package jd.online.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jd.online.data.response.BannerImageDetails
import jd.online.data.response.MarketList
import jd.online.data.response.NotificationData
import jd.online.data.response.OpenGameDetails
import jd.online.data.response.SangamGameDetails
import jd.online.data.response.UserDetails
import jd.online.data.response.WithdrawPointData
import jd.online.repository.HomeRepository
import jd.online.utils.resource.Resource
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(private val repository: HomeRepository) : ViewModel() {

    private val _getBannerLiveData = MutableLiveData<Resource<BannerImageDetails>>()
    val getBannerLiveData: LiveData<Resource<BannerImageDetails>> = _getBannerLiveData

    private val _userDetailsLiveData = MutableLiveData<Resource<UserDetails>>()
    val userDetailsLiveData: LiveData<Resource<UserDetails>> = _userDetailsLiveData

    private val _marketDetailList = MutableLiveData<Resource<MarketList>>()
    val marketDetailList: LiveData<Resource<MarketList>> = _marketDetailList

    private val _openGameLiveData = MutableLiveData<Resource<OpenGameDetails>>()
    val openGameLiveData: LiveData<Resource<OpenGameDetails>> = _openGameLiveData

    private val _sangamLiveData = MutableLiveData<Resource<SangamGameDetails>>()
    val sangamLiveData: LiveData<Resource<SangamGameDetails>> = _sangamLiveData

    private val _withdrawPointsLiveData = MutableLiveData<Resource<WithdrawPointData>>()
    val withdrawPointsLiveData: LiveData<Resource<WithdrawPointData>> = _withdrawPointsLiveData

    private val _notificationLiveData = MutableLiveData<Resource<NotificationData>>()
    val notificationLiveData: LiveData<Resource<NotificationData>> = _notificationLiveData

    fun getBannerImages() {
        viewModelScope.launch {
            repository.getBannerImages().collect { _getBannerLiveData.value = it }
        }
    }

    fun gerUserDetails(userId: String) {
        viewModelScope.launch {
            repository.getUserDetails(userId).collect { _userDetailsLiveData.value = it }
        }
    }

    /**
     * Fire and forget: no screen reads the reply.
     */
    fun postDeviceToken(memberId: String, token: String) {
        viewModelScope.launch {
            repository.postDeviceToken(memberId, token).collect()
        }
    }

    fun getMarketDetailList_2() {
        viewModelScope.launch {
            repository.getMarketDetailsList().collect { _marketDetailList.value = it }
        }
    }

    /**
     * betDetails is the JSON of the whole bid, sent as one form field.
     */
    fun openGameBid(betDetails: String) {
        viewModelScope.launch {
            repository.postOpenGameDetails(betDetails).collect { _openGameLiveData.value = it }
        }
    }

    fun submitSangam(
        memberId: String,
        marketId: String,
        marketName: String,
        gameName: String,
        gameId: String,
        choiceId: String,
        batNumberSangamOne: String,
        batNumberSangamSecond: String,
        betType: String,
        batAmount: String
    ) {
        viewModelScope.launch {
            repository.postSangamGame(
                memberId, marketId, marketName, gameName, gameId, choiceId,
                batNumberSangamOne, batNumberSangamSecond, betType, batAmount
            ).collect { _sangamLiveData.value = it }
        }
    }

    fun withdrawPoints(memberId: String, amount: String) {
        viewModelScope.launch {
            repository.postWithdrawPoint(memberId, amount).collect { _withdrawPointsLiveData.value = it }
        }
    }

    // Asks for the whole list: "0" as the last seen id
    fun getNotificationList(memberId: String) {
        viewModelScope.launch {
            repository.getNotificationList(memberId, "0").collect { _notificationLiveData.value = it }
        }
    }

    // Histories: bid, win and wallet rows share one shape; deposit and withdraw rows another
    private val _historyLiveData = MutableLiveData<Resource<jd.online.data.response.BettingHistoryDetails>>()
    val historyLiveData: LiveData<Resource<jd.online.data.response.BettingHistoryDetails>> = _historyLiveData

    private val _fundHistoryLiveData = MutableLiveData<Resource<jd.online.data.response.DepositDetails>>()
    val fundHistoryLiveData: LiveData<Resource<jd.online.data.response.DepositDetails>> = _fundHistoryLiveData

    fun getBidHistory(memberId: String, dateFrom: String, dateTo: String) {
        viewModelScope.launch {
            repository.getBidHistory(memberId, dateFrom, dateTo).collect { _historyLiveData.value = it }
        }
    }

    fun getWinningHistory(memberId: String, dateFrom: String, dateTo: String) {
        viewModelScope.launch {
            repository.getWinningHistory(memberId, dateFrom, dateTo).collect { _historyLiveData.value = it }
        }
    }

    fun getWalletHistory(memberId: String, dateFrom: String, dateTo: String) {
        viewModelScope.launch {
            repository.getWalletHistory(memberId, dateFrom, dateTo).collect { _historyLiveData.value = it }
        }
    }

    fun getDepositFundHistory(memberId: String) {
        viewModelScope.launch {
            repository.getDepositHistory(memberId).collect { _fundHistoryLiveData.value = it }
        }
    }

    fun getWithdrawFundHistory(memberId: String) {
        viewModelScope.launch {
            repository.getWithdrawHistory(memberId).collect { _fundHistoryLiveData.value = it }
        }
    }
}
