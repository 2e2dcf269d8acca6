/*
 * Binds the checkout activity layout to typed view references. inflate builds the view tree from
 * R.layout.activity_checkout, attaches it to the parent if asked, and hands it to bind. bind looks
 * up each required child by id and throws NullPointerException naming the first one missing. Only
 * the step indicator, error container, loader and toolbar are kept as fields; the dropdown message
 * and the separator are checked for presence but not stored.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirex.common.ui.view.DropDownMessageView;
import com.valvirex.velmedex.common.databinding.ToolbarSingleTitleBinding;
import com.valvirex.velmedex.presentation.home.mybag.checkout.stepper.StepperCheckoutView;
import com.valvirex.mobile.gap.R;

public final class ActivityCheckoutBinding implements ViewBinding {
    public final StepperCheckoutView checkoutStepIndicator;
    public final FragmentContainerView errorContainer;
    public final LoaderBinding loaderLayout;
    private final ConstraintLayout rootView;
    public final ToolbarSingleTitleBinding toolbar;

    private ActivityCheckoutBinding(ConstraintLayout rootView, StepperCheckoutView checkoutStepIndicator, DropDownMessageView dropdownMessage, FragmentContainerView errorContainer, LoaderBinding loaderLayout, View stepperSeparator, ToolbarSingleTitleBinding toolbar) {
        this.rootView = rootView;
        this.checkoutStepIndicator = checkoutStepIndicator;
        this.errorContainer = errorContainer;
        this.loaderLayout = loaderLayout;
        this.toolbar = toolbar;
    }

    public static ActivityCheckoutBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent whose layout params it can apply, and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false and adds the view afterwards, so bind always
        // receives the layout root itself; attachToParent true with a null parent makes addView
        // throw.
        View inflate = inflater.inflate(R.layout.activity_checkout, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityCheckoutBinding bind(View view) {
        View loaderLayoutView;
        View toolbarView;
        // id is reassigned before each lookup, so on failure it still holds the id that was not
        // found. For example, if error_container is absent, the message names that resource.
        int id = R.id.checkout_step_indicator;
        StepperCheckoutView stepperCheckoutView = (StepperCheckoutView) ViewBindings.findChildViewById(view, id);
        if (stepperCheckoutView != null) {
            id = R.id.dropdown_message;
            DropDownMessageView dropDownMessageView = (DropDownMessageView) ViewBindings.findChildViewById(view, id);
            if (dropDownMessageView != null) {
                id = R.id.error_container;
                FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
                // The lookups stop at the first null, and the assignment inside the condition
                // keeps id current for the error message.
                if (fragmentContainerView != null && (loaderLayoutView = ViewBindings.findChildViewById(view, (id = R.id.loader_layout))) != null) {
                    // The loader and the toolbar are included layouts, so their own bindings are
                    // built from the child views found here.
                    LoaderBinding bind = LoaderBinding.bind(loaderLayoutView);
                    id = R.id.stepper_separator;
                    View stepperSeparator = ViewBindings.findChildViewById(view, id);
                    if (stepperSeparator != null && (toolbarView = ViewBindings.findChildViewById(view, (id = R.id.toolbar))) != null) {
                        // The root view is cast to ConstraintLayout, so the layout's root must be
                        // of that type.
                        return new ActivityCheckoutBinding((ConstraintLayout) view, stepperCheckoutView, dropDownMessageView, fragmentContainerView, bind, stepperSeparator, ToolbarSingleTitleBinding.bind(toolbarView));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
