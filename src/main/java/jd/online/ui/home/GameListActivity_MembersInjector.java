/*
 * Injects a GameListActivity's mPrefUtils through Dagger's MembersInjector; each injectMembers
 * call takes one value from the stored PrefUtils provider and passes it to the static
 * injectMPrefUtils.
 */
package jd.online.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class GameListActivity_MembersInjector implements MembersInjector<GameListActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public GameListActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<GameListActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new GameListActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(GameListActivity instance) {
    // No caching happens here, and get() runs once per injection, so any sharing of PrefUtils
    // comes from the provider's scoping.
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(GameListActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
