/*
 * Builds a HomeRepository through the RepositoryModule. get() first takes an Api from its provider
 * and then a ResponseHandler, and passes both to the module's provideHomeRepository. The static
 * create and provideHomeRepository methods let a caller either build this factory from providers
 * or call the module directly with values it already holds.
 */
package jd.online.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jd.online.api.Api;
import jd.online.repository.HomeRepository;
import jd.online.utils.resource.ResponseHandler;

public final class RepositoryModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
  private final RepositoryModule module;

  private final Provider<Api> apiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public RepositoryModule_ProvideHomeRepositoryFactory(RepositoryModule module,
      Provider<Api> apiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public HomeRepository get() {
    return provideHomeRepository(module, apiProvider.get(), responseHandlerProvider.get());
  }

  public static RepositoryModule_ProvideHomeRepositoryFactory create(RepositoryModule module,
      Provider<Api> apiProvider, Provider<ResponseHandler> responseHandlerProvider) {
    return new RepositoryModule_ProvideHomeRepositoryFactory(module, apiProvider, responseHandlerProvider);
  }

  public static HomeRepository provideHomeRepository(RepositoryModule instance, Api api,
      ResponseHandler responseHandler) {
    // A null from the module's method raises a NullPointerException here instead of being
    // returned. This means every HomeRepository that leaves this factory is non-null, whichever
    // entry point was used.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeRepository(api, responseHandler));
  }
}
