/*
 * Application class that Hilt sets up; it exposes itself through a static instance and holds the
 * injected PrefUtils.
 */
package jd.online.app

import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import jd.online.utils.resource.PrefUtils

@HiltAndroidApp
class App : Hilt_App() {

    /**
     * Hilt fills this during super.onCreate(), so it can't be read before that call returns.
     */
    @Inject
    lateinit var mPrefUtils: PrefUtils

    override fun onCreate() {
        // Set first, so Int.asString() works from anything started below
        instance = this
        super.onCreate()
    }

    companion object {
        /**
         * Set at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }
}
