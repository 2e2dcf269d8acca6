/*
 * Collects a card number, an expiry date and an optional CVV, and hands the text to
 * FormPaymentCardViewModel for validation. Each field has a TextWatcher bound to its clear button.
 * The fragment observes LiveData from the view model for per-field errors, input length limits,
 * enabled states and the brand icon. When a validation pass reports IsValid, the card goes to the
 * parent fragment or the activity. Whether the CVV is asked for is fixed by the arguments set in
 * newInstance.
 */
package com.valvirex.velmedex.presentation.home.profile.account.paymentcard

import android.os.Bundle
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.calrovo.CyviTecWarningFlow
import app.calrovo.CyviTecWarningPreferences
import com.google.android.material.button.MaterialButton
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.common.view.TextInputLayout
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormPaymentCard
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import kotlin.jvm.internal.Ref

/**
 * The card half of a payment form (number, MM/YY expiry and, when asked for, the CVV), run by
 * [FormPaymentCardViewModel]'s field rules. The hosting fragment implements [PaymentCardListener]
 * and gets the card once the whole form passes.
 */
class FormPaymentCardFragment : Fragment(R.layout.fragment_form_payment_card) {

    /** Told about the card once every field of the form is valid. */
    interface PaymentCardListener {
        /**
         * Only IsValid results reach this callback. The parent fragment is checked first, then the
         * activity; if neither implements the interface, the result is dropped.
         */
        fun onPaymentCardSubmitted(formPaymentCard: FormPaymentCard)
    }

    /**
     * This is read from the arguments on each access. requireArguments throws if no arguments were
     * set, and a missing key reads as false.
     */
    private val isCvvEnabled: Boolean get() = requireArguments().getBoolean(ARG_IS_CVV_ENABLED)

