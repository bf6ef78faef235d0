/*
 * Creates an AuthRepository by calling its constructor directly with an Api and a ResponseHandler
 * taken from the providers, in that order, on each get(). No module sits in between, and a
 * constructor cannot yield null, so no null check is made.
 */
package jd.online.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jd.online.api.Api;
import jd.online.utils.resource.ResponseHandler;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<Api> apiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public AuthRepository_Factory(Provider<Api> apiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.apiProvider = apiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public AuthRepository get() {
    return newInstance(apiProvider.get(), responseHandlerProvider.get());
  }

  public static AuthRepository_Factory create(Provider<Api> apiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new AuthRepository_Factory(apiProvider, responseHandlerProvider);
  }

  public static AuthRepository newInstance(Api api, ResponseHandler responseHandler) {
    // Each call builds a new AuthRepository; any sharing of instances has to come from the caller.
    return new AuthRepository(api, responseHandler);
  }
}
