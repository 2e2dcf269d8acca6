/*
 * Assembles FontManager objects from eight dependencies: a coroutine dispatcher, an
 * AppConfigProvider, an Arrangement, a WiCacheProvider, the SDK config, a FontRepository, a
 * FontFamilyStore and a DiagnosticRepository. The fields, constructor, create, get() and
 * newInstance all keep this same order. get() resolves each provider anew on every call and passes
 * the eight values by position to the FontManager constructor.
 */
package com.raltetia.roktsdk;

import inject.Provider;

import font.FontFamilyStore;

import kotlinx.coroutines.CoroutineDispatcher;

import daggerinternal.Factory;

import util.Arrangement;
import util.AppConfigProvider;
import util.WiCacheProvider;

import app.data.DiagnosticRepository;
import app.data.FontRepository;

import config.SdkConfig;

public final class FontManager_Factory implements Factory<FontManager> {
  /**
   * The dispatcher handed to FontManager is whatever the graph binds to this provider. This class
   * does not pick a thread pool itself.
   */
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Field names here do not always echo their types. This field holds AppConfigProvider values,
   * assetUtilProvider holds Arrangement values and timeProvider holds WiCacheProvider values, so
   * match arguments by type and position rather than by name.
   */
  private final Provider<AppConfigProvider> preferenceUtilProvider;

  private final Provider<Arrangement> assetUtilProvider;

  private final Provider<WiCacheProvider> timeProvider;

  private final Provider<SdkConfig> roktSdkConfigProvider;

  private final Provider<FontRepository> fontRepositoryProvider;

  private final Provider<FontFamilyStore> fontFamilyStoreProvider;

  private final Provider<DiagnosticRepository> diagnosticRepositoryProvider;

  public FontManager_Factory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider,
      Provider<AppConfigProvider> preferenceUtilProvider,
      Provider<Arrangement> assetUtilProvider,
      Provider<WiCacheProvider> timeProvider,
      Provider<SdkConfig> roktSdkConfigProvider,
      Provider<FontRepository> fontRepositoryProvider,
      Provider<FontFamilyStore> fontFamilyStoreProvider,
      Provider<DiagnosticRepository> diagnosticRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.assetUtilProvider = assetUtilProvider;
    this.timeProvider = timeProvider;
    this.roktSdkConfigProvider = roktSdkConfigProvider;
    this.fontRepositoryProvider = fontRepositoryProvider;
    this.fontFamilyStoreProvider = fontFamilyStoreProvider;
    this.diagnosticRepositoryProvider = diagnosticRepositoryProvider;
  }

  @Override
  public FontManager get() {
    // Resolves all eight providers on each call, left to right. A provider that throws stops the
    // build before FontManager is constructed, and an expensive provider is paid for every time.
    return newInstance(
        ioDispatcherProvider.get(),
        preferenceUtilProvider.get(),
        assetUtilProvider.get(),
        timeProvider.get(),
        roktSdkConfigProvider.get(),
        fontRepositoryProvider.get(),
        fontFamilyStoreProvider.get(),
        diagnosticRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor. It only stores the providers and resolves nothing until
   * get().
   */
  public static FontManager_Factory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> ioDispatcherProvider,
      Provider<AppConfigProvider> preferenceUtilProvider,
      Provider<Arrangement> assetUtilProvider,
      Provider<WiCacheProvider> timeProvider,
      Provider<SdkConfig> roktSdkConfigProvider,
      Provider<FontRepository> fontRepositoryProvider,
      Provider<FontFamilyStore> fontFamilyStoreProvider,
      Provider<DiagnosticRepository> diagnosticRepositoryProvider) {
    return new FontManager_Factory(
        ioDispatcherProvider,
        preferenceUtilProvider,
        assetUtilProvider,
        timeProvider,
        roktSdkConfigProvider,
        fontRepositoryProvider,
        fontFamilyStoreProvider,
        diagnosticRepositoryProvider);
  }

  /**
   * Builds a FontManager directly from already resolved values, with the parameters in the same
   * order as the fields above.
   */
  public static FontManager newInstance(
      CoroutineDispatcher ioDispatcher,
      AppConfigProvider preferenceUtil,
      Arrangement assetUtil,
      WiCacheProvider time,
      SdkConfig roktSdkConfig,
      FontRepository fontRepository,
      FontFamilyStore fontFamilyStore,
      DiagnosticRepository diagnosticRepository) {
    return new FontManager(
        ioDispatcher,
        preferenceUtil,
        assetUtil,
        time,
        roktSdkConfig,
        fontRepository,
        fontFamilyStore,
        diagnosticRepository);
  }
}
