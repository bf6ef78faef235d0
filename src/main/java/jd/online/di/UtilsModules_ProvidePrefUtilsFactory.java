/*
 * Produces a PrefUtils from SharedPreferences. get() takes the preferences from its provider on
 * each call and passes them to the stored UtilsModule's providePrefUtils. The static methods allow
 * the same call without a factory instance. The PrefUtils from this factory also feeds the Api
 * factory and the activity field injectors.
 */
package jd.online.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jd.online.utils.resource.PrefUtils;

public final class UtilsModules_ProvidePrefUtilsFactory implements Factory<PrefUtils> {
  private final UtilsModules module;

  private final Provider<SharedPreferences> preferencesProvider;

  public UtilsModules_ProvidePrefUtilsFactory(UtilsModules module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PrefUtils get() {
    return providePrefUtils(module, preferencesProvider.get());
  }

  public static UtilsModules_ProvidePrefUtilsFactory create(UtilsModules module,
      Provider<SharedPreferences> preferencesProvider) {
    return new UtilsModules_ProvidePrefUtilsFactory(module, preferencesProvider);
  }

  public static PrefUtils providePrefUtils(UtilsModules instance, SharedPreferences preferences) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.providePrefUtils(preferences));
  }
}
