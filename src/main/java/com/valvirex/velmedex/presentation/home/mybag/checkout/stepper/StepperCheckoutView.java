/*
 * Draws a three-step checkout progress row for delivery, payment and review, and restyles it as
 * steps finish. The constructor inflates the layout and marks delivery as current in the theme's
 * primary colour, while payment and review stay grey. setDeliveryCompleted and
 * setPaymentAndReviewCompleted restyle the same three text views through applyStepStyle, reusing
 * the colours and icons loaded once in the constructor. setPaymentAndReviewCompleted runs
 * setDeliveryCompleted first, so it reaches the final state whether or not that was called
 * earlier.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.stepper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.appsflyer.R;
import com.valvirex.velmedex.common.extensions.ColorExtensions;
import com.valvirex.velmedex.databinding.ViewCheckoutStepperBinding;

public final class StepperCheckoutView extends ConstraintLayout {

    private final ViewCheckoutStepperBinding binding;
    private final int accentColor;
    private final int inactiveColor;
    /**
     * One instance is set on every step shown as complete, and each of those calls tints it with
     * accentColor, so all the check icons keep one colour.
     */
    private final Drawable completeIcon;
    private final Drawable paymentIcon;
    private final Drawable reviewIcon;

    public StepperCheckoutView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewCheckoutStepperBinding inflate = ViewCheckoutStepperBinding.inflate(LayoutInflater.from(context), this, true);
        binding = inflate;

        accentColor = ColorExtensions.getColorFromAttr(context, R.attr.colorPrimary);
        inactiveColor = ContextCompat.getColor(context, com.valvirex.mobile.gap.R.color.medium_gray);

        // The payment and review icons are kept as fields because the completion methods reapply
        // them in the accent colour; the delivery icon is only needed here.
        paymentIcon = ContextCompat.getDrawable(context, com.valvirex.mobile.gap.R.drawable.ic_checkout_payment);
        reviewIcon = ContextCompat.getDrawable(context, com.valvirex.mobile.gap.R.drawable.ic_checkout_review);
        completeIcon = ContextCompat.getDrawable(context, com.valvirex.mobile.gap.R.drawable.ic_checkout_step_complete);

        Drawable deliveryIcon = ContextCompat.getDrawable(context, com.valvirex.mobile.gap.R.drawable.ic_checkout_delivery);

        AppCompatTextView textDelivery = binding.textDelivery;
        applyStepStyle(textDelivery, accentColor, deliveryIcon);

        AppCompatTextView textPayment = binding.textPayment;
        applyStepStyle(textPayment, inactiveColor, paymentIcon);

        AppCompatTextView textReview = binding.textReview;
        applyStepStyle(textReview, inactiveColor, reviewIcon);
    }

    /**
     * Tints the drawable in place, puts it at the start of the text with its intrinsic size, then
     * colours the text; a null drawable leaves the current icon and changes only the text colour.
     */
    private final void applyStepStyle(final TextView textView, final int color, final Drawable drawable) {
        if (drawable != null) {
            DrawableCompat.setTint(drawable, color);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        textView.setTextColor(color);
    }

    /**
     * End state: delivery and payment show the check icon and review keeps its own icon, all in
     * the accent colour; payment's own icon, set by setDeliveryCompleted, is replaced straight
     * after.
     */
    public final void setPaymentAndReviewCompleted() {
        setDeliveryCompleted();

        AppCompatTextView textPayment = binding.textPayment;
        applyStepStyle(textPayment, accentColor, completeIcon);

        AppCompatTextView textReview = binding.textReview;
        applyStepStyle(textReview, accentColor, reviewIcon);
    }

    public final void setDeliveryCompleted() {
        AppCompatTextView textDelivery = binding.textDelivery;
        applyStepStyle(textDelivery, accentColor, completeIcon);

        AppCompatTextView textPayment = binding.textPayment;
        // Payment becomes the current step: accent colour with its own icon rather than the check.
        applyStepStyle(textPayment, accentColor, paymentIcon);
    }
}
