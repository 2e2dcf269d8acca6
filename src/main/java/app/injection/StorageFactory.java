/*
 * Creates a SessionStore from a CacheProvider and an SdkConfig, the latter held in a field named
 * storage. get resolves both providers and passes them to newInstance, which constructs a new
 * SessionStore each call. Other factories in this package receive SessionStore through a provider.
 */
package app.injection;

import app.inject.Provider;

import app.di.Factory;

import app.sdk.SdkConfig;

import app.cache.CacheProvider;

public final class StorageFactory implements Factory<SessionStore> {
  private final Provider<CacheProvider> cacheProvider;

  private final Provider<SdkConfig> storage;

  public StorageFactory(Provider<CacheProvider> cacheProvider,
      Provider<SdkConfig> storage) {
    this.cacheProvider = cacheProvider;
    this.storage = storage;
  }

  public static StorageFactory create(Provider<CacheProvider> cacheProvider,
      Provider<SdkConfig> storage) {
    return new StorageFactory(cacheProvider, storage);
  }

  public static SessionStore newInstance(CacheProvider cacheProvider, SdkConfig storage) {
    return new SessionStore(cacheProvider, storage);
  }

  @Override
  public SessionStore get() {
    return newInstance(cacheProvider.get(), storage.get());
  }
}
