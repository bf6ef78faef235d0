/*
 * Sets a PassbookActivity's PrefUtils field from a provider stored at construction; each
 * injectMembers call takes one value from that provider and passes it to the static setter.
 */
package jd.online.ui.passbook;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class PassbookActivity_MembersInjector implements MembersInjector<PassbookActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public PassbookActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<PassbookActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new PassbookActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(PassbookActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * Direct assignment requires PassbookActivity.mPrefUtils to remain accessible from this class,
   * that is, not private.
   */
  public static void injectMPrefUtils(PassbookActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
