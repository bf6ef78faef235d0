/*
 * The kinds of toast that callers pass to showToast with each message.
 */
package jd.online.utils

enum class ToastType { Success, Error, Warning }
