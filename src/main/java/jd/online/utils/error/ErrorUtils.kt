/*
 * Turns failed network results into the app's Error value. parseError reads a Retrofit response
 * that came back as an error. parseException maps a thrown failure to a readable message with no
 * code.
 */
package jd.online.utils.error

import android.content.Context
import com.google.gson.JsonParser
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import jd.online.R
import retrofit2.Response

class ErrorUtils(val context: Context) {

    /**
     * Takes the "message" field of a JSON error body when there is one, else the HTTP reason
     * phrase, else the generic message.
     */
    fun parseError(response: Response<*>): Error {
        // An error body can be read only once, and reading can throw; any failure here just leaves
        // body null.
        val body = runCatching { response.errorBody()?.string() }.getOrNull()
        // A non-JSON body, a non-object or a missing message field throws inside runCatching and
        // falls through to the next choice.
        val message = runCatching {
            JsonParser.parseString(body).asJsonObject.get("message").asString
        }.getOrNull()
            ?: response.message().takeIf { it.isNotEmpty() && !response.isSuccessful }
            ?: context.getString(R.string.something_went_wrong)
        return Error(response.code(), message)
    }

    fun parseException(throwable: Throwable): Error {
        val message = when (throwable) {
            is ConnectException, is UnknownHostException -> "Please check your internet connection"
            is SocketTimeoutException -> "The server took too long to answer, please try again"
            else -> context.getString(R.string.something_went_wrong)
        }
        return Error(null, message)
    }
}
