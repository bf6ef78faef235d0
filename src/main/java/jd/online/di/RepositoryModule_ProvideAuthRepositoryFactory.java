/*
 * Builds an AuthRepository through the RepositoryModule. get() first takes an Api from its
 * provider and then a ResponseHandler, and hands both to the module's provideAuthRepository. The
 * static create and provideAuthRepository methods let a caller either build this factory from
 * providers or call the module directly with values it already holds.
 */
package jd.online.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jd.online.api.Api;
import jd.online.repository.AuthRepository;
import jd.online.utils.resource.ResponseHandler;

public final class RepositoryModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final RepositoryModule module;

  private final Provider<Api> apiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public RepositoryModule_ProvideAuthRepositoryFactory(RepositoryModule module,
      Provider<Api> apiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public AuthRepository get() {
    return provideAuthRepository(module, apiProvider.get(), responseHandlerProvider.get());
  }

  public static RepositoryModule_ProvideAuthRepositoryFactory create(RepositoryModule module,
      Provider<Api> apiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    return new RepositoryModule_ProvideAuthRepositoryFactory(module, apiProvider, responseHandlerProvider);
  }

  public static AuthRepository provideAuthRepository(RepositoryModule instance, Api api,
      ResponseHandler responseHandler) {
    // A null from the module's method raises a NullPointerException here instead of being
    // returned. This means every AuthRepository that leaves this factory is non-null, whichever
    // entry point was used.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(api, responseHandler));
  }
}
