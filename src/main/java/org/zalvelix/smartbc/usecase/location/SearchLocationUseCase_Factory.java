/*
 * Builds SearchLocationUseCase from a location data source, a provider for the device-id sign-in
 * use case and an error interceptor. In this factory the sign-in dependency is passed as its
 * provider, while the data source and interceptor are resolved during get. Each get call returns a
 * new use case, and create wraps the same providers in a new factory.
 */
package org.zalvelix.smartbc.usecase.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase;

public final class SearchLocationUseCase_Factory implements Factory<SearchLocationUseCase> {
  private final Provider<LocationDataSource> dataSourceProvider;

  /**
   * This provider is passed on to the use case unresolved, so the sign-in use case is created only
   * when and as often as the search use case calls get on it.
   */
  private final Provider<SignInDeviceIdUseCase> signInDeviceIdUseCaseProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public SearchLocationUseCase_Factory(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<SignInDeviceIdUseCase> signInDeviceIdUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.signInDeviceIdUseCaseProvider = signInDeviceIdUseCaseProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public SearchLocationUseCase get() {
    // The middle argument is the provider itself rather than its value. A failure while building
    // the sign-in use case therefore surfaces later, inside the search use case, not during this
    // get call.
    return new SearchLocationUseCase(
        dataSourceProvider.get(), signInDeviceIdUseCaseProvider, errorInterceptorProvider.get());
  }

  public static Factory<SearchLocationUseCase> create(
      Provider<LocationDataSource> dataSourceProvider,
      Provider<SignInDeviceIdUseCase> signInDeviceIdUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new SearchLocationUseCase_Factory(
        dataSourceProvider, signInDeviceIdUseCaseProvider, errorInterceptorProvider);
  }
}
