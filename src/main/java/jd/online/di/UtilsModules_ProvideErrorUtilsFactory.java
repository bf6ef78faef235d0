/*
 * Produces an ErrorUtils by taking a Context from its provider on each get() and passing it to the
 * stored UtilsModule's provideErrorUtils. The static methods allow the same call without a factory
 * instance.
 */
package jd.online.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jd.online.utils.error.ErrorUtils;

public final class UtilsModules_ProvideErrorUtilsFactory implements Factory<ErrorUtils> {
  private final UtilsModules module;

  private final Provider<Context> contextProvider;

  public UtilsModules_ProvideErrorUtilsFactory(UtilsModules module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorUtils get() {
    return provideErrorUtils(module, contextProvider.get());
  }

  public static UtilsModules_ProvideErrorUtilsFactory create(UtilsModules module,
      Provider<Context> contextProvider) {
    return new UtilsModules_ProvideErrorUtilsFactory(module, contextProvider);
  }

  public static ErrorUtils provideErrorUtils(UtilsModules instance, Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorUtils(context));
  }
}
