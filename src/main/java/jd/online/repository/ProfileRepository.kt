package jd.online.repository

import javax.inject.Inject

import jd.online.api.Api
import jd.online.data.response.CommonResponseDetails
import jd.online.data.response.ProfileDetails
import jd.online.utils.resource.Resource
import jd.online.utils.resource.ResponseHandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import retrofit2.Response

class ProfileRepository @Inject constructor(
    val api: Api,
    val responseHandler: ResponseHandler
) {

    /**
     * The AppRepository sequence for any call: loading, then the handled response or the handled
     * exception.
     */
    private fun <T> call(request: suspend () -> Response<T>): Flow<Resource<T>> {
        return flow {
            runCatching {
                emit(Resource.loading())
                responseHandler.handleResponse(request())
            }.onSuccess {
                emit(it)
            }.onFailure {
                emit(responseHandler.handleException(it))
            }
        }
    }

    fun getProfileDetails(memberId: String): Flow<Resource<ProfileDetails>> =
        call { api.getProfileDetails(memberId) }

    fun postBankDetails(
        memberId: String,
        status: String,
        acHolderName: String,
        accountNo: String,
        ifscCode: String,
        bankName: String,
        branchName: String
    ): Flow<Resource<CommonResponseDetails>> = call {
        api.postBankDetails(memberId, status, acHolderName, accountNo, ifscCode, bankName, branchName)
    }

    fun postUPIDetails(memberId: String, status: String, mobileno: String): Flow<Resource<CommonResponseDetails>> =
        call { api.postUPIDetails(memberId, status, mobileno) }
}
