// Stand-in for the OneSignal push SDK (a push service, not rebuilt here): no device registers,
// so no permission is granted and the subscription id is a local one.
package com.onesignal

import android.content.Context

object OneSignal {

    private var appId: String? = null

    val isInitialized: Boolean
        get() = appId != null

    fun initWithContext(context: Context, appId: String) {
        this.appId = appId
    }

    object Notifications {
        /**
         * Ignores fallbackToSettings and shows no prompt, whereas the SDK may ask the user or open
         * settings.
         */
        suspend fun requestPermission(fallbackToSettings: Boolean): Boolean = false
    }

    object User {
        val pushSubscription = PushSubscription()
    }

    class PushSubscription internal constructor() {
        // Stable for one app id; "" before initWithContext
        val id: String
            get() = OneSignal.appId?.let { "local-" + Integer.toHexString(it.hashCode()) } ?: ""
    }
}
