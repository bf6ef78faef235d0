/*
 * Fills the mPrefUtils field of a QrPaymentActivity through Dagger's MembersInjector, pulling one
 * value from the stored PrefUtils provider per injectMembers call and assigning it with the static
 * injectMPrefUtils.
 */
package jd.online.ui.funds;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class QrPaymentActivity_MembersInjector implements MembersInjector<QrPaymentActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public QrPaymentActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<QrPaymentActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new QrPaymentActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(QrPaymentActivity instance) {
    // The provider is read on every call, so injecting the same activity twice replaces the field
    // with a fresh get() result.
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(QrPaymentActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
