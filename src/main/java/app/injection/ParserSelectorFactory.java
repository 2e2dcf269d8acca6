/*
 * Creates a ParserSelector from scope, sessionProvider and apiProvider providers. get resolves all
 * three on every call and passes them to newInstance in the order scope, sessionProvider,
 * apiProvider. That order matches the ParserSelector constructor call and differs from
 * ApiClientFactory, where apiProvider precedes sessionProvider. Each call returns a new object.
 */
package app.injection;

import app.layout.DomainMapper;

import app.api.ApiService;

import app.inject.Provider;

import kotlinx.coroutines.h0_2;

import app.di.Factory;

public final class ParserSelectorFactory implements Factory<ParserSelector> {
  private final Provider<h0_2> scope;

  private final Provider<DomainMapper> sessionProvider;

  private final Provider<ApiService> apiProvider;

  public ParserSelectorFactory(Provider<h0_2> scope,
      Provider<DomainMapper> sessionProvider, Provider<ApiService> apiProvider) {
    this.scope = scope;
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
  }

  public static ParserSelectorFactory create(Provider<h0_2> scope,
      Provider<DomainMapper> sessionProvider, Provider<ApiService> apiProvider) {
    return new ParserSelectorFactory(scope, sessionProvider, apiProvider);
  }

  public static ParserSelector newInstance(h0_2 scope,
      DomainMapper sessionProvider, ApiService apiProvider) {
    return new ParserSelector(scope, sessionProvider, apiProvider);
  }

  @Override
  public ParserSelector get() {
    return newInstance(scope.get(), sessionProvider.get(), apiProvider.get());
  }
}
