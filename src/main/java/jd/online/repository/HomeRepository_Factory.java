/*
 * Creates a HomeRepository by calling its constructor directly with an Api and a ResponseHandler
 * taken from the providers, in that order, on each get(). No module sits in between, and a
 * constructor cannot yield null, so no null check is made.
 */
package jd.online.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jd.online.api.Api;
import jd.online.utils.resource.ResponseHandler;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<Api> apiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public HomeRepository_Factory(Provider<Api> apiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.apiProvider = apiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public HomeRepository get() {
    return newInstance(apiProvider.get(), responseHandlerProvider.get());
  }

  public static HomeRepository_Factory create(Provider<Api> apiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new HomeRepository_Factory(apiProvider, responseHandlerProvider);
  }

  public static HomeRepository newInstance(Api api, ResponseHandler responseHandler) {
    // Each call builds a new HomeRepository; any sharing of instances has to come from the caller.
    return new HomeRepository(api, responseHandler);
  }
}
