/*
 * Binds one order history row, a ConstraintLayout with date, id, status, cancel, details and
 * tracking texts split by three separators. The inflate overloads create the row and pass it to
 * bind, which can also wrap a root the caller already has. bind requires nine child ids in order
 * and throws on the first one missing. On success it exposes six text views and the third
 * separator in final fields.
 */
package com.valvirex.velmedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvirex.mobile.gap.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMyOrdersHistoryBinding implements ViewBinding {
    /**
     * Text found under text_order_cancel; exposed as an AppCompatTextView.
     */
    public final AppCompatTextView cancel;
    public final AppCompatTextView date;
    public final AppCompatTextView details;
    /**
     * A text view field; its name is unrelated to the integer id that every View carries.
     */
    public final AppCompatTextView id;
    private final ConstraintLayout rootView;
    public final AppCompatTextView status;
    /**
     * The only separator exposed, as a plain View; the first and second separators are required by
     * bind but not stored.
     */
    public final View thirdSeparator;
    public final AppCompatTextView tracking;

    /**
     * Private and reached only through bind after all nine views were found non-null. Fields are
     * assigned by parameter position, so bind's argument order must match.
     */
    private ItemMyOrdersHistoryBinding(ConstraintLayout constraintLayout, View firstSeparator, View secondSeparator, AppCompatTextView dateText, AppCompatTextView idText, AppCompatTextView cancelText, AppCompatTextView detailsText, AppCompatTextView trackingText, AppCompatTextView statusText, View thirdSeparatorView) {
        this.rootView = constraintLayout;
        this.date = dateText;
        this.id = idText;
        this.cancel = cancelText;
        this.details = detailsText;
        this.tracking = trackingText;
        this.status = statusText;
        this.thirdSeparator = thirdSeparatorView;
    }

    /**
     * Inflates detached and adds the row to viewGroup only if attachToParent is true. A null
     * viewGroup with attachToParent true throws at addView.
     */
    public static ItemMyOrdersHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_my_orders_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Nine nested lookups run below view, each cast to View or AppCompatTextView. The first null
     * ends the walk and leads to the exception.
     */
    public static ItemMyOrdersHistoryBinding bind(View view) {
        // missingId is kept equal to the id being searched, so the exception names the view whose
        // lookup failed.
        int missingId = R.id.first_separator;
        View firstSeparator = ViewBindings.findChildViewById(view, R.id.first_separator);
        if (firstSeparator != null) {
            missingId = R.id.second_separator;
            View secondSeparator = ViewBindings.findChildViewById(view, R.id.second_separator);
            if (secondSeparator != null) {
                missingId = R.id.text_date;
                AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_date);
                if (dateText != null) {
                    missingId = R.id.text_id;
                    AppCompatTextView idText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_id);
                    if (idText != null) {
                        missingId = R.id.text_order_cancel;
                        AppCompatTextView cancelText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_cancel);
                        if (cancelText != null) {
                            missingId = R.id.text_order_details;
                            AppCompatTextView detailsText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_details);
                            if (detailsText != null) {
                                missingId = R.id.text_order_tracking;
                                AppCompatTextView trackingText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_order_tracking);
                                if (trackingText != null) {
                                    missingId = R.id.text_status;
                                    AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_status);
                                    if (statusText != null) {
                                        missingId = R.id.third_separator;
                                        View thirdSeparatorView = ViewBindings.findChildViewById(view, R.id.third_separator);
                                        if (thirdSeparatorView != null) {
                                            // All nine views exist at this point; the root is cast
                                            // to ConstraintLayout here.
                                            return new ItemMyOrdersHistoryBinding((ConstraintLayout) view, firstSeparator, secondSeparator, dateText, idText, cancelText, detailsText, trackingText, statusText, thirdSeparatorView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with text_status absent, the seven earlier lookups succeed, missingId is
        // text_status, and third_separator is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Creates the row with no parent and no attachment, so the caller supplies layout params when
     * adding it.
     */
    public static ItemMyOrdersHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the root stored by the constructor, the same view bind received.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
