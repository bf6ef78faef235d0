/*
 * Fills the mPrefUtils field of a ChangePasswordActivity. injectMembers takes a PrefUtils from the
 * provider at call time and passes it to the static injectMPrefUtils, which writes the field
 * directly. That direct write requires the field to be non-private, and calling injectMembers
 * again overwrites the earlier value.
 */
package jd.online.ui.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public ChangePasswordActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<PrefUtils> mPrefUtilsProvider) {
    return new ChangePasswordActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(ChangePasswordActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
