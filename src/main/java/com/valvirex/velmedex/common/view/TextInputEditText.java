/*
 * An edit text that tells accessibility services about its state and ties a main-thread coroutine
 * scope to a lifecycle. ViewExtensions.handleFocus gets the view and scope on each focus change.
 * setTextAndAnnounce and every ON_RESUME of the attached owner call announceState. The scope's job
 * is cancelled only when an owner set through setLifecycleOwner reaches ON_DESTROY. The field
 * reports no autofill type. It implements TextInputLayout.AccessibilityAware, which the enclosing
 * layout relies on when it casts its edit text.
 */
package com.valvirex.velmedex.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.valvirex.velmedex.common.extensions.ViewExtensions;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Represents a [TextInputEditText] view that accepts strings and can observe the lifecycle events.
 */
public final class TextInputEditText extends com.google.android.material.textfield.TextInputEditText implements TextInputLayout.AccessibilityAware {
    private LifecycleOwner lifecycleOwner;
    /**
     * A job with no parent; cancelling it cancels all coroutines started in the scope below.
     */
    private final Job job = JobKt.Job(null);
    /**
     * Main dispatcher plus the job, so focus-related coroutines run on the UI thread and share one
     * cancellation point.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));

    public TextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---------------------------------------------------------------------------------------------
    // Override Methods
    // ---------------------------------------------------------------------------------------------

    @Override
    public void announceState() {
        // Reached from setTextAndAnnounce, the resume observer and TextInputLayout.setError.
        ViewExtensions.announce(this);
    }

    @Override
    public int getAutofillType() {
        // Zero is View.AUTOFILL_TYPE_NONE, so the framework treats this field as not supporting
        // autofill.
        return 0;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Runs after the superclass has processed the change, for both focus gain and loss.
        ViewExtensions.handleFocus(this, this.scope);
    }

    // ---------------------------------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------------------------------

    public final void setTextAndAnnounce(CharSequence text) {
        // Setting the text first makes the announcement follow the new content.
        super.setText(text);
        announceState();
    }

    // ---------------------------------------------------------------------------------------------
    // Getter/Setter Methods
    // ---------------------------------------------------------------------------------------------

    public final LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Declared ahead so it can be assigned inside the second condition.
        Lifecycle lifecycle2;
        // Register and observe the lifecycle events
        Lifecycle lifecycle;
        // The lifecycle is fetched and null-checked in one expression, and nothing is registered
        // for a null owner.
        if (lifecycleOwner != null && (lifecycle = lifecycleOwner.getLifecycle()) != null) {
            lifecycle.addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public final void onDestroy() {
                    // Cancels the job on destroy, which ends coroutines still running in the
                    // scope.
                    JobKt.cancel(job, "Component Destroyed", null);
                }
            });
        }

        // Each call adds a further resume observer, and earlier ones stay registered.
        if (lifecycleOwner != null && (lifecycle2 = lifecycleOwner.getLifecycle()) != null) {
            lifecycle2.addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                public final void onResume() {
                    announceState();
                }
            });
        }

        // A null owner clears this field but does not detach observers that were already added.
        this.lifecycleOwner = lifecycleOwner;
    }

}
