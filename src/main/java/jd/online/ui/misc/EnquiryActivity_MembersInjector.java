/*
 * Fills the PrefUtils field of an EnquiryActivity: injectMembers asks the provider held since
 * construction for a value on each call and hands it to the static setter.
 */
package jd.online.ui.misc;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class EnquiryActivity_MembersInjector implements MembersInjector<EnquiryActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public EnquiryActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<EnquiryActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new EnquiryActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(EnquiryActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * Assigns the field directly, so EnquiryActivity.mPrefUtils must stay visible to this class and
   * not become private.
   */
  public static void injectMPrefUtils(EnquiryActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
