/*
 * Stateless factory that gives Dagger a new NetworkService on each get call.
 */
package hop.dep.gryp.trow.repo.remote.firebase;

import dagger.internal.Factory;

public final class NetworkService_Factory implements Factory<NetworkService> {
  @Override
  public NetworkService get() {
    return newInstance();
  }

  public static NetworkService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkService newInstance() {
    return new NetworkService();
  }

  /**
   * This holder class is initialized once, on the first create call, so every caller shares one
   * lazily built factory.
   */
  private static final class InstanceHolder {
    private static final NetworkService_Factory INSTANCE = new NetworkService_Factory();
  }
}
