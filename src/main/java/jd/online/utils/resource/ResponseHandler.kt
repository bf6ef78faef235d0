/*
 * Turns a Retrofit request into a flow of Resource values. call builds a cold flow that emits
 * Resource.loading when collected, runs the request, and then emits one of three results. A 2xx
 * answer with a body becomes handleResponse's success, and any other answer becomes its error. If
 * the request or the handling throws, handleException's exception is emitted instead. ErrorUtils
 * turns the failed response or the thrown error into what those Resources carry.
 */
package jd.online.utils.resource

import android.content.Context
import jd.online.utils.error.ErrorUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class ResponseHandler(val context: Context, val errorUtils: ErrorUtils) {

    /**
     * Only a 2xx answer with a body is a success; anything else becomes an error Resource.
     */
    fun <T> handleResponse(response: Response<T>): Resource<T> {
        val body = response.body()
        // A 2xx answer whose body is null, such as an empty 204, also lands in the error branch.
        return if (response.isSuccessful && body != null) {
            Resource.success(body)
        } else {
            Resource.error(errorUtils.parseError(response))
        }
    }

    fun <T> handleException(e: Throwable): Resource<T> {
        return Resource.exception(errorUtils.parseException(e))
    }

    /**
     * The AppRepository sequence for any call: loading, then the handled response or the handled
     * exception.
     */
    fun <T> call(request: suspend () -> Response<T>): Flow<Resource<T>> {
        return flow {
            runCatching {
                emit(Resource.loading())
                handleResponse(request())
            }.onSuccess {
                emit(it)
            }.onFailure {
                emit(handleException(it))
            }
        }
    }
}
