/*
 * Fills a NotificationActivity's mPrefUtils through Dagger's MembersInjector: create or the
 * constructor keeps one PrefUtils provider, and injectMembers reads it and hands the result to the
 * static injectMPrefUtils.
 */
package jd.online.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public NotificationActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<PrefUtils> mPrefUtilsProvider) {
    return new NotificationActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * Static, so it can set the field from a PrefUtils already held, with no injector instance; the
   * direct write needs the field visible from this package.
   */
  public static void injectMPrefUtils(NotificationActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