    /**
     * The factory runs once per view-model store, so the field list and the CVV flag are captured
     * when the fragment first creates the view model.
     */
    private val viewModel: FormPaymentCardViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FormPaymentCardViewModel(
                fieldsIds(),
                isCvvEnabled,
                CardValidatorImpl(),
                CyviTecWarningFlow(CyviTecWarningPreferences(requireContext())),
            ) as T
        }
    }

    /**
     * These are assigned in onViewCreated, so calling resetForm before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardNumberLayout: TextInputLayout
    private lateinit var expirationLayout: TextInputLayout
    private lateinit var cvvLayout: TextInputLayout

    /**
     * With the CVV enabled this gives three ids; without it, only the card number and expiry ids.
     */
    private fun fieldsIds(): List<Int> =
        listOf(R.id.layout_card_number, R.id.layout_expiration_date) + if (isCvvEnabled) listOf(R.id.layout_cvv) else emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cardNumberLayout = view.findViewById(R.id.layout_card_number)
        expirationLayout = view.findViewById(R.id.layout_expiration_date)
        cvvLayout = view.findViewById(R.id.layout_cvv)
        // When the CVV is off, only the group is hidden; the CVV layout still gets its watcher
        // below.
        view.findViewById<View>(R.id.group_cvv).isVisible = isCvvEnabled

        // Each field gets its own watcher class and FieldType, so each is checked by its own rule.
        bindField(view, cardNumberLayout, R.id.button_clear_card_number) { button ->
            ClearButtonWatcher(button, cardNumberLayout, FieldType.PAYMENT_CARD, viewModel)
        }
        bindField(view, expirationLayout, R.id.button_clear_expiration_date) { button ->
            ClearButtonWatcher2(button, expirationLayout, FieldType.PAYMENT_CARD_DATE, viewModel)
        }
        bindField(view, cvvLayout, R.id.button_clear_cvv) { button ->
            ClearButtonWatcher3(button, cvvLayout, FieldType.PAYMENT_CARD_CVV, viewModel)
        }
        // The `!!` requires the CVV layout to contain an EditText; without one, onViewCreated
        // throws.
        view.findViewById<MaterialButton>(R.id.button_toggle_cvv)
            .setOnClickListener(PasswordVisibilityToggle(cvvLayout.editText!!))

        // Each emission targets one field by its viewId. A null message clears that field's error,
        // and an id not found in this view is skipped.
        viewModel.fieldStates.observe(viewLifecycleOwner) { field ->
            val message = field.validationResult.errorMessageId()
            view.findViewById<TextInputLayout>(field.viewId)?.error = message?.let { getString(it) }
        }
        // This replaces the whole filters array, so any other filter on the field is dropped
        // whenever the view model sends a new maximum.
        viewModel.cardNumberMaxLength.observe(viewLifecycleOwner) { max ->
            cardNumberLayout.editText?.filters = arrayOf(InputFilter.LengthFilter(max))
        }
        viewModel.cvvMaxLength.observe(viewLifecycleOwner) { max ->
            cvvLayout.editText?.filters = arrayOf(InputFilter.LengthFilter(max))
        }
        // Expiry and CVV input stay disabled for as long as the view model flags them.
        viewModel.requiredFieldsStatus.observe(viewLifecycleOwner) { status ->
            expirationLayout.isEnabled = !status.isExpirationDateDisabled
            cvvLayout.isEnabled = !status.isCvvDisabled
        }
        viewModel.cardBrandImage.observe(viewLifecycleOwner) { icon ->
            view.findViewById<ImageView>(R.id.image_card_brand).setImageResource(icon)
        }
        // Any result other than IsValid does nothing here; field errors arrive through
        // fieldStates.
        viewModel.validationResult.observe(viewLifecycleOwner) { result ->
            if (result is FormPaymentCardViewModel.ValidationResult.IsValid) {
                (parentFragment as? PaymentCardListener ?: activity as? PaymentCardListener)
                    ?.onPaymentCardSubmitted(result.formPaymentCard)
            }
        }
    }

    /** The field's clear button empties it; the watcher shows the button while there is text and runs the field's rule. */
    private fun bindField(view: View, layout: TextInputLayout, clearButtonId: Int, watcher: (Ref.ObjectRef<Button?>) -> TextWatcher) {
        // The holder lets the watcher be built before the button is looked up. The watcher keeps
        // the holder and sees the button once its element is set just below.
        val button = Ref.ObjectRef<Button?>()
        layout.editText?.addTextChangedListener(watcher(button))
        button.element = view.findViewById<Button>(clearButtonId).apply {
            // Clearing the text fires the same watcher, so the button state and the field rule are
            // updated as for typed input.
            setOnClickListener { layout.editText?.text?.clear() }
        }
    }

    /**
     * Runs every field's rule on what is entered; a valid card goes to the [PaymentCardListener].
     */
    fun resetForm() {
        // Each entry is a view id, a field type and the current text; empty fields are sent as "".
        val items = mutableListOf(
            Triple(cardNumberLayout.id, FieldType.PAYMENT_CARD, cardNumberLayout.text()),
            Triple(expirationLayout.id, FieldType.PAYMENT_CARD_DATE, expirationLayout.text()),
        )
        // The CVV is included only when enabled, matching fieldsIds.
        if (isCvvEnabled) items += Triple(cvvLayout.id, FieldType.PAYMENT_CARD_CVV, cvvLayout.text())
        viewModel.validateItems(items)
    }

    /**
     * A layout without an EditText, or one with null text, yields "".
     */
    private fun TextInputLayout.text(): String = editText?.text?.toString().orEmpty()

    companion object {
        private const val ARG_SCREEN_NAME = "screenName"
        private const val ARG_IS_CVV_ENABLED = "isCvvEnabled"

        /** [screenName] names the screen that shows the form; [isCvvEnabled] asks for the CVV. */
        fun newInstance(screenName: String, isCvvEnabled: Boolean) = FormPaymentCardFragment().apply {
            // Both values are stored in the arguments bundle, so they survive fragment recreation.
            arguments = bundleOf(ARG_SCREEN_NAME to screenName, ARG_IS_CVV_ENABLED to isCvvEnabled)
        }
    }
}
