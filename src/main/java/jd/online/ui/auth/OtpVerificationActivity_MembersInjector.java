/*
 * Fills the mPrefUtils field of an OtpVerificationActivity. injectMembers takes a PrefUtils from
 * the provider at call time and passes it to the static injectMPrefUtils, which writes the field
 * directly. That direct write requires the field to be non-private, and calling injectMembers
 * again overwrites the earlier value.
 */
package jd.online.ui.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class OtpVerificationActivity_MembersInjector implements MembersInjector<OtpVerificationActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public OtpVerificationActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<OtpVerificationActivity> create(
      Provider<PrefUtils> mPrefUtilsProvider) {
    return new OtpVerificationActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(OtpVerificationActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(OtpVerificationActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
