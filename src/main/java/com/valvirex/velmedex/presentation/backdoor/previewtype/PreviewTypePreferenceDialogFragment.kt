/*
 * Shows a dialog that sets a PreviewTypePreference from the choice made in PreviewTypeBinding, or
 * resets it to its default. On bind, the stored preview type is matched against the texts of
 * binding.c and binding.b to pre-check one of them. On close, a positive result saves the checked
 * button's text, while the neutral button only raises a flag that onDialogClosed acts on.
 */
package com.valvirex.velmedex.presentation.backdoor.previewtype

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.preference.PreferenceDialogFragmentCompat
import com.valvirex.velmedex.databinding.PreviewTypeBinding
import com.valvirex.velmedex.presentation.backdoor.preference.PreviewTypePreference
import com.valvirex.mobile.gap.R
import app.core.util.isNonNegative

class PreviewTypePreferenceDialogFragment : PreferenceDialogFragmentCompat() {

    private var resetRequested = false
    private var _binding: PreviewTypeBinding? = null

    /**
     * Valid only between onBindDialogView and onDestroy; outside that window the !! throws
     * NullPointerException.
     */
    val binding: PreviewTypeBinding
        get() = _binding!!

    /**
     * Throws ClassCastException if the key passed to newInstance names any other kind of
     * preference.
     */
    private val preference: PreviewTypePreference
        get() = super.getPreference() as PreviewTypePreference

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        // The reset itself is applied when the dialog closes.
        builder.setNeutralButton(R.string.backdoor_forced_date_dialog_reset) { _, _ ->
            resetRequested = true
        }
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        _binding = PreviewTypeBinding.bind(view)
        checkMatchingRadioButton()
    }

    /**
     * Matching ignores case, so a previewType printing "Grid" checks a button labelled "GRID"; c
     * is tried before b, and if neither text matches, nothing is checked.
     */
    private fun checkMatchingRadioButton() {
        val preferenceValue = preference.previewType.toString().lowercase()
        val radioButtonValue = binding.c.text.toString().lowercase()
        if (preferenceValue == radioButtonValue) {
            binding.c.isChecked = true
        } else {
            val radioButtonValue2 = binding.b.text.toString().lowercase()
            if (preferenceValue == radioButtonValue2) {
                binding.b.isChecked = true
            }
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        // A positive result wins; the neutral button closes with a non-positive result, so the
        // reset branch runs only then, and a plain cancel changes nothing.
        when {
            positiveResult -> {
                val radioGroup = binding.d
                val selectedId = radioGroup.checkedRadioButtonId
                // checkedRadioButtonId is -1 when no button is checked, in which case nothing is
                // saved.
                if (selectedId.isNonNegative()) {
                    val selectedRadioButton: RadioButton = radioGroup.findViewById(selectedId)
                    preference.setPreviewType(selectedRadioButton.text.toString())
                }
            }
            resetRequested -> {
                binding.d.clearCheck()
                preference.resetToDefault()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {

        /**
         * @param preferenceKey Key to provide to a `PreviewTypePreference`.
         *
         * @return New set up `PreviewTypePreferenceDialogFragment` for `preferenceKey`.
         */
        fun newInstance(preferenceKey: String): PreviewTypePreferenceDialogFragment {
            // PreferenceDialogFragmentCompat finds its preference through the "key" argument.
            return PreviewTypePreferenceDialogFragment().apply {
                arguments = bundleOf("key" to preferenceKey)
            }
        }
    }
}
