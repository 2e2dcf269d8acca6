/*
 * Draws a horizontal quantity stepper with minus, quantity, plus and trash controls. configure
 * sets the count, upper bound and deletable flag, then redraws. Clicks change the internal count
 * within bounds, redraw the controls, and then notify the handlers passed to setCallbacks. Icons
 * come from a square set or a default set depending on the app brand.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirex.velmedex.databinding.ProductHorizontalCounterBinding
import com.valvirex.common.utils.extensions.gone
import com.valvirex.common.utils.extensions.setDebouncedClickListener
import com.valvirex.common.utils.extensions.visible
import com.valvirex.mobile.gap.R
import dx.AppComponentHolder
import lk.BagConfigProvider

class ProductHorizontalCounter : ConstraintLayout {

    private val binding: ProductHorizontalCounterBinding
    /**
     * Both constructors set the lower bound to 1 and nothing changes it later; maxQuantity is 5
     * until configure replaces it.
     */
    private var minQuantity: Int = 0
    private var maxQuantity: Int = 0
    private var quantity: Int = 0
    /**
     * When true, minus leaves the count unchanged and the minus button stays in its delete state.
     */
    private var deletable: Boolean = false
    /**
     * All three handlers are null until setCallbacks runs, so earlier clicks only update the view.
     */
    private var onSubtraction: (() -> Unit)? = null
    private var onQuantity: (() -> Unit)? = null
    private var onAddition: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ProductHorizontalCounterBinding.inflate(LayoutInflater.from(context), this, true)
        minQuantity = 1
        maxQuantity = 5
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ProductHorizontalCounterBinding.inflate(LayoutInflater.from(context), this, true)
        minQuantity = 1
        maxQuantity = 5
        initialize()
    }

    private fun initialize() {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.buttonMinus.setDebouncedClickListener {
            // The guard uses >=, so a press at the minimum still runs. If not deletable, a count
            // of 1 drops to 0. If deletable, the count stays the same and only the redraw and
            // onSubtraction happen.
            if (quantity >= minQuantity) {
                if (!deletable) {
                    decrement()
                }
                refreshButtons()
                // The handler runs after the redraw, so getQuantity inside it already returns the
                // new count.
                onSubtraction?.invoke()
            }
        }

        binding.textQuantity.setDebouncedClickListener {
            onQuantity?.invoke()
        }

        binding.buttonPlus.setDebouncedClickListener {
            // With max 5, a count of 4 becomes 5 and plus turns disabled; at 5 the press is
            // ignored and onAddition is not called.
            if (quantity < maxQuantity) {
                increment()
                refreshButtons()
                onAddition?.invoke()
            }
        }
    }

    private fun decrement() {
        this.quantity--
    }

    private fun increment() {
        this.quantity++
    }

    /**
     * Values are stored as given, with no clamping to the bounds, and minQuantity stays 1.
     */
    fun configure(quantity: Int, maxQuantity: Int, deletable: Boolean = false) {
        this.quantity = quantity
        this.maxQuantity = maxQuantity
        this.deletable = deletable
        refreshButtons()
    }

    private fun refreshButtons() {
        updateMinusButton()
        updateQuantityText()
        updatePlusButton()
    }

    fun setCallbacks(onSubtraction: () -> Unit, onQuantity: () -> Unit, onAddition: () -> Unit) {
        this.onSubtraction = onSubtraction
        this.onQuantity = onQuantity
        this.onAddition = onAddition
    }

    private fun updateQuantityText() {
        binding.textQuantity.text = quantity.toString()
    }

    private fun updateMinusButton() {
        // At the minimum quantity, or when the item is deletable, the minus button acts as delete
        val drawableResource = if (quantity == minQuantity || deletable) {
            if (AppComponentHolder.get().brand == BagConfigProvider.GAP) R.drawable.ic_horizontal_counter_enabled_minus_background_square
            else R.drawable.ic_horizontal_counter_enabled_minus_background
        } else if (quantity > minQuantity) {
            if (AppComponentHolder.get().brand == BagConfigProvider.GAP) R.drawable.ic_horizontal_counter_enabled_minus_square
            else R.drawable.ic_horizontal_counter_enabled_minus
        } else {
            // Reached only when the count is below the minimum, such as 0 after a minus press at
            // 1.
            if (AppComponentHolder.get().brand == BagConfigProvider.GAP) R.drawable.ic_horizontal_counter_disabled_minus_square
            else R.drawable.ic_horizontal_counter_disabled_minus
        }
        binding.buttonMinus.setImageResource(drawableResource)

        // Below the minimum and not deletable, neither branch runs, so the trash visibility and
        // description keep their previous values.
        if (quantity == minQuantity || deletable) {
            binding.buttonTrash.visible()
            binding.buttonMinus.contentDescription = binding.root.context.getString(R.string.accessibility_text_delete_item)
        } else if (quantity > minQuantity && !deletable) {
            binding.buttonTrash.gone()
            binding.buttonMinus.contentDescription = binding.root.context.getString(R.string.accessibility_text_remove_quantity)
        }
    }

    private fun updatePlusButton() {
        // With max 5, a count of 4 gets the enabled icon and 5 gets the disabled one.
        val drawableResource = if (quantity < maxQuantity) {
            if (AppComponentHolder.get().brand == BagConfigProvider.GAP) R.drawable.ic_horizontal_counter_enabled_plus_square
            else R.drawable.ic_horizontal_counter_enabled_plus
        } else {
            if (AppComponentHolder.get().brand == BagConfigProvider.GAP) R.drawable.ic_horizontal_counter_disabled_plus_square
            else R.drawable.ic_horizontal_counter_disabled_plus
        }
        binding.buttonPlus.setImageResource(drawableResource)
    }

    fun getQuantity(): Int {
        // Parses the displayed text instead of the field, so it returns the value from the last
        // redraw; String.toInt throws if the text is not numeric.
        return binding.textQuantity.text.toString().toInt()
    }
}
