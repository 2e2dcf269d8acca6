/*
 * An autocomplete field that tells accessibility services about its state and ties a main-thread
 * coroutine scope to a lifecycle. On each focus change, the view and its scope go to
 * ViewExtensions.handleFocus. setTextAndAnnounce and every ON_RESUME of the attached owner call
 * announceState, which hands off to ViewExtensions.announce. The job behind the scope is cancelled
 * only by the ON_DESTROY observer that setLifecycleOwner registers, so the owner must be set for
 * that cleanup to happen. The class implements TextInputLayout.AccessibilityAware so the enclosing
 * layout can trigger an announcement when its error changes.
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

public final class MaterialAutoCompleteTextView extends com.google.android.material.textfield.MaterialAutoCompleteTextView implements
        TextInputLayout.AccessibilityAware {
    private LifecycleOwner lifecycleOwner;
    /**
     * A job with no parent that backs the scope below; cancelling it cancels every coroutine
     * started in that scope.
     */
    private final Job job = JobKt.Job(null);
    /**
     * Coroutines launched here run on the main dispatcher, which view work requires, and are
     * children of the job.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---------------------------------------------------------------------------------------------
    // Override Methods
    // ---------------------------------------------------------------------------------------------

    @Override
    public void announceState() {
        // Called from setTextAndAnnounce, from the ON_RESUME observer and from
        // TextInputLayout.setError.
        ViewExtensions.announce(this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The framework handling runs first, and the extension runs after it on every focus
        // change, both gaining and losing focus.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        ViewExtensions.handleFocus(this, this.scope);
    }

    // ---------------------------------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------------------------------

    public final void setTextAndAnnounce(CharSequence text) {
        // The text is set before announcing so that the announcement follows the change.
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
        // Register and observe the lifecycle events
        Lifecycle lifecycle;
        // The lifecycle is assigned inside the condition, and an observer is added only when both
        // the owner and its lifecycle are non-null.
        if (lifecycleOwner != null && (lifecycle = lifecycleOwner.getLifecycle()) != null) {
            lifecycle.addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public final void onDestroy() {
                    // Cancels the scope's job when the owner is destroyed, which stops any
                    // coroutines handleFocus started.
                    JobKt.cancel(job, "Component Destroyed", null);
                }
            });
        }

        // A second observer is registered separately; observers from earlier calls are never
        // removed, so each call adds another destroy and resume pair.
        if (lifecycleOwner != null) {
            Lifecycle lifecycle2 = lifecycleOwner.getLifecycle();
            if (lifecycle2 != null) {
                lifecycle2.addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    public final void onResume() {
                        announceState();
                    }
                });
            }
        }

        // Stored after registration; passing null only clears this field and leaves earlier
        // observers in place.
        this.lifecycleOwner = lifecycleOwner;
    }
}
