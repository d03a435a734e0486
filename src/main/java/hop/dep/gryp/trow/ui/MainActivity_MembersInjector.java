/*
 * Fills a MainActivity's viewModelFactory field. injectMembers asks the held provider for a
 * factory and passes it to the static setter, which can also be called directly.
 */
package hop.dep.gryp.trow.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainViewModelFactory> viewModelFactoryProvider;

  public MainActivity_MembersInjector(Provider<MainViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    return new MainActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      MainActivity instance, MainViewModelFactory viewModelFactory) {
    // Plain field assignment needs viewModelFactory to be non-private. Until this runs, the field
    // keeps its default value.
    instance.viewModelFactory = viewModelFactory;
  }
}
