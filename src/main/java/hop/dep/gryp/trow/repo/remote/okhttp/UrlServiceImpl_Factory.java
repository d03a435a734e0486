/*
 * Stateless factory that gives Dagger a new UrlServiceImpl on each get call.
 */
package hop.dep.gryp.trow.repo.remote.okhttp;

import dagger.internal.Factory;

public final class UrlServiceImpl_Factory implements Factory<UrlServiceImpl> {
  @Override
  public UrlServiceImpl get() {
    return newInstance();
  }

  public static UrlServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UrlServiceImpl newInstance() {
    return new UrlServiceImpl();
  }

  /**
   * This holder is loaded only when create first runs, and it builds the single shared factory
   * once.
   */
  private static final class InstanceHolder {
    private static final UrlServiceImpl_Factory INSTANCE = new UrlServiceImpl_Factory();
  }
}
