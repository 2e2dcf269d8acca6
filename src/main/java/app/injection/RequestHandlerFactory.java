/*
 * Assembles a RequestHandler from five providers: the four used by ApiClientFactory plus a
 * TimingsRepository held as cacheProvider. create only stores the providers. get resolves every
 * one of them each time and passes the values to newInstance, which constructs a new
 * RequestHandler, so each caller of get receives its own instance.
 */
package app.injection;

import app.data.TimingsRepository;

import app.layout.DomainMapper;

import app.api.ApiService;

import app.inject.Provider;

import kotlinx.coroutines.h0_2;

import app.di.Factory;

public final class RequestHandlerFactory implements Factory<RequestHandler> {
  private final Provider<h0_2> scope;

  private final Provider<ApiService> apiProvider;

  private final Provider<DomainMapper> sessionProvider;

  private final Provider<SessionStore> settings;

  private final Provider<TimingsRepository> cacheProvider;

  public RequestHandlerFactory(Provider<h0_2> scope,
      Provider<ApiService> apiProvider, Provider<DomainMapper> sessionProvider,
      Provider<SessionStore> settings, Provider<TimingsRepository> cacheProvider) {
    this.scope = scope;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.settings = settings;
    this.cacheProvider = cacheProvider;
  }

  public static RequestHandlerFactory create(Provider<h0_2> scope,
      Provider<ApiService> apiProvider, Provider<DomainMapper> sessionProvider,
      Provider<SessionStore> settings, Provider<TimingsRepository> cacheProvider) {
    return new RequestHandlerFactory(scope, apiProvider, sessionProvider, settings, cacheProvider);
  }

  /**
   * The TimingsRepository goes last, after settings, matching the order of the RequestHandler
   * constructor call below.
   */
  public static RequestHandler newInstance(h0_2 scope, ApiService apiProvider,
      DomainMapper sessionProvider, SessionStore settings, TimingsRepository cacheProvider) {
    return new RequestHandler(scope, apiProvider, sessionProvider, settings, cacheProvider);
  }

  /**
   * All five providers are invoked on every call, including repeated ones, and no value is kept
   * between calls.
   */
  @Override
  public RequestHandler get() {
    return newInstance(scope.get(), apiProvider.get(), sessionProvider.get(), settings.get(), cacheProvider.get());
  }
}
