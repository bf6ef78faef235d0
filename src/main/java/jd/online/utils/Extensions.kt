/*
 * Small Context helpers shared by the screens: toasts, string lookup, and launching other apps to
 * chat, dial, browse or share. Each launch goes through startOutside, which turns a missing
 * handler into an error toast instead of a crash. The JvmName functions take the Context as a
 * plain argument and forward to the extension form. Without the rename, both forms would compile
 * to the same JVM signature and clash.
 */
package jd.online.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.annotation.StringRes
import jd.online.app.App
import jd.online.utils.resource.PrefUtils

/**
 * The type is accepted for every call form but only a plain toast is shown.
 */
fun Context.showToast(message: String?, type: ToastType) {
    // A null message shows as an empty toast rather than failing.
    Toast.makeText(this, message.orEmpty(), Toast.LENGTH_SHORT).show()
}

@JvmName("showToastFor")
fun showToast(activity: Context, message: String?, type: ToastType) =
    activity.showToast(message, type)

/**
 * Reads through the application instance, so it works outside any activity.
 */
fun Int.asString(): String = App.instance.getString(this)

fun Context.asString(@StringRes id: Int): String = getString(id)

// A missing app for the intent shows a toast instead of crashing
private fun Context.startOutside(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showToast("No app found to open this", ToastType.Error)
    }
}

/**
 * Opens a chat with the admin's WhatsApp number from the stored admin details.
 */
fun Context.openWhatsapp(mPrefUtils: PrefUtils) {
    // With no stored admin details, the number is empty but the link is still opened.
    val number = mPrefUtils.getAdminDetails()?.whatsapp_number.orEmpty()
    startOutside(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$number")))
}

@JvmName("openWhatsappFor")
fun openWhatsapp(activity: Context, sharedPrefUtils: PrefUtils) =
    activity.openWhatsapp(sharedPrefUtils)

/**
 * Opens the dialer with the admin's mobile number, or the WhatsApp number when isWhatsapp is true.
 */
fun Context.openCallApp(mPrefUtils: PrefUtils, isWhatsapp: Boolean = false) {
    val admin = mPrefUtils.getAdminDetails()
    val number = if (isWhatsapp) admin?.whatsapp_number else admin?.mobile
    // ACTION_DIAL only opens the dialer with the number filled in and places no call itself. A
    // missing number opens it empty.
    startOutside(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${number.orEmpty()}")))
}

@JvmName("openCallAppFor")
fun openCallApp(activity: Context, mPrefUtils: PrefUtils, isWhatsapp: Boolean) =
    activity.openCallApp(mPrefUtils, isWhatsapp)

/**
 * Starts the browser from activity; context shows the toast when no app can open the url.
 */
fun openLinkInBrowser(activity: Activity, context: Context, url: String) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        context.showToast("No app found to open this", ToastType.Error)
    }
}

fun shareText(activity: Activity, text: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // The chooser has no title. startOutside covers the case where no app can handle it.
    activity.startOutside(Intent.createChooser(intent, null))
}

fun Context.vibratePhone() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // A fixed 200 ms buzz at the default strength; VibrationEffect needs API 26 or later.
    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
}

@JvmName("vibratePhoneFor")
fun vibratePhone(context: Context) = context.vibratePhone()
