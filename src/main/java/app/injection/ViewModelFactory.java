/*
 * Produces a ViewModelHolder from five providers: dispatcher, scope, EventRepository,
 * FontLifecycleObserver and SdkConfig. create only keeps the providers. get resolves each of them
 * on every call, in declaration order, and passes the values to newInstance, which constructs a
 * new ViewModelHolder, so nothing is shared between two get calls.
 */
package app.injection;

import app.data.EventRepository;

import app.inject.Provider;

import app.font.FontLifecycleObserver;

import kotlinx.coroutines.h0_2;
import kotlinx.coroutines.l0_2;

import app.di.Factory;

import app.sdk.SdkConfig;

public final class ViewModelFactory implements Factory<ViewModelHolder> {
  private final Provider<l0_2> dispatcher;

  private final Provider<h0_2> scope;

  private final Provider<EventRepository> repository;

  private final Provider<FontLifecycleObserver> client;

  private final Provider<SdkConfig> storage;

  public ViewModelFactory(Provider<l0_2> dispatcher, Provider<h0_2> scope,
      Provider<EventRepository> repository, Provider<FontLifecycleObserver> client,
      Provider<SdkConfig> storage) {
    this.dispatcher = dispatcher;
    this.scope = scope;
    this.repository = repository;
    this.client = client;
    this.storage = storage;
  }

  public static ViewModelFactory create(Provider<l0_2> dispatcher,
      Provider<h0_2> scope, Provider<EventRepository> repository,
      Provider<FontLifecycleObserver> client, Provider<SdkConfig> storage) {
    return new ViewModelFactory(dispatcher, scope, repository, client, storage);
  }

  /**
   * Parameter order mirrors the ViewModelHolder constructor call: dispatcher comes before scope,
   * and the SdkConfig, stored as storage, comes last.
   */
  public static ViewModelHolder newInstance(l0_2 dispatcher, h0_2 scope,
      EventRepository repository, FontLifecycleObserver client, SdkConfig storage) {
    return new ViewModelHolder(dispatcher, scope, repository, client, storage);
  }

  @Override
  public ViewModelHolder get() {
    return newInstance(dispatcher.get(), scope.get(), repository.get(), client.get(), storage.get());
  }
}
