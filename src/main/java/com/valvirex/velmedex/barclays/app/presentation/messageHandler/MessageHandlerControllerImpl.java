/*
 * Shows network errors and drop-down messages in a view of the host activity. initialize stores
 * the activity, fragment manager, handler and lifecycle owner, and records the view id. It then
 * registers fragment lifecycle callbacks built from the handler and observes the handler's error
 * type, drop-down message and boolean streams with that owner. Error types become string resources
 * shown on the error background, while drop-down messages carry their own text and background. The
 * ON_DESTROY handler in lifecycleObserver unregisters the callbacks and nulls the stored
 * references, after which both display methods show nothing because activity is null.
 */
package com.valvirex.velmedex.barclays.app.presentation.messageHandler;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import errorhandling.BarclaysNetworkExceptionHandler;
import errorhandling.ErrorHandlerFragmentLifecycleCallbacks;
import errorhandling.MessageHandlerController;

import com.valvirex.common.ui.view.DropDownMessageView;

import kotlin.jvm.functions.Function1;

import resources.DropDownBackground;
import resources.StringResources;

import e00.g0_2;
import kotlin.jvm.internal.Intrinsics;
import e00.w_2;

import h00.e_2;

import l00.h_2;

import dropdown.DropDownMessage;

public final class MessageHandlerControllerImpl implements MessageHandlerController {
    /**
     * Single-entry table for the dropDownMessageId property; entry 0 is passed to the delegate on
     * every read and write of the id.
     */
    static final h_2[] propertyDelegates = {g0_2.d(new w_2(MessageHandlerControllerImpl.class, "dropDownMessageId", "getDropDownMessageId()I", 0))};
    /**
     * Set by initialize and cleared on destroy. Both show methods check it for null before
     * touching views, so events arriving after destroy display nothing.
     */
    private Activity activity;
    // Releases every reference held by the controller once the lifecycle owner is destroyed.
    private final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public final void onDestroy() {
            // Copied to a local before the null check; unregistering needs the same callbacks
            // object that initialize registered on this manager.
            FragmentManager manager = fragmentManager;
            if (manager != null) {
                manager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks);
            }
            fragmentManager = null;
            exceptionHandler = null;
            LifecycleOwner owner = lifecycleOwner;
            if (owner != null) {
                Lifecycle lifecycle = owner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.c(this);
                }
            }
            lifecycleOwner = null;
            activity = null;
        }
    };
    private FragmentManager fragmentManager;
    /**
     * Holds the drop-down view id instead of a plain int field; getDropDownViewId and
     * setDropDownMessageId both go through it with propertyDelegates[0].
     */
    private final e_2 dropDownMessageIdDelegate = h00.a_2.a.a();
    private LifecycleOwner lifecycleOwner;
    private BarclaysNetworkExceptionHandler exceptionHandler;
    private ErrorHandlerFragmentLifecycleCallbacks fragmentLifecycleCallbacks;

    private final int getDropDownViewId() {
        return ((Number) this.dropDownMessageIdDelegate.c(this, propertyDelegates[0])).intValue();
    }

    /**
     * Bridge for the error-type observer: throws if the emitted value is null, otherwise shows the
     * mapped error text.
     */
    private static final void handleErrorType(MessageHandlerControllerImpl messageHandlerControllerImpl, ErrorType errorType) {
        Intrinsics.checkNotNullParameter(messageHandlerControllerImpl, "this$0");
        Intrinsics.checkNotNullExpressionValue(errorType, "it");
        messageHandlerControllerImpl.showErrorMessage(errorType);
    }

    /**
     * Unlike the error path, a null message is passed through here and simply ignored inside
     * showDropDownMessage.
     */
    private static final void handleDropDownMessage(MessageHandlerControllerImpl messageHandlerControllerImpl, DropDownMessage dropDownMessage) {
        Intrinsics.checkNotNullParameter(messageHandlerControllerImpl, "this$0");
        messageHandlerControllerImpl.showDropDownMessage(dropDownMessage);
    }

    // The emitted value is ignored here; the caller's listener receives it.
    private static final void onBooleanResult(Boolean bool) {
    }

    private final void setDropDownMessageId(int dropDownMessageId) {
        this.dropDownMessageIdDelegate.e(this, propertyDelegates[0], Integer.valueOf(dropDownMessageId));
    }

    private final void showDropDownMessage(DropDownMessage dropDownMessage) {
        Activity currentActivity = this.activity;
        if (currentActivity != null) {
            // Looks up the view by the id stored in initialize; the cast assumes that id names a
            // DropDownMessageView in the activity's layout.
            DropDownMessageView dropDownMessageView = (DropDownMessageView) currentActivity.findViewById(getDropDownViewId());
            if (dropDownMessage != null) {
                String message = dropDownMessage.getMessage();
                // A message with null text is shown as empty text, and its own background is still
                // applied.
                if (message == null) {
                    message = "";
                }
                dropDownMessageView.setMessage(message);
                dropDownMessageView.setBackgroundColorResource(dropDownMessage.getBackground());
            }
        }
    }

    private final void showErrorMessage(ErrorType errorType) {
        int errorMessage;
        // Only TRY_AGAIN gets its own text; UNAUTHORIZED and the default branch (GENERIC,
        // REFRESH_TOKEN_EXPIRED) all map to the generic string. For example, TRY_AGAIN yields
        // tryAgainError and REFRESH_TOKEN_EXPIRED yields genericError.
        switch (errorType) {
            case TRY_AGAIN:
                errorMessage = StringResources.tryAgainError;
                break;
            case UNAUTHORIZED:
                errorMessage = StringResources.genericError;
                break;
            default:
                errorMessage = StringResources.genericError;
                break;
        }
        Activity currentActivity = this.activity;
        if (currentActivity != null) {
            DropDownMessageView dropDownMessageView = (DropDownMessageView) currentActivity.findViewById(getDropDownViewId());
            // The resource id is resolved against the stored activity, so the text follows that
            // activity's current configuration.
            String string = currentActivity.getString(errorMessage);
            Intrinsics.checkNotNullExpressionValue(string, "getString(errorMessage)");
            dropDownMessageView.setMessage(string);
            // Error messages use the ERROR background whatever the error type, unlike drop-down
            // messages, which bring their own.
            dropDownMessageView.setBackgroundColorResource(DropDownBackground.ERROR);
        }
    }

    @Override
    public void initialize(Activity activity, FragmentManager fragmentManager, int dropDownMessageId, BarclaysNetworkExceptionHandler barclaysNetworkExceptionHandler, LifecycleOwner lifecycleOwner, Function1<? super Boolean, kotlin.Unit> listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(barclaysNetworkExceptionHandler, "barclaysNetworkExceptionHandler");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        // References are stored before any observer is attached, so a value delivered while
        // subscribing already finds the activity and view id in place.
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.exceptionHandler = barclaysNetworkExceptionHandler;
        this.lifecycleOwner = lifecycleOwner;
        setDropDownMessageId(dropDownMessageId);
        // Built from the same handler that feeds the observers, and kept in a field so the destroy
        // step can unregister this exact instance.
        ErrorHandlerFragmentLifecycleCallbacks errorHandlerFragmentLifecycleCallbacks = new ErrorHandlerFragmentLifecycleCallbacks(barclaysNetworkExceptionHandler);
        this.fragmentLifecycleCallbacks = errorHandlerFragmentLifecycleCallbacks;
        FragmentManager currentFragmentManager = this.fragmentManager;
        if (currentFragmentManager != null) {
            // The true flag registers the callbacks recursively, so fragments nested inside other
            // fragments are covered as well.
            currentFragmentManager.registerFragmentLifecycleCallbacks(errorHandlerFragmentLifecycleCallbacks, true);
        }
        // Captured for the lambdas below, which hand it to the static bridge methods.
        MessageHandlerControllerImpl controller = this;
        barclaysNetworkExceptionHandler.getErrorType().observe(lifecycleOwner, errorType -> handleErrorType(controller, errorType));
        barclaysNetworkExceptionHandler.getDropDownMessage().observe(lifecycleOwner, dropDownMessage -> handleDropDownMessage(controller, dropDownMessage));
        lifecycleOwner.getLifecycle().a(this.lifecycleObserver);
        // Boolean values go first to onBooleanResult and then to the optional listener; with a
        // null listener they are dropped.
        barclaysNetworkExceptionHandler.getBooleanEvent().observe(lifecycleOwner, value -> {
            onBooleanResult(value);
            // Checked on every emission because listener is an optional argument of initialize.
            if (listener != null) {
                listener.invoke(value);
            }
        });
    }
}
