/*
 * Fills the dependency fields of an already constructed RoktInternalImplementation. The injector
 * stores twelve providers. injectMembers asks each one for a value and assigns it through a static
 * per-field method, which sets the coroutine scope, five repositories, the lifecycle observer, the
 * init handler, two dispatchers, the SDK config and the device configuration. Until injectMembers
 * runs, those fields hold whatever the instance started with.
 */
package com.raltetia.roktsdk;

import inject.Provider;

import dagger.MembersInjector;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import app.data.DiagnosticRepository;
import app.data.EventRepository;
import app.data.LayoutRepository;
import app.data.TimingsRepository;

import config.SdkConfig;

public final class RoktInternalImplementation_MembersInjector implements
    MembersInjector<RoktInternalImplementation> {
  /**
   * The coroutine scope is resolved afresh on every injectMembers call, so two instances share one
   * scope only if this provider returns the same object.
   */
  private final Provider<CoroutineScope> roktCoroutineApplicationScopeProvider;

  private final Provider<LayoutRepository> roktLayoutRepositoryProvider;

  private final Provider<InitRequestHandler> initRequestHandlerProvider;

  private final Provider<ActivityLifeCycleObserver> activityLifeCycleObserverProvider;

  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  private final Provider<EventRepository> roktEventRepositoryProvider;

  private final Provider<DiagnosticRepository> roktDiagnosticRepositoryProvider;

  private final Provider<TimingsRepository> timingsRepositoryProvider;

  /**
   * This field and ioDispatcherProvider have the same type, so only their positions in the
   * constructor and create keep the main and IO dispatchers apart. A swapped pair still compiles,
   * so the order must be checked by hand.
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<SdkConfig> roktSdkConfigProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix, yet it still holds a provider. The
   * DeviceConfigurationProvider itself is only obtained inside injectMembers.
   */
  private final Provider<DeviceConfigurationProvider> deviceConfigurationProvider;

  public RoktInternalImplementation_MembersInjector(
      Provider<CoroutineScope> roktCoroutineApplicationScopeProvider,
      Provider<LayoutRepository> roktLayoutRepositoryProvider,
      Provider<InitRequestHandler> initRequestHandlerProvider,
      Provider<ActivityLifeCycleObserver> activityLifeCycleObserverProvider,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<EventRepository> roktEventRepositoryProvider,
      Provider<DiagnosticRepository> roktDiagnosticRepositoryProvider,
      Provider<TimingsRepository> timingsRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SdkConfig> roktSdkConfigProvider,
      Provider<DeviceConfigurationProvider> deviceConfigurationProvider) {
    // Only stores the providers; no dependency is created or validated during construction.
    this.roktCoroutineApplicationScopeProvider = roktCoroutineApplicationScopeProvider;
    this.roktLayoutRepositoryProvider = roktLayoutRepositoryProvider;
    this.initRequestHandlerProvider = initRequestHandlerProvider;
    this.activityLifeCycleObserverProvider = activityLifeCycleObserverProvider;
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
    this.roktEventRepositoryProvider = roktEventRepositoryProvider;
    this.roktDiagnosticRepositoryProvider = roktDiagnosticRepositoryProvider;
    this.timingsRepositoryProvider = timingsRepositoryProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.roktSdkConfigProvider = roktSdkConfigProvider;
    this.deviceConfigurationProvider = deviceConfigurationProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, taking the same twelve providers
   * in the same order as the public constructor. Nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<RoktInternalImplementation> create(
      Provider<CoroutineScope> roktCoroutineApplicationScopeProvider,
      Provider<LayoutRepository> roktLayoutRepositoryProvider,
      Provider<InitRequestHandler> initRequestHandlerProvider,
      Provider<ActivityLifeCycleObserver> activityLifeCycleObserverProvider,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<EventRepository> roktEventRepositoryProvider,
      Provider<DiagnosticRepository> roktDiagnosticRepositoryProvider,
      Provider<TimingsRepository> timingsRepositoryProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SdkConfig> roktSdkConfigProvider,
      Provider<DeviceConfigurationProvider> deviceConfigurationProvider) {
    return new RoktInternalImplementation_MembersInjector(
        roktCoroutineApplicationScopeProvider,
        roktLayoutRepositoryProvider,
        initRequestHandlerProvider,
        activityLifeCycleObserverProvider,
        applicationStateRepositoryProvider,
        roktEventRepositoryProvider,
        roktDiagnosticRepositoryProvider,
        timingsRepositoryProvider,
        mainDispatcherProvider,
        ioDispatcherProvider,
        roktSdkConfigProvider,
        deviceConfigurationProvider);
  }

  /**
   * Resolves one value per provider and assigns it, in field declaration order. If any provider
   * throws, the earlier fields are already set and the later ones are left as they were, so a
   * failed injection can leave the instance partly filled.
   */
  @Override
  public void injectMembers(RoktInternalImplementation instance) {
    // Calling injectMembers again on the same instance overwrites every field with whatever the
    // providers return on that call.
    injectRoktCoroutineApplicationScope(instance, roktCoroutineApplicationScopeProvider.get());
    injectRoktLayoutRepository(instance, roktLayoutRepositoryProvider.get());
    injectInitRequestHandler(instance, initRequestHandlerProvider.get());
    injectActivityLifeCycleObserver(instance, activityLifeCycleObserverProvider.get());
    injectApplicationStateRepository(instance, applicationStateRepositoryProvider.get());
    injectRoktEventRepository(instance, roktEventRepositoryProvider.get());
    injectRoktDiagnosticRepository(instance, roktDiagnosticRepositoryProvider.get());
    injectTimingsRepository(instance, timingsRepositoryProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectRoktSdkConfig(instance, roktSdkConfigProvider.get());
    injectDeviceConfigurationProvider(instance, deviceConfigurationProvider.get());
  }

  /**
   * Each static inject method writes one field directly, so the matching field on
   * RoktInternalImplementation must be non-private and visible from this package. Each method can
   * also be called on its own to set or replace a single dependency.
   */
  public static void injectRoktCoroutineApplicationScope(RoktInternalImplementation instance,
      CoroutineScope roktCoroutineApplicationScope) {
    instance.roktCoroutineApplicationScope = roktCoroutineApplicationScope;
  }

  public static void injectRoktLayoutRepository(RoktInternalImplementation instance,
      LayoutRepository roktLayoutRepository) {
    instance.roktLayoutRepository = roktLayoutRepository;
  }

  public static void injectInitRequestHandler(RoktInternalImplementation instance,
      InitRequestHandler initRequestHandler) {
    instance.initRequestHandler = initRequestHandler;
  }

  public static void injectActivityLifeCycleObserver(RoktInternalImplementation instance,
      ActivityLifeCycleObserver activityLifeCycleObserver) {
    instance.activityLifeCycleObserver = activityLifeCycleObserver;
  }

  public static void injectApplicationStateRepository(RoktInternalImplementation instance,
      ApplicationStateRepository applicationStateRepository) {
    instance.applicationStateRepository = applicationStateRepository;
  }

  public static void injectRoktEventRepository(RoktInternalImplementation instance,
      EventRepository roktEventRepository) {
    instance.roktEventRepository = roktEventRepository;
  }

  public static void injectRoktDiagnosticRepository(RoktInternalImplementation instance,
      DiagnosticRepository roktDiagnosticRepository) {
    instance.roktDiagnosticRepository = roktDiagnosticRepository;
  }

  public static void injectTimingsRepository(RoktInternalImplementation instance,
      TimingsRepository timingsRepository) {
    instance.timingsRepository = timingsRepository;
  }

  /**
   * Writes mainDispatcher. Its parameter type matches injectIoDispatcher's, so the compiler cannot
   * catch a dispatcher passed to the wrong method.
   */
  public static void injectMainDispatcher(RoktInternalImplementation instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  public static void injectIoDispatcher(RoktInternalImplementation instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectRoktSdkConfig(RoktInternalImplementation instance,
      SdkConfig roktSdkConfig) {
    instance.roktSdkConfig = roktSdkConfig;
  }

  /**
   * This is the last step in injectMembers' sequence, so this field is still unset if any earlier
   * provider threw.
   */
  public static void injectDeviceConfigurationProvider(RoktInternalImplementation instance,
      DeviceConfigurationProvider deviceConfigurationProvider) {
    instance.deviceConfigurationProvider = deviceConfigurationProvider;
  }
}
