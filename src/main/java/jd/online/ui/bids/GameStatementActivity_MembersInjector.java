/*
 * Fills the mPrefUtils field of a GameStatementActivity through Dagger's MembersInjector: the
 * injector keeps a PrefUtils provider, and injectMembers asks it for a value and passes that value
 * to the static injectMPrefUtils, which does the assignment.
 */
package jd.online.ui.bids;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class GameStatementActivity_MembersInjector implements MembersInjector<GameStatementActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public GameStatementActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<GameStatementActivity> create(
      Provider<PrefUtils> mPrefUtilsProvider) {
    return new GameStatementActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(GameStatementActivity instance) {
    // get() is called again on every injection, and no value is cached here.
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(GameStatementActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
