/*
 * Produces DeviceConfigurationProvider instances, each built around the ApplicationStateRepository
 * that the held provider returns at the moment get() is called.
 */
package com.raltetia.roktsdk;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeviceConfigurationProvider_Factory
    implements Factory<DeviceConfigurationProvider> {
  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  public DeviceConfigurationProvider_Factory(
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider) {
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
  }

  @Override
  public DeviceConfigurationProvider get() {
    return newInstance(applicationStateRepositoryProvider.get());
  }

  /**
   * create does the same thing as the public constructor. Neither calls the provider, so no
   * repository is resolved until get() runs.
   */
  public static DeviceConfigurationProvider_Factory create(
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider) {
    return new DeviceConfigurationProvider_Factory(applicationStateRepositoryProvider);
  }

  /**
   * Used by get(), and by callers that already hold a repository.
   */
  public static DeviceConfigurationProvider newInstance(
      ApplicationStateRepository applicationStateRepository) {
    return new DeviceConfigurationProvider(applicationStateRepository);
  }
}
