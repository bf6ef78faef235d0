/*
 * Supplies a GameRateActivity with its PrefUtils: the provider given to the constructor or create
 * is asked once per injectMembers call, and the value goes to the static setter.
 */
package jd.online.ui.misc;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class GameRateActivity_MembersInjector implements MembersInjector<GameRateActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public GameRateActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<GameRateActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new GameRateActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(GameRateActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * Writes straight into GameRateActivity.mPrefUtils, which therefore must not be made private.
   */
  public static void injectMPrefUtils(GameRateActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
