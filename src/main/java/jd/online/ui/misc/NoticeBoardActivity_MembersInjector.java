/*
 * Gives a NoticeBoardActivity its PrefUtils: create wraps a provider, and injectMembers pulls a
 * value from it each time it runs and stores it through the static setter.
 */
package jd.online.ui.misc;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class NoticeBoardActivity_MembersInjector implements MembersInjector<NoticeBoardActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public NoticeBoardActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<NoticeBoardActivity> create(
      Provider<PrefUtils> mPrefUtilsProvider) {
    return new NoticeBoardActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(NoticeBoardActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * Sets the field without checks, so a null value is stored as is, and mPrefUtils in
   * NoticeBoardActivity must not be private.
   */
  public static void injectMPrefUtils(NoticeBoardActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
