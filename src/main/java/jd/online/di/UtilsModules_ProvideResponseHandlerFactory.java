/*
 * Produces a ResponseHandler from a Context and an ErrorUtils. get() takes the Context first and
 * then the ErrorUtils from their providers on every call, and passes both to the stored
 * UtilsModule's provideResponseHandler. The ErrorUtils provider may itself ask for a Context, so
 * one get() can resolve the Context more than once.
 */
package jd.online.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jd.online.utils.error.ErrorUtils;
import jd.online.utils.resource.ResponseHandler;

public final class UtilsModules_ProvideResponseHandlerFactory implements Factory<ResponseHandler> {
  private final UtilsModules module;

  private final Provider<Context> contextProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  public UtilsModules_ProvideResponseHandlerFactory(UtilsModules module,
      Provider<Context> contextProvider, Provider<ErrorUtils> errorUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  @Override
  public ResponseHandler get() {
    return provideResponseHandler(module, contextProvider.get(), errorUtilsProvider.get());
  }

  public static UtilsModules_ProvideResponseHandlerFactory create(UtilsModules module,
      Provider<Context> contextProvider, Provider<ErrorUtils> errorUtilsProvider) {
    return new UtilsModules_ProvideResponseHandlerFactory(module, contextProvider, errorUtilsProvider);
  }

  public static ResponseHandler provideResponseHandler(UtilsModules instance, Context context,
      ErrorUtils errorUtils) {
    // A null from the module raises a NullPointerException here, which keeps the repositories that
    // take a ResponseHandler from receiving null.
    return Preconditions.checkNotNullFromProvides(instance.provideResponseHandler(context, errorUtils));
  }
}
