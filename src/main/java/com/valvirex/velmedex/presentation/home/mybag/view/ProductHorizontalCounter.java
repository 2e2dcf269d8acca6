/*
 * Quantity stepper with minus and plus buttons around a number. The quantity field holds the
 * value: each button moves it within minQuantity and maxQuantity, then refreshViews redraws the
 * number and chooses enabled or disabled icons, and only then does the matching callback run.
 * Tapping the number only fires onQuantity. Callers set the start value and upper bound with
 * setQuantityAndMax and the hooks with setCallbacks; until setQuantityAndMax runs, quantity is 0
 * and the text is whatever the layout holds.
 */
package com.valvirex.velmedex.presentation.home.mybag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fullstory.instrumentation.InstrumentInjector;
import com.valvirex.velmedex.common.extensions.ViewExtensionsKt;
import com.valvirex.velmedex.databinding.ProductHorizontalCounterBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProductHorizontalCounter extends ConstraintLayout {

    private final ProductHorizontalCounterBinding binding;
    private Function0<Unit> onAddition;
    private Function0<Unit> onSubtraction;
    private Function0<Unit> onQuantity;
    /**
     * Starts at 5; setQuantityAndMax replaces it, while minQuantity stays 1 because nothing else
     * assigns it.
     */
    private int maxQuantity;
    private int minQuantity;
    /**
     * setQuantityAndMax stores its argument as given, so it can lie outside the bounds; then a
     * button only moves it toward the range, e.g. quantity 7 with max 5 lets minus step to 6 while
     * plus stays disabled.
     */
    private int quantity;

    public ProductHorizontalCounter(Context context, AttributeSet attrs) {
        super(context, attrs);

        ProductHorizontalCounterBinding inflate = ProductHorizontalCounterBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding = inflate;

        minQuantity = 1;
        maxQuantity = 5;

        initialize();
    }

    /**
     * Reads the displayed text, not the field, so it matches the last refreshViews;
     * Integer.parseInt throws NumberFormatException if the view holds non-numeric text.
     */
    public final int getQuantity() {
        return Integer.parseInt(binding.textQuantity.getText().toString());
    }

    private final void initialize() {
        bindClickListeners();
    }

    private final void updateQuantityText() {
        binding.textQuantity.setText(String.valueOf(quantity));
    }

    private final void bindClickListeners() {
        ImageView buttonMinus = binding.buttonMinus;
        // Mask 1 leaves the click interval at its default value.
        ViewExtensionsKt.setOnSingleClickListener(buttonMinus, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The check runs before decrementing, so with min 1 the value stops at 1, and
                // further clicks do nothing.
                if (quantity > minQuantity) {
                    quantity--;
                    // Redraw before the callback so a listener that calls getQuantity already sees
                    // the new value.
                    refreshViews();
                    Function0<Unit> function0 = onSubtraction;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
        }, 1, null);

        TextView textQuantity = binding.textQuantity;

        ViewExtensionsKt.setOnSingleClickListener(textQuantity, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Tapping the number changes nothing here and only hands control to onQuantity.
                Function0<Unit> function0 = onQuantity;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
        }, 1, null);

        ImageView buttonPlus = binding.buttonPlus;

        ViewExtensionsKt.setOnSingleClickListener(buttonPlus, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // With max 5: at 4 a click gives 5 and switches to the disabled plus icon; at 5
                // further clicks do nothing and fire no callback.
                if (quantity < maxQuantity) {
                    quantity++;
                    refreshViews();
                    Function0<Unit> function0 = onAddition;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    private final void updateMinusIcon() {
        // Uses the same test as the minus click handler, so the icon shows enabled exactly when
        // another decrement would succeed; updatePlusIcon mirrors this against maxQuantity.
        int iconRes = quantity > minQuantity ? com.valvirex.mobile.gap.R.drawable.ic_horizontal_counter_enabled_minus
                : com.valvirex.mobile.gap.R.drawable.ic_horizontal_counter_disabled_minus;
        InstrumentInjector.Resources_setImageResource(binding.buttonMinus, iconRes);
    }

    private final void updatePlusIcon() {
        int iconRes = quantity < maxQuantity ? com.valvirex.mobile.gap.R.drawable.ic_horizontal_counter_enabled_plus
                : com.valvirex.mobile.gap.R.drawable.ic_horizontal_counter_disabled_plus;
        InstrumentInjector.Resources_setImageResource(binding.buttonPlus, iconRes);
    }

    private final void refreshViews() {
        updateMinusIcon();
        updateQuantityText();
        updatePlusIcon();
    }

    /**
     * Each call replaces all three hooks; a null argument makes that action silent.
     */
    public final void setCallbacks(Function0<Unit> onSubtraction, Function0<Unit> onQuantity, Function0<Unit> onAddition) {
        this.onSubtraction = onSubtraction;
        this.onQuantity = onQuantity;
        this.onAddition = onAddition;
    }

    /**
     * The only public way to set the value; it redraws at once but fires none of the callbacks.
     */
    public final void setQuantityAndMax(int quantity, int maxQuantity) {
        this.quantity = quantity;
        this.maxQuantity = maxQuantity;
        refreshViews();
    }
}
