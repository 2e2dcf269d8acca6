/*
 * Produces a ConfigHolder from a single ApiService provider. get resolves the provider and
 * delegates to newInstance, which constructs a new ConfigHolder on every call, so no instance is
 * shared between callers.
 */
package app.injection;

import app.api.ApiService;

import app.inject.Provider;

import app.di.Factory;

public final class ConfigFactory implements Factory<ConfigHolder> {
  private final Provider<ApiService> apiProvider;

  public ConfigFactory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static ConfigFactory create(Provider<ApiService> apiProvider) {
    return new ConfigFactory(apiProvider);
  }

  public static ConfigHolder newInstance(ApiService apiProvider) {
    return new ConfigHolder(apiProvider);
  }

  @Override
  public ConfigHolder get() {
    return newInstance(apiProvider.get());
  }
}
