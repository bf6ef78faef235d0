/*
 * Creates an AppRepository by calling its constructor directly with an Api and a ResponseHandler
 * taken from the providers, in that order, on each get(). No module sits in between, and a
 * constructor cannot yield null, so no null check is made.
 */
package jd.online.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jd.online.api.Api;
import jd.online.utils.resource.ResponseHandler;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<Api> apiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public AppRepository_Factory(Provider<Api> apiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.apiProvider = apiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public AppRepository get() {
    return newInstance(apiProvider.get(), responseHandlerProvider.get());
  }

  public static AppRepository_Factory create(Provider<Api> apiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new AppRepository_Factory(apiProvider, responseHandlerProvider);
  }

  public static AppRepository newInstance(Api api, ResponseHandler responseHandler) {
    // Each call builds a new AppRepository; any sharing of instances has to come from the caller.
    return new AppRepository(api, responseHandler);
  }
}
