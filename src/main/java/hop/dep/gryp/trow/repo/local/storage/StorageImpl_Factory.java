/*
 * Supplies StorageImpl objects to Dagger: get takes a Context from the stored provider and hands
 * it to newInstance, which builds a new object on each call.
 */
package hop.dep.gryp.trow.repo.local.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageImpl_Factory implements Factory<StorageImpl> {
  private final Provider<Context> contextProvider;

  public StorageImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageImpl get() {
    return newInstance(contextProvider.get());
  }

  public static StorageImpl_Factory create(Provider<Context> contextProvider) {
    return new StorageImpl_Factory(contextProvider);
  }

  /**
   * Usable directly when a Context is already at hand, without any provider.
   */
  public static StorageImpl newInstance(Context context) {
    return new StorageImpl(context);
  }
}
