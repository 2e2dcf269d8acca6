/*
 * Creates InitRequestHandler objects from an InitRepository, a DiagnosticRepository, a FontManager
 * and the SDK config. get() resolves the four providers and passes their values, in that order, to
 * the handler's constructor via newInstance.
 */
package com.raltetia.roktsdk;

import inject.Provider;

import daggerinternal.Factory;

import app.data.DiagnosticRepository;
import app.data.InitRepository;

import config.SdkConfig;

public final class InitRequestHandler_Factory implements Factory<InitRequestHandler> {
  private final Provider<InitRepository> roktInitRepositoryProvider;

  private final Provider<DiagnosticRepository> diagnosticRepositoryProvider;

  /**
   * The FontManager also comes from a provider. Depending on how this provider is wired, each
   * handler build can also trigger a FontManager build with its own eight dependencies.
   */
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<SdkConfig> roktSdkConfigProvider;

  public InitRequestHandler_Factory(
      Provider<InitRepository> roktInitRepositoryProvider,
      Provider<DiagnosticRepository> diagnosticRepositoryProvider,
      Provider<FontManager> fontManagerProvider,
      Provider<SdkConfig> roktSdkConfigProvider) {
    this.roktInitRepositoryProvider = roktInitRepositoryProvider;
    this.diagnosticRepositoryProvider = diagnosticRepositoryProvider;
    this.fontManagerProvider = fontManagerProvider;
    this.roktSdkConfigProvider = roktSdkConfigProvider;
  }

  @Override
  public InitRequestHandler get() {
    // Nothing is cached here: every call yields a new handler built from freshly requested
    // dependencies.
    return newInstance(
        roktInitRepositoryProvider.get(),
        diagnosticRepositoryProvider.get(),
        fontManagerProvider.get(),
        roktSdkConfigProvider.get());
  }

  public static InitRequestHandler_Factory create(
      Provider<InitRepository> roktInitRepositoryProvider,
      Provider<DiagnosticRepository> diagnosticRepositoryProvider,
      Provider<FontManager> fontManagerProvider,
      Provider<SdkConfig> roktSdkConfigProvider) {
    return new InitRequestHandler_Factory(
        roktInitRepositoryProvider,
        diagnosticRepositoryProvider,
        fontManagerProvider,
        roktSdkConfigProvider);
  }

  /**
   * Lets code that already holds the four values build a handler without any providers.
   */
  public static InitRequestHandler newInstance(
      InitRepository roktInitRepository,
      DiagnosticRepository diagnosticRepository,
      FontManager fontManager,
      SdkConfig roktSdkConfig) {
    return new InitRequestHandler(
        roktInitRepository, diagnosticRepository, fontManager, roktSdkConfig);
  }
}
