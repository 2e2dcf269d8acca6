/*
 * A checkout progress bar built on ConstraintLayout shows shipping, pickup, payment and review
 * steps. Each step is a label with a tinted top icon, and some steps also have a divider.
 * configure must run first, because it sets the lateinit iconCheckoutSteps that every styling
 * branch reads. setStepperState then recolors the labels and records the state. The click
 * listeners read that recorded state to decide whether a finished step can be reopened. Only the
 * view's visibility goes through SavedState, so the stepper state has to be pushed in again after
 * recreation.
 */
package com.valvirex.velmedex.presentation.home.buy.tallavan.steppercomplete

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.valvirex.velmedex.databinding.ViewCheckoutCompleteStepperBinding
import com.valvirex.velmedex.common.extensions.ColorExtensions
import app.ui.forms.hide
import app.core.util.setDebounceClickListener
import app.ui.forms.show
import com.valvirex.mobile.gap.R
import kotlinx.parcelize.Parcelize

class StepperCompleteCheckoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    /**
     * Stays null until the first setStepperState call, so every click guard is false and no step
     * can be reopened before then.
     */
    private var stepperState: StepperState? = null

    private val binding: ViewCheckoutCompleteStepperBinding =
        ViewCheckoutCompleteStepperBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Which layout variant is in use; it picks which labels count as the next step. Reading it
     * before configure throws UninitializedPropertyAccessException.
     */
    private lateinit var iconCheckoutSteps: IconCheckoutSteps
    private val primaryColor = ColorExtensions.getColorFromAttr(context, R.attr.colorPrimary)
    private val mediumGrayColor = ContextCompat.getColor(context, R.color.medium_gray)
    /**
     * Each icon is one Drawable instance. It is reused by every label that shows it, and setTint
     * changes it in place, so a tint reaches every label holding it.
     */
    private val shippingIcon = ContextCompat.getDrawable(context, R.drawable.ic_checkout_box)
    private val pickupIcon = ContextCompat.getDrawable(context, R.drawable.ic_checkout_store)
    private val paymentIcon = ContextCompat.getDrawable(context, R.drawable.ic_checkout_payment_promise)
    private val reviewIcon = ContextCompat.getDrawable(context, R.drawable.ic_checkout_review)
    /**
     * The shared checkmark; it is only ever tinted with primaryColor, so every completed label
     * shows the same color.
     */
    private val stepCompleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_checkout_step_complete)

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type came from a different save path and goes straight to the
        // superclass.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Only visibility is restored here; the step colors come back only through later configure
        // and setStepperState calls.
        visibility = state.stepperVisibility
    }

    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState(), visibility)

    fun configure(
        iconCheckoutSteps: IconCheckoutSteps,
        isReviewHidden: Boolean,
        onShippingStepClick: () -> Unit,
        onPickUpStepClick: () -> Unit,
        onPaymentStepClick: () -> Unit,
    ) {
        // Stored before styling, because the later state methods branch on it.
        this.iconCheckoutSteps = iconCheckoutSteps
        // Sets the first active step: shipping for OnlyShipping and CompleteSteps, pickup for
        // OnlyPickup. In CompleteSteps the pickup label starts gray.
        when (iconCheckoutSteps) {
            is IconCheckoutSteps.OnlyShipping -> {
                binding.groupCheckoutShipping.show()
                binding.groupCheckoutPickup.hide()
                applyTextStyle(
                    textView = binding.textShipping,
                    color = primaryColor,
                    drawable = shippingIcon
                )
            }
            is IconCheckoutSteps.OnlyPickup -> {
                binding.groupCheckoutShipping.hide()
                binding.groupCheckoutPickup.show()
                applyTextStyle(
                    textView = binding.textPickup,
                    color = primaryColor,
                    drawable = pickupIcon
                )
            }
            is IconCheckoutSteps.CompleteSteps -> {
                binding.groupCheckoutShipping.show()
                binding.groupCheckoutPickup.show()

                applyTextStyle(binding.textShipping, primaryColor, shippingIcon)
                applyTextStyle(binding.textPickup, mediumGrayColor, pickupIcon)
            }
        }

        binding.groupCheckoutReview.isVisible = !isReviewHidden

        // Payment and review always start gray, whatever the variant.
        applyTextStyle(binding.textPayment, mediumGrayColor, paymentIcon)
        applyTextStyle(binding.textReview, mediumGrayColor, reviewIcon)

        setListenerShipping(onShippingStepClick)
        setListenerPickUp(onPickUpStepClick)
        setListenerPayment(onPaymentStepClick)
    }

    /**
     * Each state is built up from the earlier steps' styles. For example, PaymentStep.Completed
     * with CompleteSteps marks shipping done and makes pickup primary. Pickup is then marked done
     * and payment made primary. Finally payment is marked done and review becomes primary.
     */
    fun setStepperState(stepperState: StepperState) {
        when (stepperState) {
            StepperState.ShippingStep.Completed -> {
                applyShippingCompletedStyle()
            }
            StepperState.PickupStep.Completed -> {
                applyShippingCompletedStyle()
                applyPickupAndPaymentStyle()
            }
            StepperState.PaymentStep.Completed -> {
                applyShippingCompletedStyle()
                applyPickupAndPaymentStyle()
                applyPaymentCompletedStyle()
            }
            StepperState.ShippingStep.Edit -> {
                // Shipping's own label is left as it is; pickup, payment and review turn gray.
                applyAllGrayStyle()
            }
            StepperState.PickupStep.Edit -> {
                applyShippingCompletedStyle()
                applyGrayPaymentAndReview()
            }
            StepperState.PaymentStep.Edit -> {
                applyShippingCompletedStyle()
                applyPickupAndPaymentStyle()
                applyReviewEditStyle()
            }
        }
        // Recorded after styling; the click listeners check it on their next tap.
        this.stepperState = stepperState
    }

    private fun applyGrayPaymentAndReview() {
        applyTextStyle(binding.textPayment, mediumGrayColor, paymentIcon)
        applyTextStyle(binding.textReview, mediumGrayColor, reviewIcon)
    }

    /**
     * Leaves the shipping label and every divider untouched, so dividers colored earlier stay
     * primary.
     */
    private fun applyAllGrayStyle() {
        applyTextStyle(binding.textPickup, mediumGrayColor, pickupIcon)
        applyTextStyle(binding.textPayment, mediumGrayColor, paymentIcon)
        applyTextStyle(binding.textReview, mediumGrayColor, reviewIcon)
    }

    /**
     * Marks pickup done and makes payment the active step. Shipping is re-marked for
     * CompleteSteps. For OnlyShipping the pickup label is styled while its group is hidden.
     */
    private fun applyPickupAndPaymentStyle() {
        prepareStyles()

        applyPickupStyle()

        // Redone here because the pickup work could otherwise leave shipping out of step when this
        // runs alone.
        if (iconCheckoutSteps is IconCheckoutSteps.CompleteSteps) applyShippingStyle()

        applyTextStyle(binding.textPayment, primaryColor, paymentIcon)
    }

    private fun applyReviewEditStyle() {
        applyTextStyle(binding.textReview, mediumGrayColor, reviewIcon)
    }

    private fun applyPickupActiveStyle() {
        applyTextStyle(binding.textPickup, primaryColor, pickupIcon)
    }

    private fun applyShippingActiveStyle() {
        applyTextStyle(binding.textShipping, primaryColor, shippingIcon)
    }

    private fun applyPickupStyle() {
        applyTextStyle(binding.textPickup, primaryColor, stepCompleteIcon)
        setDividerColor(binding.dividerPickup, primaryColor)
    }

    private fun applyPaymentActiveStyle() {
        applyTextStyle(binding.textPayment, primaryColor, paymentIcon)
    }

    /**
     * Marks every earlier step that the variant shows, then payment, and leaves review as the next
     * active step in primary color.
     */
    private fun applyPaymentCompletedStyle() {
        prepareStyles()
        when {
            iconCheckoutSteps is IconCheckoutSteps.OnlyShipping -> applyShippingStyle()
            iconCheckoutSteps is IconCheckoutSteps.OnlyPickup -> applyPickupStyle()
            iconCheckoutSteps is IconCheckoutSteps.CompleteSteps -> {
                applyShippingStyle()
                applyPickupStyle()
            }
        }

        applyTextStyle(binding.textPayment, primaryColor, stepCompleteIcon)
        setDividerColor(binding.dividerPayment, primaryColor)

        applyTextStyle(binding.textReview, primaryColor, reviewIcon)
    }

    /**
     * Marks shipping done, then makes the next step primary. That is pickup when its group is
     * shown (CompleteSteps or OnlyPickup), otherwise payment.
     */
    private fun applyShippingCompletedStyle() {
        prepareStyles()
        applyShippingStyle()

        when {
            iconCheckoutSteps is IconCheckoutSteps.CompleteSteps || iconCheckoutSteps is IconCheckoutSteps.OnlyPickup ->
                applyTextStyle(binding.textPickup, primaryColor, pickupIcon)
            else -> applyTextStyle(binding.textPayment, primaryColor, paymentIcon)
        }
    }

    private fun prepareStyles() {
    }

    private fun applyShippingStyle() {
        applyTextStyle(binding.textShipping, primaryColor, stepCompleteIcon)
        setDividerColor(binding.dividerShipping, primaryColor)
    }

    /**
     * A null drawable keeps whatever top drawable the label already had and only changes the text
     * color.
     */
    private fun applyTextStyle(textView: TextView, @ColorInt color: Int, drawable: Drawable?) {
        drawable?.let {
            DrawableCompat.setTint(drawable, color)
            // Puts the icon above the text; the start, end and bottom slots are cleared.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        }

        textView.setTextColor(color)
    }

    private fun setDividerColor(view: View, @ColorInt color: Int) {
        view.setBackgroundColor(color)
    }

    // --------- Listener in edition ---------
    private fun setListenerShipping(onShippingStepClick: () -> Unit) {
        binding.textShipping.setDebounceClickListener {
            // Shipping can be reopened from any recorded state except null and ShippingStep.Edit.
            if (isShippingCompleted() || isPickupCompletedOrEdit() || isPaymentCompletedOrEdit()) {
                // Later steps are grayed before the callback, and shipping is highlighted after
                // it. If the callback restyles through setStepperState, shipping still ends
                // primary. The recorded stepperState is not changed by the click.
                applyAllGrayStyle()
                onShippingStepClick()
                applyShippingActiveStyle()
            }
        }
    }

    private fun setListenerPickUp(onPickUpStepClick: () -> Unit) {
        binding.textPickup.setDebounceClickListener {
            // Pickup reopens once PickupStep.Completed or a payment state is recorded, but not
            // from PickupStep.Edit.
            if (isPickupCompleted() || isPaymentCompletedOrEdit()) {
                applyGrayPaymentAndReview()
                onPickUpStepClick()
                applyPickupActiveStyle()
            }
        }
    }

    private fun setListenerPayment(onPaymentStepClick: () -> Unit) {
        binding.textPayment.setDebounceClickListener {
            // Payment reopens only from PaymentStep.Completed; the review label is grayed first.
            if (isPaymentCompleted()) {
                applyReviewEditStyle()
                onPaymentStepClick()
                applyPaymentActiveStyle()
            }
        }
    }

    // ----------------- UTILS -------------

    private fun isShippingCompleted(): Boolean {
        return stepperState is StepperState.ShippingStep.Completed
    }

    private fun isPickupCompleted(): Boolean {
        return stepperState is StepperState.PickupStep.Completed
    }

    /**
     * True for both pickup states, so shipping stays reachable while pickup is being edited.
     */
    private fun isPickupCompletedOrEdit(): Boolean {
        return isPickupCompleted() || stepperState is StepperState.PickupStep.Edit
    }

    private fun isPaymentCompleted(): Boolean {
        return stepperState is StepperState.PaymentStep.Completed
    }

    private fun isPaymentCompletedOrEdit(): Boolean {
        return isPaymentCompleted() || stepperState is StepperState.PaymentStep.Edit
    }

    /**
     * Returns null until setStepperState has been called.
     */
    fun getStepperState(): StepperState? = stepperState

    /**
     * Parcelable objects for which step labels the layout shows.
     */
    sealed class IconCheckoutSteps : Parcelable {
        @Parcelize
        object OnlyShipping : IconCheckoutSteps()

        @Parcelize
        object OnlyPickup : IconCheckoutSteps()

        @Parcelize
        object CompleteSteps : IconCheckoutSteps()
    }

    /**
     * Each Edit and Completed object extends StepperState directly, not its enclosing
     * ShippingStep, PickupStep or PaymentStep. The is checks therefore match the exact object.
     */
    sealed class StepperState : Parcelable {
        sealed class ShippingStep : StepperState() {
            @Parcelize
            object Edit : StepperState()

            @Parcelize
            object Completed : StepperState()
        }

        sealed class PickupStep : StepperState() {
            @Parcelize
            object Edit : StepperState()

            @Parcelize
            object Completed : StepperState()
        }

        sealed class PaymentStep : StepperState() {
            @Parcelize
            object Edit : StepperState()

            @Parcelize
            object Completed : StepperState()
        }
    }

    /**
     * Wraps the superclass state so that onRestoreInstanceState can pull it back out as
     * superState.
     */
    @Parcelize
    data class SavedState(
        private val onSaveInstanceState: Parcelable?,
        val stepperVisibility: Int,
    ) : BaseSavedState(onSaveInstanceState)
}
