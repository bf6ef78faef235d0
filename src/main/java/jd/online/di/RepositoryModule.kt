/*
 * Gives Dagger one AuthRepository and one HomeRepository per component, each built from the same
 * injected Api and ResponseHandler.
 */
package jd.online.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import jd.online.api.Api
import jd.online.repository.AuthRepository
import jd.online.repository.HomeRepository
import jd.online.utils.resource.ResponseHandler

@Module
class RepositoryModule {
    /**
     * Dagger supplies both arguments from its other bindings.
     */
    @Provides
    @Singleton
    fun provideAuthRepository(api: Api, responseHandler: ResponseHandler): AuthRepository {
        return AuthRepository(api, responseHandler)
    }

    @Provides
    @Singleton
    fun provideHomeRepository(api: Api, responseHandler: ResponseHandler): HomeRepository {
        return HomeRepository(api, responseHandler)
    }

}
