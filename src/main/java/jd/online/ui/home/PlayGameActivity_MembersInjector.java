/*
 * Injects the mPrefUtils field of a PlayGameActivity through Dagger's MembersInjector, taking one
 * value from the stored PrefUtils provider per injectMembers call and assigning it in
 * injectMPrefUtils.
 */
package jd.online.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class PlayGameActivity_MembersInjector implements MembersInjector<PlayGameActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public PlayGameActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<PlayGameActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new PlayGameActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(PlayGameActivity instance) {
    // get() runs on every injection, so a repeated call overwrites the field with whatever the
    // provider returns then.
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  public static void injectMPrefUtils(PlayGameActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
