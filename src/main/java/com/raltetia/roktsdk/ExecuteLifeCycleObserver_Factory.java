/*
 * Creates ExecuteLifeCycleObserver objects from five dependencies: an Android Context, an
 * ApplicationStateRepository, a PartnerDataInfo and two Lifecycle objects. The constructor and
 * create only store the five providers. get() resolves each one in declaration order and passes
 * the results to newInstance, which calls the observer's constructor with the same argument order.
 */
package com.raltetia.roktsdk;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import inject.Provider;

import daggerinternal.Factory;

public final class ExecuteLifeCycleObserver_Factory implements Factory<ExecuteLifeCycleObserver> {
  private final Provider<android.content.Context> contextProvider;

  private final Provider<ApplicationStateRepository>
      applicationStateRepositoryProvider;

  private final Provider<PartnerDataInfo> partnerInfoProvider;

  /**
   * This field and lifecycleProvider share the type Provider<Lifecycle>, so only their position in
   * the constructor and create keeps them apart. A call with the two arguments swapped still
   * compiles, so their order must be checked by hand.
   */
  private final Provider<Lifecycle> processLifecycleProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ExecuteLifeCycleObserver_Factory(
      Provider<android.content.Context> contextProvider,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<PartnerDataInfo> partnerInfoProvider,
      Provider<Lifecycle> processLifecycleProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.contextProvider = contextProvider;
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
    this.partnerInfoProvider = partnerInfoProvider;
    this.processLifecycleProvider = processLifecycleProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public ExecuteLifeCycleObserver get() {
    // Every get() call resolves all five providers again and builds a new observer. The arguments
    // follow the constructor's parameter order, so any reordering there must be mirrored here and
    // in newInstance.
    return newInstance(
        contextProvider.get(),
        applicationStateRepositoryProvider.get(),
        partnerInfoProvider.get(),
        processLifecycleProvider.get(),
        lifecycleProvider.get());
  }

  public static ExecuteLifeCycleObserver_Factory create(
      Provider<android.content.Context> contextProvider,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<PartnerDataInfo> partnerInfoProvider,
      Provider<Lifecycle> processLifecycleProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new ExecuteLifeCycleObserver_Factory(
        contextProvider,
        applicationStateRepositoryProvider,
        partnerInfoProvider,
        processLifecycleProvider,
        lifecycleProvider);
  }

  public static ExecuteLifeCycleObserver newInstance(
      Context context,
      ApplicationStateRepository applicationStateRepository,
      PartnerDataInfo partnerInfo,
      Lifecycle processLifecycle,
      Lifecycle lifecycle) {
    return new ExecuteLifeCycleObserver(
        context, applicationStateRepository, partnerInfo, processLifecycle, lifecycle);
  }
}
