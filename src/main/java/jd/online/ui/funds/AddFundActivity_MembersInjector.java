/*
 * Sets an AddFundActivity's mPrefUtils through Dagger's MembersInjector: the stored PrefUtils
 * provider is read in injectMembers, and the result goes to the static injectMPrefUtils for the
 * actual field write.
 */
package jd.online.ui.funds;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class AddFundActivity_MembersInjector implements MembersInjector<AddFundActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public AddFundActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<AddFundActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new AddFundActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(AddFundActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * Being static, it can set the field from an already held PrefUtils with no injector instance or
   * provider involved.
   */
  public static void injectMPrefUtils(AddFundActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
