/*
 * Fills App's mPrefUtils field during injection, taking the value from the supplied provider.
 */
package jd.online.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public App_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<App> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new App_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // The provider is read here on each injectMembers call, not when the injector is built.
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectMPrefUtils(App instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
