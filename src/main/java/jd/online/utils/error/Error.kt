package jd.online.utils.error

/**
 * errorCode is the HTTP code when the server answered, null when the call itself failed.
 */
data class Error(val errorCode: Int? = null, val errorMessage: String? = null)
