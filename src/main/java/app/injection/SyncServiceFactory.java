/*
 * Builds a SyncService from a coroutine scope, an ApiService, a CacheProvider and an SdkConfig.
 * create stores the four providers, and get resolves them in that order and forwards the values to
 * newInstance, which constructs a new SyncService on each call. It uses the same CacheProvider and
 * SdkConfig types that StorageFactory combines into a SessionStore, but takes them directly rather
 * than through a SessionStore.
 */
package app.injection;

import app.api.ApiService;

import app.inject.Provider;

import kotlinx.coroutines.h0_2;

import app.di.Factory;

import app.sdk.SdkConfig;

import app.cache.CacheProvider;

public final class SyncServiceFactory implements Factory<SyncService> {
  private final Provider<h0_2> scope;

  private final Provider<ApiService> apiProvider;

  private final Provider<CacheProvider> cacheProvider;

  private final Provider<SdkConfig> storage;

  public SyncServiceFactory(Provider<h0_2> scope, Provider<ApiService> apiProvider,
      Provider<CacheProvider> cacheProvider, Provider<SdkConfig> storage) {
    this.scope = scope;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.storage = storage;
  }

  public static SyncServiceFactory create(Provider<h0_2> scope,
      Provider<ApiService> apiProvider, Provider<CacheProvider> cacheProvider,
      Provider<SdkConfig> storage) {
    return new SyncServiceFactory(scope, apiProvider, cacheProvider, storage);
  }

  public static SyncService newInstance(h0_2 scope, ApiService apiProvider,
      CacheProvider cacheProvider, SdkConfig storage) {
    return new SyncService(scope, apiProvider, cacheProvider, storage);
  }

  @Override
  public SyncService get() {
    return newInstance(scope.get(), apiProvider.get(), cacheProvider.get(), storage.get());
  }
}
