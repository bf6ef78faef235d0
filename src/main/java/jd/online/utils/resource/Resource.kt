/*
 * Pairs a Status with data or an error. The companion factories decide which field is filled for
 * each status.
 */
package jd.online.utils.resource

import jd.online.utils.error.Error

data class Resource<T>(val status: Status, val data: T?, val error: Error?) {
    companion object {

        fun <T> success(data: T): Resource<T> {
            return Resource(status = Status.SUCCESS, data, null)
        }

        fun <T> error(error: Error): Resource<T> {
            return Resource(status = Status.ERROR, null, error)
        }

        /**
         * Built the same way as error(), so only the status tells the two cases apart.
         */
        fun <T> exception(error: Error): Resource<T> {
            return Resource(status = Status.EXCEPTION, null, error)
        }

        fun <T> loading(): Resource<T> {
            // Carries neither data nor error.
            return Resource(status = Status.LOADING, null, null)
        }
    }
}
