/*
 * Lists the four states a Resource can report.
 */
package jd.online.utils.resource

enum class Status {
    SUCCESS,
    ERROR,
    EXCEPTION,
    LOADING
}
