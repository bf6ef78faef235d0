/*
 * Fills the mPrefUtils field of a NewMpinActivity. injectMembers takes a PrefUtils from the
 * provider at call time and passes it to the static injectMPrefUtils, which writes the field
 * directly. That direct write requires the field to be non-private, and injecting again overwrites
 * it.
 */
package jd.online.ui.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class NewMpinActivity_MembersInjector implements MembersInjector<NewMpinActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public NewMpinActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<NewMpinActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new NewMpinActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(NewMpinActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(NewMpinActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
