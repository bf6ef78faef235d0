/*
 * Wraps the member profile and payout endpoints of Api so that each one is returned as a Flow of
 * Resource. Each Api call is passed as a lambda to responseHandler.call, which produces the Flow
 * the caller collects. Nothing is checked, trimmed or cached here.
 */
package jd.online.repository

import javax.inject.Inject

import jd.online.api.Api
import jd.online.data.response.CommonResponseDetails
import jd.online.data.response.ProfileDetails
import jd.online.utils.resource.Resource
import jd.online.utils.resource.ResponseHandler

import kotlinx.coroutines.flow.Flow

class ProfileRepository @Inject constructor(
    val api: Api,
    val responseHandler: ResponseHandler
) {

    fun getProfileDetails(memberId: String): Flow<Resource<ProfileDetails>> =
        responseHandler.call { api.getProfileDetails(memberId) }

    fun postBankDetails(
        memberId: String,
        status: String,
        acHolderName: String,
        accountNo: String,
        ifscCode: String,
        bankName: String,
        branchName: String
    ): Flow<Resource<CommonResponseDetails>> = responseHandler.call {
        // The arguments go to Api in the order they were received. Api is the only place that
        // gives them meaning.
        api.postBankDetails(memberId, status, acHolderName, accountNo, ifscCode, bankName, branchName)
    }

    fun postUPIDetails(memberId: String, status: String, mobileno: String): Flow<Resource<CommonResponseDetails>> =
        responseHandler.call { api.postUPIDetails(memberId, status, mobileno) }
}
