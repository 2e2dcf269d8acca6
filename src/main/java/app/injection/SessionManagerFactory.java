/*
 * Supplies DiagnosticCoroutineScope objects built from a scope, a DiagnosticRepository, a
 * dispatcher and a FontLifecycleObserver. get resolves the four providers each time and hands them
 * to newInstance, which constructs a new DiagnosticCoroutineScope per call.
 */
package app.injection;

import app.data.DiagnosticRepository;

import app.inject.Provider;

import app.font.FontLifecycleObserver;

import kotlinx.coroutines.h0_2;
import kotlinx.coroutines.l0_2;

import app.di.Factory;

public final class SessionManagerFactory implements Factory<DiagnosticCoroutineScope> {
  private final Provider<h0_2> scope;

  private final Provider<DiagnosticRepository> repository;

  private final Provider<l0_2> dispatcher;

  private final Provider<FontLifecycleObserver> client;

  public SessionManagerFactory(Provider<h0_2> scope,
      Provider<DiagnosticRepository> repository, Provider<l0_2> dispatcher,
      Provider<FontLifecycleObserver> client) {
    this.scope = scope;
    this.repository = repository;
    this.dispatcher = dispatcher;
    this.client = client;
  }

  public static SessionManagerFactory create(Provider<h0_2> scope,
      Provider<DiagnosticRepository> repository, Provider<l0_2> dispatcher,
      Provider<FontLifecycleObserver> client) {
    return new SessionManagerFactory(scope, repository, dispatcher, client);
  }

  /**
   * The order here is scope, repository, dispatcher, client. Scope comes first, unlike
   * CoordinatorFactory and ViewModelFactory where the dispatcher leads, so each factory's argument
   * list has to be kept aligned with its own constructor.
   */
  public static DiagnosticCoroutineScope newInstance(h0_2 scope,
      DiagnosticRepository repository, l0_2 dispatcher, FontLifecycleObserver client) {
    return new DiagnosticCoroutineScope(scope, repository, dispatcher, client);
  }

  @Override
  public DiagnosticCoroutineScope get() {
    return newInstance(scope.get(), repository.get(), dispatcher.get(), client.get());
  }
}
