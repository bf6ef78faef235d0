/*
 * Injects PrefUtils into a HowToPlayActivity by taking one value from the stored provider on each
 * injectMembers call and passing it to the static setter, which writes the field.
 */
package jd.online.ui.misc;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class HowToPlayActivity_MembersInjector implements MembersInjector<HowToPlayActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public HowToPlayActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<HowToPlayActivity> create(
      Provider<PrefUtils> mPrefUtilsProvider) {
    return new HowToPlayActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(HowToPlayActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * The direct field write needs HowToPlayActivity.mPrefUtils to stay non-private; a second call
   * simply overwrites the earlier value.
   */
  public static void injectMPrefUtils(HowToPlayActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
