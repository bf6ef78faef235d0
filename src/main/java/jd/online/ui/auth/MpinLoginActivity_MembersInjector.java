/*
 * Fills the mPrefUtils field of a MpinLoginActivity. injectMembers takes a PrefUtils from the
 * provider at call time and passes it to the static injectMPrefUtils, which writes the field
 * directly. That direct write requires the field to be non-private, and injecting again overwrites
 * it.
 */
package jd.online.ui.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class MpinLoginActivity_MembersInjector implements MembersInjector<MpinLoginActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public MpinLoginActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<MpinLoginActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new MpinLoginActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(MpinLoginActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(MpinLoginActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
