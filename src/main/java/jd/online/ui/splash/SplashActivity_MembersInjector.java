/*
 * Sets the PrefUtils field of a SplashActivity: injectMembers gets a value from the provider kept
 * since construction on each call and hands it to the static setter.
 */
package jd.online.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public SplashActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new SplashActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * Assigns directly, so SplashActivity.mPrefUtils must remain accessible here, not private.
   */
  public static void injectMPrefUtils(SplashActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
