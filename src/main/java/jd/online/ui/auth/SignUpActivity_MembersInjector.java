/*
 * Fills the mPrefUtils field of a SignUpActivity. injectMembers takes a PrefUtils from the
 * provider at call time and passes it to the static injectMPrefUtils, which writes the field
 * directly. That direct write requires the field to be non-private, and injecting again overwrites
 * it.
 */
package jd.online.ui.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public SignUpActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<SignUpActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new SignUpActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(SignUpActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
