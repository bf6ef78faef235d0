/*
 * Hilt module that builds the single Retrofit Api used by the repositories. It uses a default
 * OkHttpClient and Gson to turn replies into the data classes.
 */
package jd.online.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import jd.online.api.Api
import jd.online.utils.Constants
import jd.online.utils.resource.PrefUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    @Provides
    @Singleton
    fun provideAPIService(prefUtils: PrefUtils): Api {
        // Every Api path is resolved against BASE_URL, which Retrofit requires to end in a slash.
        return Retrofit.Builder()
            .baseUrl(Constants.UrlsAndPaths.BASE_URL)
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
    }
}
