/*
 * Wraps three Api calls as cold Flows of Resource values. Each flow first emits a loading
 * Resource, then whatever ResponseHandler builds from the response, or from the exception if one
 * is thrown. Nothing runs until a flow is collected, and each collection makes the call again.
 */
package jd.online.repository

import javax.inject.Inject

import jd.online.api.Api
import jd.online.data.response.AdminDetails
import jd.online.data.response.AppUpdateDetails
import jd.online.data.response.GameRateData
import jd.online.utils.resource.Resource
import jd.online.utils.resource.ResponseHandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppRepository @Inject constructor(
    val api: Api,
    val responseHandler: ResponseHandler
) {

    fun getAppUpdateDetails(): Flow<Resource<AppUpdateDetails>> {
        return flow {
            // Exceptions from the call or from handleResponse are emitted as a Resource instead of
            // reaching the collector.
            runCatching {
                emit(Resource.loading())
                responseHandler.handleResponse(api.getAppUpdates())
            }.onSuccess {
                emit(it)
            }.onFailure {
                emit(responseHandler.handleException(it))
            }

        }
    }

   /**
    * Marked suspend even though it only builds the flow, so callers need a coroutine just to
    * obtain it.
    */
   suspend fun getAdminDetails(): Flow<Resource<AdminDetails>> {
        return flow {
            runCatching {
                emit(Resource.loading())
                responseHandler.handleResponse(api.getAdminDetails())
            }.onSuccess {
                emit(it)
            }.onFailure {
                emit(responseHandler.handleException(it))
            }

        }
    }

    fun getGameRate(): Flow<Resource<GameRateData>> {
        return flow {
            runCatching {
                emit(Resource.loading())
                responseHandler.handleResponse(api.getGameRate())
            }.onSuccess {
                emit(it)
            }.onFailure {
                emit(responseHandler.handleException(it))
            }

        }
    }

}
