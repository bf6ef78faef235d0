/*
 * Gives a HomeActivity its mPrefUtils through Dagger's MembersInjector: a PrefUtils provider saved
 * at construction is queried in injectMembers, and injectMPrefUtils writes the value.
 */
package jd.online.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public HomeActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new HomeActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(HomeActivity instance, PrefUtils mPrefUtils) {
    // The value is assigned without any check, so a null PrefUtils ends up in the field as is.
    instance.mPrefUtils = mPrefUtils;
  }
}
