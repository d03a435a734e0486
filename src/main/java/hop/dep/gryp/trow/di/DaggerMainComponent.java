/*
 * Wires the object graph by hand. The Context given to the factory feeds the storage and parameter
 * providers. These, together with the remote-config and HTTP services, build a Repo. A Repo
 * provider then feeds one cached MainViewModelFactory, which inject places into MainActivity's
 * fields.
 */
package hop.dep.gryp.trow.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import hop.dep.gryp.trow.repo.Repo;
import hop.dep.gryp.trow.repo.local.parametersprovider.ParametersProviderImpl;
import hop.dep.gryp.trow.repo.local.parametersprovider.ParametersProviderImpl_Factory;
import hop.dep.gryp.trow.repo.local.storage.StorageImpl;
import hop.dep.gryp.trow.repo.local.storage.StorageImpl_Factory;
import hop.dep.gryp.trow.repo.remote.firebase.NetworkService_Factory;
import hop.dep.gryp.trow.repo.remote.okhttp.UrlServiceImpl_Factory;
import hop.dep.gryp.trow.ui.MainActivity;
import hop.dep.gryp.trow.ui.MainActivity_MembersInjector;
import hop.dep.gryp.trow.ui.MainViewModelFactory;
import hop.dep.gryp.trow.ui.MainViewModelFactory_Factory;

import javax.inject.Provider;

public final class DaggerMainComponent {
  private DaggerMainComponent() {
  }

  public static MainComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements MainComponent.Factory {
    @Override
    public MainComponent create(Context context) {
      return new MainComponentImpl(context);
    }
  }

  private static final class MainComponentImpl implements MainComponent {
    private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

    private MainComponentImpl(Context context) {
      Provider<Context> contextProvider = InstanceFactory.create(context);
      Provider<StorageImpl> storageImplProvider = StorageImpl_Factory.create(contextProvider);
      Provider<ParametersProviderImpl> parametersProviderImplProvider =
          ParametersProviderImpl_Factory.create(contextProvider);
      // Unscoped: each get() builds a new Repo and asks every provider for its object again, so
      // nothing here holds on to a Repo between calls.
      Provider<Repo> repoProvider = () -> new Repo(storageImplProvider.get(),
          parametersProviderImplProvider.get(), NetworkService_Factory.create().get(),
          UrlServiceImpl_Factory.create().get());
      // DoubleCheck keeps the first factory it creates, so every inject on this component receives
      // that same instance.
      this.mainViewModelFactoryProvider =
          DoubleCheck.provider(MainViewModelFactory_Factory.create(repoProvider));
    }

    @Override
    public void inject(MainActivity activity) {
      // Fills the activity's injected members from the cached provider.
      MainActivity_MembersInjector.create(mainViewModelFactoryProvider).injectMembers(activity);
    }
  }
}
