/*
 * Supplies ApplicationStateRepository instances. get() fetches a String-keyed map of
 * RoktEventListener values from the held provider and passes it straight to the repository
 * constructor through newInstance.
 */
package com.raltetia.roktsdk;

import javax.inject.Provider;

import java.util.Map;

import dagger.internal.Factory;

public final class ApplicationStateRepository_Factory implements Factory<ApplicationStateRepository> {
  private final Provider<Map<String, RoktEventListener>> roktEventListenersProvider;

  public ApplicationStateRepository_Factory(
      Provider<Map<String, RoktEventListener>> roktEventListenersProvider) {
    this.roktEventListenersProvider = roktEventListenersProvider;
  }

  @Override
  public ApplicationStateRepository get() {
    return newInstance(roktEventListenersProvider.get());
  }

  public static ApplicationStateRepository_Factory create(
      Provider<Map<String, RoktEventListener>> roktEventListenersProvider) {
    return new ApplicationStateRepository_Factory(roktEventListenersProvider);
  }

  /**
   * Callers that already hold the listener map can build a repository here without a provider. The
   * map reaches the constructor as given and is not checked at this level.
   */
  public static ApplicationStateRepository newInstance(Map<String, RoktEventListener> map) {
    return new ApplicationStateRepository(map);
  }
}
