/*
 * Wires an application-level object graph from one AppModule. The builder takes the module, and
 * the constructor stores it and runs initialize, which chains module factories into providers so
 * that each later provider receives the earlier ones it depends on. Most chained providers are
 * wrapped by SingleCheck.provider; context, preferences and storeProvider are not. The three
 * interface methods read from this graph. Two of them call get on a stored provider, while
 * getServiceComponentFactory rebuilds its PrefsStore through module newInstance calls on every
 * invocation instead of using storeProvider.
 */
package app.component;

import android.content.Context;
import android.content.SharedPreferences;

import app.inject.Provider;

import app.time.Clock;

import app.di.Preconditions;
import app.di.SingleCheck;

import okhttp3.OkHttpClient;

import app.sync.SyncManager;
import app.sync.SyncManagerFactory;

import app.store.Store;

import app.repository.Repository;

import app.prefs.PrefsStore;

import app.handler.SyncHandler;

import app.search.api.SearchBehaviorApi;

import app.module.ApiModule;
import app.module.AppModule;
import app.module.ClockModule;
import app.module.ConfigModule;
import app.module.ContextModule;
import app.module.OkHttpModule;
import app.module.RepositoryModule;
import app.module.ServiceModule;
import app.module.SharedPreferencesModule;
import app.module.StoreModule;
import app.module.SyncModule;

import app.client.ApiClient;

public final class AppComponent2 implements AppComponent {
  private Provider<Store> executorProvider;

  /**
   * Kept after construction because providePreferences and getServiceComponentFactory call the
   * module's newInstance methods with it directly.
   */
  private final AppModule appModule;

  private Provider<Context> context;

  private Provider<SharedPreferences> preferences;

  private Provider<PrefsStore> storeProvider;

  private Provider<SyncHandler> cacheProvider;

  private Provider<Repository> repositoryProvider;

  private Provider<OkHttpClient> httpClient;

  private Provider<Clock> jsonProvider;

  private Provider<ApiClient> loggerProvider;

  private Provider<SearchBehaviorApi> prefsStoreProvider;

  private Provider<SyncManager> syncManagerProvider;

  private AppComponent2(AppModule appModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds SharedPreferences straight from the module and feeds it the Context that
   * ContextModule.newInstance returns, so no provider field is involved.
   */
  private SharedPreferences providePreferences() {
    return SharedPreferencesModule.newInstance(appModule,ContextModule.newInstance(appModule));
  }

  /**
   * Assignment order matters because each create call reads the provider fields it is given at
   * that moment. A field used as an argument, such as storeProvider for repositoryProvider or
   * httpClient for loggerProvider, must be set earlier, or null would be captured instead. The raw
   * Provider casts let module factories be passed to SingleCheck.provider, hence the suppressed
   * unchecked warning.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    this.executorProvider = SingleCheck.provider((Provider) ConfigModule.create());
    this.context = ContextModule.create(appModuleParam);
    this.preferences = SharedPreferencesModule.create(appModuleParam,  context);
    this.storeProvider = StoreModule.create(appModuleParam,  preferences);
    this.cacheProvider = SingleCheck.provider((Provider) SyncModule.create(appModuleParam));
    this.repositoryProvider = SingleCheck.provider((Provider) RepositoryModule.create(storeProvider,  cacheProvider));
    this.httpClient = SingleCheck.provider((Provider) OkHttpModule.create(executorProvider,  repositoryProvider));
    this.jsonProvider = SingleCheck.provider((Provider) ClockModule.create());
    this.loggerProvider = SingleCheck.provider((Provider) ApiModule.create(httpClient,  jsonProvider,  storeProvider));
    this.prefsStoreProvider = SingleCheck.provider((Provider) ServiceModule.create(loggerProvider));
    this.syncManagerProvider = SingleCheck.provider((Provider) SyncManagerFactory.create(prefsStoreProvider,  jsonProvider));
  }

  @Override
  public SyncManager getActivityComponentFactory() {
    return syncManagerProvider.get();
  }

  @Override
  public PrefsStore getServiceComponentFactory() {
    return StoreModule.newInstance(appModule,providePreferences());
  }

  @Override
  public SyncHandler getViewModelComponentFactory() {
    return cacheProvider.get();
  }

  public static final class AppComponentBuilder {
    private AppModule appModule;

    private AppComponentBuilder() {
    }

    public AppComponentBuilder setAppModule(AppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponent2(appModule);
    }
  }
}
