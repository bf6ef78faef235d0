/*
 * Provides a QuizActivity with PrefUtils by asking the stored provider for a value whenever
 * injectMembers runs and writing it through the static setter.
 */
package jd.online.ui.quiz;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class QuizActivity_MembersInjector implements MembersInjector<QuizActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public QuizActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<QuizActivity> create(Provider<PrefUtils> mPrefUtilsProvider) {
    return new QuizActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(QuizActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * Assigns straight to QuizActivity.mPrefUtils, which must therefore not be declared private.
   */
  public static void injectMPrefUtils(QuizActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
