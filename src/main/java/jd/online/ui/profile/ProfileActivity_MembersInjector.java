/*
 * Fills a ProfileActivity's PrefUtils field: injectMembers requests a value from the provider held
 * since construction and forwards it to the static setter on every call.
 */
package jd.online.ui.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public ProfileActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new ProfileActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * Writes the field directly, so ProfileActivity.mPrefUtils has to stay non-private for this
   * class to compile.
   */
  public static void injectMPrefUtils(ProfileActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
