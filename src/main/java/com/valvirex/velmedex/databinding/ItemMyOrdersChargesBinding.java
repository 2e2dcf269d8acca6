/*
 * Binds the order charges item layout, a ConstraintLayout with a title, a separator and
 * label-and-value text pairs for merchandise, promos, returned total, rewards, shipping, tax and
 * total. The inflate overloads create the root and pass it to bind, which is also usable on an
 * existing root. bind checks seventeen child ids in order and throws on the first one that is
 * absent. On success only the value texts and a Group are exposed, so callers fill in amounts and
 * can toggle the group while the labels keep whatever text the layout gives them.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMyOrdersChargesBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind requires the view it receives to be a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * A ConstraintLayout Group. Setting its visibility applies to every view it references in the
     * layout, so one call shows or hides them together.
     */
    public final Group returnedTotalGroup;
    /**
     * Value text for the merchandise line; its matching label is required by bind but not exposed.
     */
    public final AppCompatTextView merchandiseValue;
    /**
     * Value text for the order promos line, found under text_order_promos_value.
     */
    public final AppCompatTextView promosValue;
    /**
     * Value text for the returned total line, separate from returnedTotalGroup, which is the field
     * to use when changing several views' visibility at once.
     */
    public final AppCompatTextView returnedTotalValue;
    /**
     * Value text for the rewards line, found under text_order_rewards_value.
     */
    public final AppCompatTextView rewardsValue;
    /**
     * Value text for the shipping line, found under text_order_shipping_value.
     */
    public final AppCompatTextView shippingValue;
    /**
     * Value text for the tax line, found under text_order_tax_value.
     */
    public final AppCompatTextView taxValue;
    /**
     * Value text for the order total line, the last view bind looks up.
     */
    public final AppCompatTextView totalValue;

    /**
     * Private constructor used only by bind after every argument was found. The separator, the
     * title and all seven label texts are required but not stored. Each value field is assigned
     * from the argument that follows its label in the parameter list, so reordering parameters
     * here must be matched in bind.
     */
    private ItemMyOrdersChargesBinding(ConstraintLayout constraintLayout, Group group, View separator, AppCompatTextView merchandiseLabel, AppCompatTextView merchandiseValueText, AppCompatTextView chargesTitle, AppCompatTextView promosLabel, AppCompatTextView promosValueText, AppCompatTextView returnedTotalLabel, AppCompatTextView returnedTotalValueText, AppCompatTextView rewardsLabel, AppCompatTextView rewardsValueText, AppCompatTextView shippingLabel, AppCompatTextView shippingValueText, AppCompatTextView taxLabel, AppCompatTextView taxValueText, AppCompatTextView totalLabel, AppCompatTextView totalValueText) {
        this.rootView = constraintLayout;
        this.returnedTotalGroup = group;
        this.merchandiseValue = merchandiseValueText;
        this.promosValue = promosValueText;
        this.returnedTotalValue = returnedTotalValueText;
        this.rewardsValue = rewardsValueText;
        this.shippingValue = shippingValueText;
        this.taxValue = taxValueText;
        this.totalValue = totalValueText;
    }

    /**
     * Inflates without attaching, then adds the root to viewGroup only when attachToParent is
     * true. Passing true with a null viewGroup throws at addView.
     */
    public static ItemMyOrdersChargesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Giving viewGroup to the inflater lets it create the item's layout params from the parent
        // before the item is attached.
        View root = layoutInflater.inflate(R.layout.item_my_orders_charges, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks seventeen ids in a fixed nested order, each searched below view and cast to its class.
     * A present id bound to the wrong widget type throws ClassCastException rather than the
     * missing-view error.
     */
    public static ItemMyOrdersChargesBinding bind(View view) {
        // The group is searched first, so a layout lacking several of these views reports
        // returned_total_group. missingId is then moved forward before each later lookup.
        int missingId = R.id.returned_total_group;
        // A Group is a View in the hierarchy, so it is found like any other child even though it
        // draws nothing.
        Group group = (Group) ViewBindings.findChildViewById(view, R.id.returned_total_group);
        if (group != null) {
            missingId = R.id.separator;
            View separator = ViewBindings.findChildViewById(view, R.id.separator);
            if (separator != null) {
                // From here, labels and values are searched in alternating pairs, each label
                // before its value, apart from the title between the merchandise pair and the
                // promos pair.
                missingId = R.id.text_charges_merchandise_label;
                AppCompatTextView merchandiseLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_charges_merchandise_label);
                if (merchandiseLabel != null) {
                    missingId = R.id.text_charges_merchandise_value;
                    AppCompatTextView merchandiseValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_charges_merchandise_value);
                    if (merchandiseValueText != null) {
                        missingId = R.id.text_charges_title;
                        AppCompatTextView chargesTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_charges_title);
                        if (chargesTitle != null) {
                            missingId = R.id.text_order_promos_label;
                            AppCompatTextView promosLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_promos_label);
                            if (promosLabel != null) {
                                missingId = R.id.text_order_promos_value;
                                AppCompatTextView promosValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_promos_value);
                                if (promosValueText != null) {
                                    missingId = R.id.text_order_returned_total_label;
                                    AppCompatTextView returnedTotalLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_returned_total_label);
                                    if (returnedTotalLabel != null) {
                                        missingId = R.id.text_order_returned_total_value;
                                        AppCompatTextView returnedTotalValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_returned_total_value);
                                        if (returnedTotalValueText != null) {
                                            missingId = R.id.text_order_rewards_label;
                                            AppCompatTextView rewardsLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_rewards_label);
                                            if (rewardsLabel != null) {
                                                missingId = R.id.text_order_rewards_value;
                                                AppCompatTextView rewardsValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_rewards_value);
                                                if (rewardsValueText != null) {
                                                    missingId = R.id.text_order_shipping_label;
                                                    AppCompatTextView shippingLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_shipping_label);
                                                    if (shippingLabel != null) {
                                                        missingId = R.id.text_order_shipping_value;
                                                        AppCompatTextView shippingValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_shipping_value);
                                                        if (shippingValueText != null) {
                                                            missingId = R.id.text_order_tax_label;
                                                            AppCompatTextView taxLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_tax_label);
                                                            if (taxLabel != null) {
                                                                missingId = R.id.text_order_tax_value;
                                                                AppCompatTextView taxValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_tax_value);
                                                                if (taxValueText != null) {
                                                                    missingId = R.id.text_order_total_label;
                                                                    AppCompatTextView totalLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_total_label);
                                                                    if (totalLabel != null) {
                                                                        missingId = R.id.text_order_total_value;
                                                                        AppCompatTextView totalValueText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_total_value);
                                                                        if (totalValueText != null) {
                                                                            // Reached only when all seventeen lookups returned a
                                                                            // view; the root is cast to ConstraintLayout at this
                                                                            // point.
                                                                            return new ItemMyOrdersChargesBinding((ConstraintLayout) view, group, separator, merchandiseLabel, merchandiseValueText, chargesTitle, promosLabel, promosValueText, returnedTotalLabel, returnedTotalValueText, rewardsLabel, rewardsValueText, shippingLabel, shippingValueText, taxLabel, taxValueText, totalLabel, totalValueText);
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
                        }
                    }
                }
            }
        }
        // Example: if only text_order_tax_label is absent, the thirteen lookups before it succeed,
        // missingId is text_order_tax_label, and the exception message ends with that id's full
        // resource name. The tax value and the total views are never searched in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * No-parent overload: nothing is attached, and with a null root no layout params are generated
     * for the item.
     */
    public static ItemMyOrdersChargesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the ConstraintLayout that bind was given, stored unchanged by the constructor.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
