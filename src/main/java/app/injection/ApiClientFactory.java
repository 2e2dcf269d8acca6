/*
 * Builds a DiagnosticRepositoryImpl from four providers. create stores them, and each get call
 * resolves scope, apiProvider, sessionProvider and settings in that order and passes the values to
 * newInstance, which constructs a new instance. newInstance can also be called directly when the
 * four dependencies are already at hand, bypassing the providers.
 */
package app.injection;

import app.layout.DomainMapper;

import app.api.ApiService;

import app.inject.Provider;

import kotlinx.coroutines.h0_2;

import app.di.Factory;

public final class ApiClientFactory implements Factory<DiagnosticRepositoryImpl> {
  private final Provider<h0_2> scope;

  private final Provider<ApiService> apiProvider;

  private final Provider<DomainMapper> sessionProvider;

  private final Provider<SessionStore> settings;

  public ApiClientFactory(Provider<h0_2> scope, Provider<ApiService> apiProvider,
      Provider<DomainMapper> sessionProvider, Provider<SessionStore> settings) {
    this.scope = scope;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.settings = settings;
  }

  public static ApiClientFactory create(Provider<h0_2> scope,
      Provider<ApiService> apiProvider, Provider<DomainMapper> sessionProvider,
      Provider<SessionStore> settings) {
    return new ApiClientFactory(scope, apiProvider, sessionProvider, settings);
  }

  public static DiagnosticRepositoryImpl newInstance(h0_2 scope, ApiService apiProvider,
      DomainMapper sessionProvider, SessionStore settings) {
    return new DiagnosticRepositoryImpl(scope, apiProvider, sessionProvider, settings);
  }

  /**
   * Nothing is cached here, so two get calls yield two separate objects.
   */
  @Override
  public DiagnosticRepositoryImpl get() {
    return newInstance(scope.get(), apiProvider.get(), sessionProvider.get(), settings.get());
  }
}
