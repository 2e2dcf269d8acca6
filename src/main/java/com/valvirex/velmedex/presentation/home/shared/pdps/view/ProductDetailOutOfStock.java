/*
 * Custom FrameLayout that shows an out-of-stock disclaimer and a keep-shopping button. Every
 * constructor ends by inflating the layout binding into this view. bind attaches a lifecycle owner
 * whose destroy event clears the binding. It then builds the disclaimer text with two clickable,
 * bold, primary-colored ranges for the customer-service option and the phone number, and wires the
 * button. bind must run before that owner is destroyed, because getBinding fails once the binding
 * is null.
 */
package com.valvirex.velmedex.presentation.home.shared.pdps.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.appsflyer.R;
import com.valvirex.velmedex.common.extensions.ColorExtensions;
import com.valvirex.velmedex.common.extensions.ViewExtensionsKt;
import com.valvirex.velmedex.databinding.ViewProductDetailOutOfStockBinding;

import app.core.util.SpanUtilsKt;
import app.core.util.ViewExtKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailOutOfStock extends FrameLayout {
    /**
     * Set to null when the observed lifecycle is destroyed; read it only through getBinding, which
     * throws on null.
     */
    private ViewProductDetailOutOfStockBinding binding;
    private LifecycleOwner lifecycleOwner;

    public ProductDetailOutOfStock(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        inflateBinding();
    }

    public ProductDetailOutOfStock(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Shorter constructors delegate with default style values of 0, so inflation happens once,
        // in the four-argument constructor.
        this(context, attributeSet, defStyleAttr, 0);
    }

    public ProductDetailOutOfStock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final void inflateBinding() {
        this.binding = ViewProductDetailOutOfStockBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    private final ViewProductDetailOutOfStockBinding getBinding() {
        ViewProductDetailOutOfStockBinding viewProductDetailOutOfStockBinding = this.binding;
        Intrinsics.checkNotNull(viewProductDetailOutOfStockBinding);
        return viewProductDetailOutOfStockBinding;
    }

    /**
     * Each call adds a new observer, so binding several times on one owner registers several
     * observers that all clear the binding on destroy.
     */
    private final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(new DefaultLifecycleObserver() {
                    @Override // androidx.lifecycle.DefaultLifecycleObserver
                    public void onDestroy(LifecycleOwner owner) {
                        Intrinsics.checkNotNullParameter(owner, "owner");
                        DefaultLifecycleObserver.super.onDestroy(owner);
                        // Dropping the binding on destroy lets the inflated views be released with
                        // the owner, while this view object itself stays in place.
                        ProductDetailOutOfStock.this.binding = null;
                    }
                });
            }
        }
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * All five arguments must be non-null; the two click callbacks fire from spans in the
     * disclaimer text, and onKeepShopping fires from the button.
     */
    public final void bind(LifecycleOwner lifecycleOwner, String customerServicePhoneNumber, Function0<Unit> onEmailClick, Function0<Unit> onPhoneClick, Function0<Unit> onKeepShopping) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(customerServicePhoneNumber, "customerServicePhoneNumber");
        Intrinsics.checkNotNullParameter(onEmailClick, "onEmailClick");
        Intrinsics.checkNotNullParameter(onPhoneClick, "onPhoneClick");
        Intrinsics.checkNotNullParameter(onKeepShopping, "onKeepShopping");
        setLifecycleOwner(lifecycleOwner);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The value from resolveColor is passed to ContextCompat.getColor as a resource id; the
        // resulting color is shared by both clickable ranges.
        int resolveColor = ColorExtensions.resolveColor(context, R.attr.colorPrimary);
        int color = ContextCompat.getColor(getContext(), resolveColor);
        String string = getResources().getString(com.valvirex.mobile.gap.R.string.option_customer_service);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st….option_customer_service)");
        // The phone number is formatted into the disclaimer string, and the offsets below assume
        // the text ends with that number, with the customer-service text ending 9 characters
        // before it.
        SpannableString spannableString = new SpannableString(getResources().getString(com.valvirex.mobile.gap.R.string.text_out_of_stock_disclaimer, customerServicePhoneNumber));
        int length = spannableString.length() - customerServicePhoneNumber.length();
        int length2 = spannableString.length();
        // Example: text length 60, phone 12, option 16 gives length 48, length2 60 and length3 32,
        // so the option range is 23 to 39 and the phone range is 48 to 60, with 9 characters
        // between them.
        int length3 = (spannableString.length() - customerServicePhoneNumber.length()) - string.length();
        int i = 9;
        int length4 = string.length() + (length3 - 9);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and StyleSpan(1) is bold; each range gets a click,
        // bold and color span.
        spannableString.setSpan(SpanUtilsKt.createClickableSpan(onEmailClick), length3 - i, length4, 33);
        spannableString.setSpan(new StyleSpan(1), length3 - i, length4, 33);
        spannableString.setSpan(new ForegroundColorSpan(color), length3 - i, length4, 33);
        // The phone range runs from where the number starts to the end of the text.
        spannableString.setSpan(SpanUtilsKt.createClickableSpan(onPhoneClick), length, length2, 33);
        spannableString.setSpan(new StyleSpan(1), length, length2, 33);
        spannableString.setSpan(new ForegroundColorSpan(color), length, length2, 33);
        TextView textView = getBinding().textOutOfStockDisclaimer;
        textView.setText(spannableString);
        // LinkMovementMethod is needed for ClickableSpans in a TextView to receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Button buttonOutOfStockKeepShopping = getBinding().buttonOutOfStockKeepShopping;
        Intrinsics.checkNotNullExpressionValue(buttonOutOfStockKeepShopping, "binding.buttonOutOfStockKeepShopping");
        // Debounced so rapid taps do not invoke onKeepShopping repeatedly; 1000 ms is the default
        // debounce time.
        ViewExtKtKt.setDebounceClickListener(buttonOutOfStockKeepShopping, 1000L, new KeepShoppingClickHandler(onKeepShopping));
    }
}
