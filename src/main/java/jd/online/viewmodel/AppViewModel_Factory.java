/*
 * Supplies AppViewModel instances to Dagger. Each get() asks the held provider for an
 * AppRepository at that moment and builds a new view model from it.
 */
package jd.online.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import jd.online.repository.AppRepository;

public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<AppRepository> repositoryProvider;

  public AppViewModel_Factory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppViewModel get() {
    // The repository is resolved on every call, not when the factory is made, so its lifetime
    // follows whatever scope the provider carries.
    return newInstance(repositoryProvider.get());
  }

  public static AppViewModel_Factory create(Provider<AppRepository> repositoryProvider) {
    return new AppViewModel_Factory(repositoryProvider);
  }

  public static AppViewModel newInstance(AppRepository repository) {
    return new AppViewModel(repository);
  }
}
