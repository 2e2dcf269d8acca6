/*
 * Binds a text input of the review form and reports each edit back as a copy of the field with a
 * trimmed value. bind styles the view for one brand and configures the answer type, hint, label,
 * key and length limits. It then registers the listener and chooses prefill and error text by
 * whether the key contains "email", "name" or neither. Finally it sets the keyboard action.
 * onEditTextChanged depends on the field stored by bind.
 */
package app.review

import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemWriteReviewFormEditTextBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.common.ui.view.CustomSimpleFormView
import com.valvirex.mobile.gap.R

class EditTextViewHolder(
    private val binding: ItemWriteReviewFormEditTextBinding,
    private val isExpandable: Boolean,
    private val OnEditTextListener: (WriteReviewField) -> Unit
) : RecyclerView.ViewHolder(binding.root), CustomSimpleFormView.OnEditTextChangedListener {

    /**
     * Must be set by bind before any text change arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: WriteReviewField

    /**
     * Only value is replaced, so " Sam " is reported as "Sam". Every other property comes from the
     * bound field.
     */
    override fun onEditTextChanged(value: String) {
        val updatedField = item.copy(
            value = value.trim()
        )
        OnEditTextListener(updatedField)
    }

    /**
     * firstName and email are used only as fallbacks when the field has no value of its own.
     * isNextTextBox is passed straight to setImeAction.
     */
    fun bind(item: WriteReviewField, firstName: String?, email: String?, isNextTextBox: Boolean) {
        this.item = item
        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            binding.formView.setFieldColors(
                R.color.default_color,
                R.color.default_color,
                getNeutralColorRes(),
                R.color.default_color,
                R.color.default_color
            )
            binding.formView.applyBrandStyle()
        }
        binding.formView.apply {
            setAnswerType(mapAnswerType(item.answerType))
            // A null helperText falls back to the label.
            setHint(item.helperText ?: item.label)
            setLabel(item.label, item.required)
            setKey(item.key.orEmpty())
            setInputConstraints(item.maxLength, isExpandable, item.key.orEmpty())
            setUpField()
            setOnEditTextChangedListener(this@EditTextViewHolder)

            // The email check runs first, so a key such as "email_name" takes this branch.
            // contains is case-sensitive, so "userEmail" falls through to the later checks.
            if (item.key?.contains("email") == true) {
                // A stored value wins over the email fallback. It must be a String, because the
                // cast throws ClassCastException otherwise.
                if (item.value != null) {
                    setPrefillText(item.value as String)
                } else if (email != null) {
                    setPrefillText(email)
                    // Only the fallback path is marked as prefilled.
                    markPrefilled()
                }
                setFieldErrorMessage(context.getString(R.string.review_form_error_email))
                // Any non-null errorMessage sets the submit message, but its text comes from a
                // string resource rather than from errorMessage. The error state is shown only
                // when an email fallback was given.
                if (item.errorMessage != null) {
                    if (email != null) {
                        showErrorState()
                    }
                    setSubmitErrorMessage(context.getString(R.string.review_form_error_email))
                }
            } else if (item.key?.contains("name") == true) {
                if (item.value != null) {
                    setPrefillText(item.value as String)
                } else if (firstName != null) {
                    setPrefillText(firstName)
                    markPrefilled()
                }

                if (item.errorMessage != null) {
                    if (firstName != null) {
                        showErrorState()
                    }
                    setSubmitErrorMessage(context.getString(R.string.review_form_generic))
                }
            } else {
                // Other keys get no fallback, and any error gets the generic message.
                item.value?.let { value -> setPrefillText(value as String) }
                item.errorMessage?.let {
                    setSubmitErrorMessage(context.getString(R.string.review_form_generic))
                }
            }

            setImeAction(isNextTextBox)
        }
    }

    /**
     * A null or unknown type falls back to TEXT; for example, "phone" maps to TEXT.
     */
    private fun mapAnswerType(answerType: String?): CustomSimpleFormView.AnswerType {
        return when (answerType) {
            "text" -> CustomSimpleFormView.AnswerType.TEXT
            "numeric" -> CustomSimpleFormView.AnswerType.NUMERIC
            "email" -> CustomSimpleFormView.AnswerType.EMAIL
            else -> CustomSimpleFormView.AnswerType.TEXT
        }
    }

    private fun getNeutralColorRes(): Int {
        return if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            R.color.athleta_neutral_color
        } else R.color.gp_neutral
    }
}
