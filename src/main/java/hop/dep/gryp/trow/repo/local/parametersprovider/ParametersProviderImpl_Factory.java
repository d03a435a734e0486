/*
 * Builds a ParametersProviderImpl for Dagger: each get call pulls a Context from the held provider
 * and passes it to newInstance, so every call yields a new object.
 */
package hop.dep.gryp.trow.repo.local.parametersprovider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParametersProviderImpl_Factory implements Factory<ParametersProviderImpl> {
  private final Provider<Context> contextProvider;

  public ParametersProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ParametersProviderImpl get() {
    // The Context is fetched at call time, not at construction, so the provider decides whether
    // one Context is shared.
    return newInstance(contextProvider.get());
  }

  public static ParametersProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new ParametersProviderImpl_Factory(contextProvider);
  }

  public static ParametersProviderImpl newInstance(Context context) {
    return new ParametersProviderImpl(context);
  }
}
