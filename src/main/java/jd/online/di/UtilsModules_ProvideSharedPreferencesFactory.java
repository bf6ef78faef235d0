/*
 * Dagger factory that builds SharedPreferences by calling UtilsModules.provideSharedPreferences
 * with a Context from its provider. get() and the static helper share one path, so the null check
 * applies either way. create only stores the arguments; nothing is built until get() is called.
 */
package jd.online.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SharedPreferences from UtilsModules using an Android Context; the Context provider is
 * asked again on each get().
 */
public final class UtilsModules_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * The module instance whose provideSharedPreferences method does the work.
   */
  private final UtilsModules module;

  private final Provider<Context> contextProvider;

  public UtilsModules_ProvideSharedPreferencesFactory(UtilsModules module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here, so each call runs provideSharedPreferences again.
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static UtilsModules_ProvideSharedPreferencesFactory create(UtilsModules module,
      Provider<Context> contextProvider) {
    return new UtilsModules_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * The module method must not return null; a null result throws NullPointerException here.
   */
  public static SharedPreferences provideSharedPreferences(UtilsModules instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
