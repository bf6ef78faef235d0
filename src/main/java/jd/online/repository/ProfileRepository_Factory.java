/*
 * Creates a ProfileRepository by calling its constructor directly with an Api and a
 * ResponseHandler taken from the providers, in that order, on each get(). No module sits in
 * between, and a constructor cannot yield null, so no null check is made.
 */
package jd.online.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import jd.online.api.Api;
import jd.online.utils.resource.ResponseHandler;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<Api> apiProvider;

  private final Provider<ResponseHandler> responseHandlerProvider;

  public ProfileRepository_Factory(Provider<Api> apiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    this.apiProvider = apiProvider;
    this.responseHandlerProvider = responseHandlerProvider;
  }

  @Override
  public ProfileRepository get() {
    return newInstance(apiProvider.get(), responseHandlerProvider.get());
  }

  public static ProfileRepository_Factory create(Provider<Api> apiProvider,
      Provider<ResponseHandler> responseHandlerProvider) {
    return new ProfileRepository_Factory(apiProvider, responseHandlerProvider);
  }

  public static ProfileRepository newInstance(Api api, ResponseHandler responseHandler) {
    // Each call builds a new ProfileRepository; any sharing of instances has to come from the
    // caller.
    return new ProfileRepository(api, responseHandler);
  }
}
