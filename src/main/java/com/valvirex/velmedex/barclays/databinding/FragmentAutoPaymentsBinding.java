/*
 * Binds the fragment_auto_payments layout. bind looks up twelve required children in a fixed
 * order, wraps the six included layouts in their own bindings, and builds the binding only when
 * every lookup succeeds; otherwise it throws, naming the first id that returned null. The two
 * guidelines and the divider must exist but are not kept as fields. The other children are exposed
 * as public fields next to the ConstraintLayout root.
 */
package com.valvirex.velmedex.barclays.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvirex.velmedex.common.databinding.ToolbarSingleTitleBinding;
import com.valvirex.velmedex.databinding.LoaderBinding;

import resources.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentAutoPaymentsBinding implements ViewBinding {
    /**
     * Found under R.id.actionButton.
     */
    public final MaterialButton button;
    /**
     * Bound from the include with id paymentAmountTypes.
     */
    public final LayoutAutoPaymentAmountTypesBinding amountTypes;
    public final Group group;
    /**
     * Bound from the include with id switchOption.
     */
    public final ItemSwitchOptionBinding itemSwitchOption;
    public final LoaderBinding loader;
    public final LayoutMonthlyPaymentDateBinding monthlyPaymentDate;
    public final LayoutPaymentMethodBinding paymentMethod;
    private final ConstraintLayout root;
    public final TextView title;
    public final ToolbarSingleTitleBinding toolbar;

    /**
     * The arguments follow bind's lookup order. endGuideline, line (the divider) and
     * startGuideline are accepted but not stored.
     */
    private FragmentAutoPaymentsBinding(ConstraintLayout rootView, MaterialButton button, Guideline endGuideline, Group group, LoaderBinding loader, LayoutMonthlyPaymentDateBinding monthlyPaymentDate, LayoutPaymentMethodBinding paymentMethod, LayoutAutoPaymentAmountTypesBinding amountTypes, View line, Guideline startGuideline, ItemSwitchOptionBinding itemSwitchOption, TextView title, ToolbarSingleTitleBinding toolbar) {
        this.root = rootView;
        this.button = button;
        this.group = group;
        this.loader = loader;
        this.monthlyPaymentDate = monthlyPaymentDate;
        this.paymentMethod = paymentMethod;
        this.amountTypes = amountTypes;
        this.itemSwitchOption = itemSwitchOption;
        this.title = title;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static FragmentAutoPaymentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FragmentAutoPaymentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand, so bind gets the layout root. Attaching
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_auto_payments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAutoPaymentsBinding bind(View rootView) {
        // Each step sets id before its lookup, so the throw at the end reports the first missing
        // view. For example, a layout that lacks the divider fails with id R.id.divider, even
        // though all the earlier includes have already been bound.
        int id = R.id.actionButton;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.endGuideline;
            Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (endGuideline != null) {
                id = R.id.group;
                Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                if (group != null) {
                    id = R.id.loader;
                    View loader = ViewBindings.findChildViewById(rootView, id);
                    if (loader != null) {
                        // Included layouts are bound as soon as they are found, so a missing child
                        // inside the loader fails in LoaderBinding.bind before any later sibling
                        // here is checked.
                        LoaderBinding loaderBinding = LoaderBinding.bind(loader);
                        id = R.id.monthlyPaymentDate;
                        View monthlyPaymentDate = ViewBindings.findChildViewById(rootView, id);
                        if (monthlyPaymentDate != null) {
                            LayoutMonthlyPaymentDateBinding monthlyPaymentDateBinding = LayoutMonthlyPaymentDateBinding.bind(monthlyPaymentDate);
                            id = R.id.paymentMethod;
                            View paymentMethod = ViewBindings.findChildViewById(rootView, id);
                            if (paymentMethod != null) {
                                LayoutPaymentMethodBinding paymentMethodBinding = LayoutPaymentMethodBinding.bind(paymentMethod);
                                id = R.id.paymentAmountTypes;
                                View amountTypes = ViewBindings.findChildViewById(rootView, id);
                                if (amountTypes != null) {
                                    LayoutAutoPaymentAmountTypesBinding amountTypesBinding = LayoutAutoPaymentAmountTypesBinding.bind(amountTypes);
                                    id = R.id.divider;
                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                    // The divider is only checked for presence; it is passed to
                                    // the constructor as line and then dropped.
                                    if (divider != null) {
                                        id = R.id.startGuideline;
                                        Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                        if (startGuideline != null) {
                                            id = R.id.switchOption;
                                            View itemSwitchOption = ViewBindings.findChildViewById(rootView, id);
                                            if (itemSwitchOption != null) {
                                                ItemSwitchOptionBinding itemSwitchOptionBinding = ItemSwitchOptionBinding.bind(itemSwitchOption);
                                                id = R.id.title;
                                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (title != null) {
                                                    id = R.id.toolbar;
                                                    View toolbar = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        // The toolbar include is bound inline, only after
                                                        // every other check has passed. The root cast
                                                        // assumes a ConstraintLayout.
                                                        return new FragmentAutoPaymentsBinding((ConstraintLayout) rootView, button, endGuideline, group, loaderBinding, monthlyPaymentDateBinding, paymentMethodBinding, amountTypesBinding, divider, startGuideline, itemSwitchOptionBinding, title, ToolbarSingleTitleBinding.bind(toolbar));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check reaches this line. getResourceName turns the int id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
