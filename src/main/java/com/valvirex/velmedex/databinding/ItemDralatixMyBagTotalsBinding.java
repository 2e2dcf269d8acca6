/*
 * Binds the bag totals section, exposing the root, a custom copy view, two constraint Groups and
 * several text views. The text views cover the estimated total and the values for estimated total,
 * savings, shipping and subtotal. bind looks up fourteen IDs in a fixed order through nested null
 * checks and constructs the binding only when every one is found; otherwise it throws with the
 * first missing ID. The order summary, savings, shipping and subtotal labels and the two line
 * separators must exist for bind to succeed, but the constructor stores only the root and eight of
 * the views.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.valvirex.velmedex.presentation.home.shared.view.AfterpayCopyView;
import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only through the private constructor from bind, so every public field refers to a view
 * found under the same root.
 */
public final class ItemDralatixMyBagTotalsBinding implements ViewBinding {
    public final AfterpayCopyView afterpayCopyView;
    /**
     * contentShipping and groupMyBagTotals are ConstraintLayout Groups. Changing a Group's
     * visibility changes the visibility of the views it references, so one call shows or hides
     * several views at once.
     */
    public final Group contentShipping;
    public final Group groupMyBagTotals;
    /**
     * For the estimated total, both the label and its value are kept; for savings, shipping and
     * subtotal, only the value views ending in Qty are kept.
     */
    public final AppCompatTextView textMyBagTotalsEstimatedTotal;
    public final AppCompatTextView textMyBagTotalsEstimatedTotalQty;
    public final AppCompatTextView textMyBagTotalsMySavingsQty;
    public final AppCompatTextView textMyBagTotalsShippingQty;
    public final AppCompatTextView textMyBagTotalsSubtotalQty;
    private final ConstraintLayout rootView;

