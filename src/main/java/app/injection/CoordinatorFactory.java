/*
 * Builds an EventRepositoryImpl from six providers that create simply stores. Each get resolves
 * them in declaration order (dispatcher, scope, apiProvider, repository, sessionProvider,
 * settings) and forwards the values to newInstance, which constructs a new EventRepositoryImpl per
 * call. The static newInstance lets callers build one from values that are already resolved.
 */
package app.injection;

import app.data.DiagnosticRepository;

import app.layout.DomainMapper;

import app.api.ApiService;

import app.inject.Provider;

import kotlinx.coroutines.h0_2;
import kotlinx.coroutines.l0_2;

import app.di.Factory;

public final class CoordinatorFactory implements Factory<EventRepositoryImpl> {
  private final Provider<l0_2> dispatcher;

  private final Provider<h0_2> scope;

  private final Provider<ApiService> apiProvider;

  private final Provider<DiagnosticRepository> repository;

  private final Provider<DomainMapper> sessionProvider;

  private final Provider<SessionStore> settings;

  public CoordinatorFactory(Provider<l0_2> dispatcher, Provider<h0_2> scope,
      Provider<ApiService> apiProvider, Provider<DiagnosticRepository> repository,
      Provider<DomainMapper> sessionProvider, Provider<SessionStore> settings) {
    this.dispatcher = dispatcher;
    this.scope = scope;
    this.apiProvider = apiProvider;
    this.repository = repository;
    this.sessionProvider = sessionProvider;
    this.settings = settings;
  }

  public static CoordinatorFactory create(Provider<l0_2> dispatcher,
      Provider<h0_2> scope, Provider<ApiService> apiProvider,
      Provider<DiagnosticRepository> repository, Provider<DomainMapper> sessionProvider,
      Provider<SessionStore> settings) {
    return new CoordinatorFactory(dispatcher, scope, apiProvider, repository, sessionProvider, settings);
  }

  /**
   * Values reach the EventRepositoryImpl constructor in exactly this order. Here dispatcher (l0_2)
   * comes before scope (h0_2), unlike the scope-first factories in this package, so the list must
   * stay aligned with this constructor alone.
   */
  public static EventRepositoryImpl newInstance(l0_2 dispatcher,
      h0_2 scope, ApiService apiProvider, DiagnosticRepository repository,
      DomainMapper sessionProvider, SessionStore settings) {
    return new EventRepositoryImpl(dispatcher, scope, apiProvider, repository, sessionProvider, settings);
  }

  @Override
  public EventRepositoryImpl get() {
    return newInstance(dispatcher.get(), scope.get(), apiProvider.get(), repository.get(), sessionProvider.get(), settings.get());
  }
}
