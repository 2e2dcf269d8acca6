/*
 * Provides, through the shared INSTANCE, a no-argument factory that builds a new Component with
 * its own new ComponentDependency on every invoke. No instance is cached here.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.payment;

import component.Component;
import component.ComponentDependency;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ComponentFactory extends Lambda<Component> implements Function0<Component> {
    public static final ComponentFactory INSTANCE = new ComponentFactory();

    ComponentFactory() {
        super(0);
    }

    @Override // Function0
    public final Component invoke() {
        return new Component(new ComponentDependency());
    }
}
