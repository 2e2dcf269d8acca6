/*
 * Builds the write-review form at runtime from the view model's template. Nested fields are
 * flattened, and each shown field with a key becomes a rating bar, a text box or a choice row.
 * Each row stores a lambda in answers that reads its current value. Required keys are tracked, so
 * updateSubmit enables the button only when every required answer is non-empty and no submit is in
 * flight. On submit the template's field tree is rebuilt with the answers and picks, and the
 * submit state either moves the sheet to Saved or shows the error.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.writereview

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.productdetail.WriteReviewViewModel
import app.review.DropDownViewHolder
import app.review.HorizontalRadioViewHolder
import com.valvirex.velmedex.databinding.ItemWriteReviewFormDropDownBinding
import com.valvirex.velmedex.databinding.ItemWriteReviewFormHorizontalRadioBinding
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewField
import navargs.WriteReviewArgs

/**
 * The write-review sheet's form step: one row per field of the fetched template (the overall rating
 * starts at the star step's pick; an email field starts with the signed-in customer's email). Submit
 * is enabled once every required field is answered; a sent review puts the view model in its saved
 * style state, which makes the sheet show the success step. Fields the form has no row for are sent
 * as received.
 */
class WriteReviewFormFragment : Fragment(R.layout.fragment_write_review_form) {

    /**
     * Looked up from the parent on every access, so this step and the other steps work on the same
     * instance.
     */
    private val viewModel: WriteReviewViewModel
        get() = ViewModelProvider(requireParentFragment())[WriteReviewViewModel::class.java]

