/*
 * Hilt module providing app-wide singletons: the private SharedPreferences file, the PrefUtils
 * wrapper over it, ErrorUtils, and the ResponseHandler that the repositories use to call the Api.
 */
package jd.online.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import jd.online.utils.error.ErrorUtils
import jd.online.utils.resource.PrefUtils
import jd.online.utils.resource.ResponseHandler

@Module
@InstallIn(SingletonComponent::class)
class UtilsModules {

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        // MODE_PRIVATE keeps the file readable only by this app; changing the file name would
        // start from empty preferences.
        return context.getSharedPreferences("jd_online_prefs", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun providePrefUtils(preferences: SharedPreferences): PrefUtils {
        return PrefUtils(preferences)
    }

    @Provides
    @Singleton
    fun provideErrorUtils(@ApplicationContext context: Context): ErrorUtils {
        return ErrorUtils(context)
    }

    @Provides
    @Singleton
    fun provideResponseHandler(
        @ApplicationContext context: Context,
        errorUtils: ErrorUtils
    ): ResponseHandler {
        // ResponseHandler receives the same singleton ErrorUtils, so both share one instance.
        return ResponseHandler(context, errorUtils)
    }
}
