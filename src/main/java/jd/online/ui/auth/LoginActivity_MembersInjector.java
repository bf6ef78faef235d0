/*
 * Fills the mPrefUtils field of a LoginActivity. injectMembers takes a PrefUtils from the provider
 * at call time and passes it to the static injectMPrefUtils, which writes the field directly. That
 * direct write requires the field to be non-private, and injecting again overwrites it.
 */
package jd.online.ui.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public LoginActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new LoginActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(LoginActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