    /** The answer of each shown field, by key. */
    private val answers = mutableMapOf<String, () -> String>()
    /**
     * Keys of required rows; updateSubmit checks each one's answer lambda.
     */
    private val requiredKeys = mutableListOf<String>()
    /** The picked choice fields (dropdowns and scales), by key, with their values. */
    private val picked = mutableMapOf<String, WriteReviewField>()
    /**
     * Held only while the view exists, so updateSubmit does nothing after onDestroyView.
     */
    private var submit: Button? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val container = view.findViewById<LinearLayout>(R.id.container_write_review_fields)
        val error = view.findViewById<TextView>(R.id.text_write_review_error)
        val fields = viewModel.template?.fields.orEmpty()
        // Cleared before rows are built, so a recreated view does not keep lambdas that read
        // destroyed widgets.
        answers.clear()
        requiredKeys.clear()
        picked.clear()
        // Fields that are hidden or have no key get no row; a null hidden counts as shown. The
        // rating argument is the star step's pick.
        flatten(fields).filter { it.hidden != true && it.key != null }.forEach { addRow(container, it, args.getInt("rating")) }
        submit = view.findViewById<Button>(R.id.button_write_review_submit).apply {
            text = args.getString("submitButton")
            setTextColor(args.getInt("textColor"))
            // The click captures the unflattened fields, so the submitted template keeps its
            // original nesting.
            setOnClickListener { onSubmit(fields) }
        }
        // Sets the first enabled state and colour once all rows exist.
        updateSubmit()
        viewModel.submitState.observe(viewLifecycleOwner) { state ->
            error.isVisible = state is WriteReviewViewModel.ActionState.Failure
            when (state) {
                is WriteReviewViewModel.ActionState.Success -> viewModel.setStyleState(WriteReviewViewModel.StyleState.Saved)
                is WriteReviewViewModel.ActionState.Failure ->
                    error.text = state.reason.message ?: getString(R.string.part7o_write_review_error)
                else -> Unit
            }
            // Re-run on every state, so the button is disabled while Loading and enabled again
            // after a Failure when the form is complete.
            updateSubmit()
        }
    }

    override fun onDestroyView() {
        submit = null
        super.onDestroyView()
    }

    /**
     * A field with non-empty children is replaced by its flattened children, and a leaf or an
     * empty group stays; for example, [A, G[B, C[D]]] gives [A, B, D].
     */
    private fun flatten(fields: List<WriteReviewField>): List<WriteReviewField> =
        fields.flatMap { field -> field.fields?.takeIf { it.isNotEmpty() }?.let { flatten(it) } ?: listOf(field) }

    private fun addRow(container: LinearLayout, field: WriteReviewField, rating: Int) {
        val key = field.key ?: return
        // A field counts as a rating when its key is "rating" or its input type contains "Rating",
        // whatever its fieldType.
        val isRating = key == "rating" || field.inputType?.contains("Rating") == true
        // Non-rating "collection" fields get a choice row, and any other non-rating field gets a
        // row only when its type is "simple".
        if (!isRating && field.fieldType == "collection") return addChoiceRow(container, field, key)
        if (!isRating && field.fieldType != "simple") return
        container.addView(TextView(container.context).apply {
            // Required labels get a trailing asterisk.
            text = if (field.required == true) "${field.label.orEmpty()} *" else field.label.orEmpty()
        })
        if (field.required == true) requiredKeys += key
        if (isRating) {
            val bar = RatingBar(container.context).apply {
                numStars = 5
                stepSize = 1f
                // Starts at the star step's pick; for example, 4 shows four filled stars.
                this.rating = rating.toFloat()
                setOnRatingBarChangeListener { _, value, _ ->
                    viewModel.rating = value.toInt()
                    updateSubmit()
                }
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            container.addView(bar)
            // A zero rating answers empty, so a required rating blocks submit until at least one
            // star is set.
            answers[key] = { if (bar.rating >= 1f) bar.rating.toInt().toString() else "" }
        } else {
            val edit = EditText(container.context).apply {
                tag = key
                if (field.inputType?.contains("TextArea") == true) {
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    minLines = 3
                }
                field.maxLength?.let { filters = arrayOf(InputFilter.LengthFilter(it)) }
                val saved = field.value?.toString()
                // A saved value comes first; otherwise a key containing "email" is prefilled with
                // the view model's email when it has one.
                if (!saved.isNullOrEmpty()) setText(saved) else if (key.contains("email")) viewModel.email?.let { setText(it) }
                doAfterTextChanged { updateSubmit() }
            }
            container.addView(edit)
            // Answers are trimmed, so a box holding only whitespace counts as empty.
            answers[key] = { edit.text.toString().trim() }
        }
    }

    /** A dropdown or a three-point scale, through the form's view holders; a pick replaces the field's values. */
    private fun addChoiceRow(container: LinearLayout, field: WriteReviewField, key: String) {
        // A pick replaces the stored field for this key and re-checks the button.
        val onPick: (WriteReviewField) -> Unit = {
            picked[key] = it
            updateSubmit()
        }
        val inflater = layoutInflater
        // Any other input type returns before anything is registered, so the field counts neither
        // as required nor as answered.
        when (field.inputType) {
            "Dropdown" -> {
                val binding = ItemWriteReviewFormDropDownBinding.inflate(inflater, container, false)
                DropDownViewHolder(binding, onPick).bind(field)
                container.addView(binding.root)
            }
            "RadioHorizontalLinked" -> {
                val binding = ItemWriteReviewFormHorizontalRadioBinding.inflate(inflater, container, false)
                HorizontalRadioViewHolder(binding, onPick).bind(field)
                container.addView(binding.root)
            }
            else -> return
        }
        if (field.required == true) requiredKeys += key
        // Before any pick, the answer is the id of the template field's own first value, so a
        // preset value already satisfies a required field.
        answers[key] = { (picked[key] ?: field).values?.firstOrNull()?.id.orEmpty() }
    }

    private fun updateSubmit() {
        val button = submit ?: return
        val args = arguments ?: return
        // Only the Loading state counts as sending.
        val sending = viewModel.submitState.value is WriteReviewViewModel.ActionState.Loading
        val complete = requiredKeys.all { answers[it]?.invoke().orEmpty().isNotEmpty() }
        button.isEnabled = complete && !sending
        // The colour follows the enabled state, using the colours passed in the arguments.
        button.setBackgroundColor(args.getInt(if (button.isEnabled) "submitButtonEnableColor" else "submitButtonDisableColor"))
    }

    private fun onSubmit(fields: List<WriteReviewField>) {
        // Nothing is sent while there is no template.
        val template = viewModel.template ?: return
        val productId = WriteReviewArgs.fromBundle(requireParentFragment().requireArguments()).productId
        // The template's fields are replaced by the answered copy of the unflattened tree.
        viewModel.submitReview(productId, template.copy(fields = fields.map { answered(it) }))
    }

    private fun answered(field: WriteReviewField): WriteReviewField {
        val nested = field.fields
        if (!nested.isNullOrEmpty()) return field.copy(fields = nested.map { answered(it) })
        // A picked choice replaces the whole field, values included.
        field.key?.let { picked[it] }?.let { return it }
        // Fields with no row, such as hidden, keyless or unsupported ones, are returned unchanged.
        val answer = field.key?.let { answers[it] }?.invoke() ?: return field
        // An empty answer is sent as a null value.
        return field.copy(value = answer.ifEmpty { null })
    }

    companion object {
        fun newInstance(
            submitButton: String,
            submitButtonEnableColor: Int,
            rating: Int,
            submitButtonDisableColor: Int,
            textColor: Int,
        ) = WriteReviewFormFragment().apply {
            // onViewCreated and updateSubmit read these keys; "rating" seeds the rating bar.
            arguments = bundleOf(
                "submitButton" to submitButton,
                "submitButtonEnableColor" to submitButtonEnableColor,
                "rating" to rating,
                "submitButtonDisableColor" to submitButtonDisableColor,
                "textColor" to textColor,
            )
        }
    }
}
