/*
 * Builds a RouterHolder from a coroutine scope and an EventRepository. create wraps the two
 * providers, and get resolves both in that order and passes them to newInstance, which constructs
 * a fresh RouterHolder per call. newInstance can also be used directly with values already
 * resolved.
 */
package app.injection;

import app.data.EventRepository;

import app.inject.Provider;

import kotlinx.coroutines.h0_2;

import app.di.Factory;

public final class RouterFactory implements Factory<RouterHolder> {
  private final Provider<h0_2> scope;

  private final Provider<EventRepository> repository;

  public RouterFactory(Provider<h0_2> scope,
      Provider<EventRepository> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  public static RouterFactory create(Provider<h0_2> scope,
      Provider<EventRepository> repository) {
    return new RouterFactory(scope, repository);
  }

  public static RouterHolder newInstance(h0_2 scope, EventRepository repository) {
    return new RouterHolder(scope, repository);
  }

  @Override
  public RouterHolder get() {
    return newInstance(scope.get(), repository.get());
  }
}
