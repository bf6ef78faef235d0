/*
 * Supplies an Api to the object graph. get() takes a PrefUtils from its provider on every call and
 * passes it, with the stored NetworkModule, to the module's provideAPIService. Whether repeated
 * calls share one Api depends on that module method and on any scoping wrapped around this
 * factory.
 */
package jd.online.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jd.online.api.Api;
import jd.online.utils.resource.PrefUtils;

public final class NetworkModule_ProvideAPIServiceFactory implements Factory<Api> {
  private final NetworkModule module;

  private final Provider<PrefUtils> prefUtilsProvider;

  public NetworkModule_ProvideAPIServiceFactory(NetworkModule module,
      Provider<PrefUtils> prefUtilsProvider) {
    this.module = module;
    this.prefUtilsProvider = prefUtilsProvider;
  }

  @Override
  public Api get() {
    return provideAPIService(module, prefUtilsProvider.get());
  }

  public static NetworkModule_ProvideAPIServiceFactory create(NetworkModule module,
      Provider<PrefUtils> prefUtilsProvider) {
    return new NetworkModule_ProvideAPIServiceFactory(module, prefUtilsProvider);
  }

  public static Api provideAPIService(NetworkModule instance, PrefUtils prefUtils) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here, so
    // a null never reaches a field that asks for Api.
    return Preconditions.checkNotNullFromProvides(instance.provideAPIService(prefUtils));
  }
}
