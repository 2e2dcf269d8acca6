/*
 * Holds a value for a fragment property and clears it when the fragment's view lifecycle reaches
 * onDestroy, so the value lasts only as long as one view. The constructor registers an observer on
 * the fragment lifecycle. Its b override watches the fragment's view-lifecycle-owner LiveData, and
 * for each non-null owner adds an onDestroy observer that nulls the value through assignValue.
 * Reads throw while the value is null, and writes reject null.
 */
package com.valvirex.velmedex.barclays.app.presentation.utils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.h_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class AutoClearedValue<T> implements ReadWriteProperty<Fragment, T> {
    private final Fragment fragment;
    private T value;

    public AutoClearedValue(final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        fragment.getLifecycle().addObserver(new h_2() {
            @Override
            public void b(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                LiveData viewLifecycleOwnerLiveData = AutoClearedValue.this.getFragment().getViewLifecycleOwnerLiveData();
                Fragment fragment = AutoClearedValue.this.getFragment();
                AutoClearedValue<T> value = AutoClearedValue.this;
                // The LiveData is observed with the fragment itself as owner, so this subscription
                // follows the fragment rather than any one view. Each new view owner that is
                // emitted gets its own destroy observer.
                viewLifecycleOwnerLiveData.observe(fragment, (Observer<LifecycleOwner>) lifecycleOwner -> observeLifecycleOwner(value, lifecycleOwner));
            }

            // Clears the held value when the fragment's view is destroyed
            private static final void observeLifecycleOwner(AutoClearedValue autoClearedValue, LifecycleOwner lifecycleOwner) {
                Intrinsics.checkNotNullParameter(autoClearedValue, "this$0");
                // A null owner, which the LiveData emits when there is no view, adds no observer.
                if (lifecycleOwner != null) {
                    Lifecycle lifecycle = lifecycleOwner.getLifecycle();
                    if (lifecycle != null) {
                        lifecycle.addObserver(new h_2() {
                            @Override
                            public void onDestroy(LifecycleOwner owner) {
                                Intrinsics.checkNotNullParameter(owner, "owner");
                                // From here on, getValue throws until setValue stores a value for
                                // the next view.
                                AutoClearedValue.assignValue(autoClearedValue, null);
                            }
                        });
                    }
                }
            }
        });
    }

    public final Fragment getFragment() {
        return this.fragment;
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Example: a value set while one view exists and read after that view is destroyed gives
        // null here, and so the exception below.
        T t = this.value;
        if (t != null) {
            return t;
        }
        throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
    }

    @Override
    public void setValue(Fragment thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Null is refused, so assignValue is the only way back to the empty state.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    /**
     * This is static so the anonymous observers can reset the private field; the Object argument
     * is not checked against T.
     */
    public static final void assignValue(AutoClearedValue autoClearedValue, Object value) {
        autoClearedValue.value = value;
    }
}
