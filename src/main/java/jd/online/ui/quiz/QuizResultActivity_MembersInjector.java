/*
 * Injects PrefUtils into a QuizResultActivity: the provider passed to create or the constructor is
 * queried on each injectMembers call, and its value is stored by the static setter.
 */
package jd.online.ui.quiz;

import dagger.MembersInjector;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class QuizResultActivity_MembersInjector implements MembersInjector<QuizResultActivity> {
  private final Provider<PrefUtils> mPrefUtilsProvider;

  public QuizResultActivity_MembersInjector(Provider<PrefUtils> mPrefUtilsProvider) {
    this.mPrefUtilsProvider = mPrefUtilsProvider;
  }

  public static MembersInjector<QuizResultActivity> create(
      Provider<PrefUtils> mPrefUtilsProvider) {
    return new QuizResultActivity_MembersInjector(mPrefUtilsProvider);
  }

  @Override
  public void injectMembers(QuizResultActivity instance) {
    injectMPrefUtils(instance, mPrefUtilsProvider.get());
  }

  /**
   * Plain field write with no null check, so QuizResultActivity.mPrefUtils must stay non-private
   * and takes whatever is passed.
   */
  public static void injectMPrefUtils(QuizResultActivity instance, PrefUtils mPrefUtils) {
    instance.mPrefUtils = mPrefUtils;
  }
}
