/*
 * Builds MainViewModelFactory objects for Dagger: get takes a Repo from the held provider and
 * passes it to the constructor through newInstance.
 */
package hop.dep.gryp.trow.ui;

import dagger.internal.Factory;

import hop.dep.gryp.trow.repo.Repo;

import javax.inject.Provider;

public final class MainViewModelFactory_Factory implements Factory<MainViewModelFactory> {
  private final Provider<Repo> repoProvider;

  public MainViewModelFactory_Factory(Provider<Repo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public MainViewModelFactory get() {
    return newInstance(repoProvider.get());
  }

  public static MainViewModelFactory_Factory create(Provider<Repo> repoProvider) {
    return new MainViewModelFactory_Factory(repoProvider);
  }

  /**
   * Usable without a provider when a Repo is already at hand. Each call builds a new factory.
   */
  public static MainViewModelFactory newInstance(Repo repo) {
    return new MainViewModelFactory(repo);
  }
}
