/*
 * Supplies a PaymentActivity with its mPrefUtils via Dagger's MembersInjector: a stored PrefUtils
 * provider is queried in injectMembers, and the static injectMPrefUtils writes the result into the
 * activity.
 */
package jd.online.ui.funds;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public PaymentActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<PaymentActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new PaymentActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(PaymentActivity instance, PrefUtils mPrefUtils) {
    // A direct field write, so mPrefUtils has to be reachable from this package; a null argument
    // is stored as is.
    instance.mPrefUtils = mPrefUtils;
  }
}
