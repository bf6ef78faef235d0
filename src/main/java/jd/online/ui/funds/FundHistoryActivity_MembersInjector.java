/*
 * Injects a FundHistoryActivity's mPrefUtils field through Dagger's MembersInjector; the
 * constructor or create stores one PrefUtils provider, and each injectMembers call reads it once
 * and hands the value to injectMPrefUtils.
 */
package jd.online.ui.funds;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class FundHistoryActivity_MembersInjector implements MembersInjector<FundHistoryActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public FundHistoryActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<FundHistoryActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new FundHistoryActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(FundHistoryActivity instance) {
    // Whether separate activities share one PrefUtils depends on how the provider is scoped, since
    // this line asks it anew each time.
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(FundHistoryActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
