/*
 * Sets the mPrefUtils field of a WithdrawFundActivity through Dagger's MembersInjector: the held
 * PrefUtils provider is read in injectMembers, and injectMPrefUtils performs the assignment.
 */
package jd.online.ui.funds;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class WithdrawFundActivity_MembersInjector implements MembersInjector<WithdrawFundActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public WithdrawFundActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<WithdrawFundActivity> create(
      Provider<PrefUtils> mPrefUtilsProvider) {
    return new WithdrawFundActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(WithdrawFundActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * Static, so a PrefUtils already in hand can be written to the field with no provider; the
   * assignment reaches the field directly, which must therefore be visible in this package.
   */
  public static void injectMPrefUtils(WithdrawFundActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