    /**
     * Receives all fourteen found views in lookup order, then stores eight. The parameter order
     * must match the argument order in bind: several parameters share the type AppCompatTextView,
     * so a swap would still compile but would store the wrong view.
     */
    private ItemDralatixMyBagTotalsBinding(ConstraintLayout rootView, AfterpayCopyView afterpayCopyView, Group contentShipping, Group groupMyBagTotals, AppCompatTextView textMyBagOrderSummary, AppCompatTextView textMyBagTotalsEstimatedTotal, AppCompatTextView textMyBagTotalsEstimatedTotalQty, AppCompatTextView textMyBagTotalsMySavings, AppCompatTextView textMyBagTotalsMySavingsQty, AppCompatTextView textMyBagTotalsShipping, AppCompatTextView textMyBagTotalsShippingQty, AppCompatTextView textMyBagTotalsSubtotal, AppCompatTextView textMyBagTotalsSubtotalQty, View viewLineSeparatorOrderSummary, View viewLineSeparatorSubtotal) {
        this.rootView = rootView;
        this.afterpayCopyView = afterpayCopyView;
        this.contentShipping = contentShipping;
        this.groupMyBagTotals = groupMyBagTotals;
        this.textMyBagTotalsEstimatedTotal = textMyBagTotalsEstimatedTotal;
        this.textMyBagTotalsEstimatedTotalQty = textMyBagTotalsEstimatedTotalQty;
        this.textMyBagTotalsMySavingsQty = textMyBagTotalsMySavingsQty;
        this.textMyBagTotalsShippingQty = textMyBagTotalsShippingQty;
        this.textMyBagTotalsSubtotalQty = textMyBagTotalsSubtotalQty;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes get no layout params generated by
     * a parent.
     */
    public static ItemDralatixMyBagTotalsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attachment off whatever attachToParent says. The explicit
     * addView attaches afterwards and needs a non-null parent when attachToParent is true.
     */
    public static ItemDralatixMyBagTotalsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dralatix_my_bag_totals, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDralatixMyBagTotalsBinding bind(View rootView) {
        // i is set before each of the fourteen lookups, so the exception names the first missing
        // ID. For example, if the copy view and both Groups exist but text_my_bag_order_summary
        // does not, the fourth check fails, the message names that ID, and no later ID is looked
        // up.
        int i = R.id.afterpay_copy_view;
        // The cast to the custom view type requires the layout to declare that class or a subclass
        // at this ID; any other view type fails with ClassCastException.
        AfterpayCopyView afterpayCopyView = (AfterpayCopyView) ViewBindings.findChildViewById(rootView, R.id.afterpay_copy_view);
        if (afterpayCopyView != null) {
            i = R.id.content_shipping;
            // Groups are found by ID like any child view, so the Group elements must carry these
            // IDs in the layout.
            Group contentShipping = (Group) ViewBindings.findChildViewById(rootView, R.id.content_shipping);
            if (contentShipping != null) {
                i = R.id.group_my_bag_totals;
                Group groupMyBagTotals = (Group) ViewBindings.findChildViewById(rootView, R.id.group_my_bag_totals);
                if (groupMyBagTotals != null) {
                    i = R.id.text_my_bag_order_summary;
                    AppCompatTextView textMyBagOrderSummary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_my_bag_order_summary);
                    if (textMyBagOrderSummary != null) {
                        i = R.id.text_my_bag_totals_estimated_total;
                        AppCompatTextView textMyBagTotalsEstimatedTotal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_my_bag_totals_estimated_total);
                        if (textMyBagTotalsEstimatedTotal != null) {
                            i = R.id.text_my_bag_totals_estimated_total_qty;
                            AppCompatTextView textMyBagTotalsEstimatedTotalQty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_my_bag_totals_estimated_total_qty);
                            if (textMyBagTotalsEstimatedTotalQty != null) {
                                i = R.id.text_my_bag_totals_my_savings;
                                AppCompatTextView textMyBagTotalsMySavings = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_my_bag_totals_my_savings);
                                if (textMyBagTotalsMySavings != null) {
                                    i = R.id.text_my_bag_totals_my_savings_qty;
                                    AppCompatTextView textMyBagTotalsMySavingsQty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_my_bag_totals_my_savings_qty);
                                    if (textMyBagTotalsMySavingsQty != null) {
                                        i = R.id.text_my_bag_totals_shipping;
                                        AppCompatTextView textMyBagTotalsShipping = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_my_bag_totals_shipping);
                                        if (textMyBagTotalsShipping != null) {
                                            i = R.id.text_my_bag_totals_shipping_qty;
                                            AppCompatTextView textMyBagTotalsShippingQty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_my_bag_totals_shipping_qty);
                                            if (textMyBagTotalsShippingQty != null) {
                                                i = R.id.text_my_bag_totals_subtotal;
                                                AppCompatTextView textMyBagTotalsSubtotal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_my_bag_totals_subtotal);
                                                if (textMyBagTotalsSubtotal != null) {
                                                    i = R.id.text_my_bag_totals_subtotal_qty;
                                                    AppCompatTextView textMyBagTotalsSubtotalQty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.text_my_bag_totals_subtotal_qty);
                                                    if (textMyBagTotalsSubtotalQty != null) {
                                                        i = R.id.view_line_separator_order_summary;
                                                        // The separators are looked up as plain View, so a
                                                        // view of any type satisfies them, but if either is
                                                        // missing the bind still fails.
                                                        View viewLineSeparatorOrderSummary = ViewBindings.findChildViewById(rootView, R.id.view_line_separator_order_summary);
                                                        if (viewLineSeparatorOrderSummary != null) {
                                                            i = R.id.view_line_separator_subtotal;
                                                            View viewLineSeparatorSubtotal = ViewBindings.findChildViewById(rootView, R.id.view_line_separator_subtotal);
                                                            if (viewLineSeparatorSubtotal != null) {
                                                                // Reached only when all fourteen lookups succeed;
                                                                // the root must be a ConstraintLayout for the cast.
                                                                return new ItemDralatixMyBagTotalsBinding((ConstraintLayout) rootView, afterpayCopyView, contentShipping, groupMyBagTotals, textMyBagOrderSummary, textMyBagTotalsEstimatedTotal, textMyBagTotalsEstimatedTotalQty, textMyBagTotalsMySavings, textMyBagTotalsMySavingsQty, textMyBagTotalsShipping, textMyBagTotalsShippingQty, textMyBagTotalsSubtotal, textMyBagTotalsSubtotalQty, viewLineSeparatorOrderSummary, viewLineSeparatorSubtotal);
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
        // getResourceName converts the numeric ID in i into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
