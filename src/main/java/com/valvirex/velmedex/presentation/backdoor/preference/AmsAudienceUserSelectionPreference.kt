/*
 * Dialog preference that stores a chosen audience string and shows it as its summary, falling back
 * to a description string when nothing is stored. setSelectedAudience and resetToDefault both
 * write storage first, then pass the new summary text to the change listener, refresh the summary
 * and redraw the row.
 */
package com.valvirex.velmedex.presentation.backdoor.preference

import android.content.Context
import android.content.res.TypedArray
import androidx.preference.DialogPreference
import com.valvirex.mobile.gap.R

class AmsAudienceUserSelectionPreference(context: Context) : DialogPreference(context) {
    private var selectedAudience: String = ""

    init {
        initDialog()
    }

    private fun initDialog() {
        dialogLayoutResource = R.layout.fragment_ams_audience
        dialogTitle = context?.getString(R.string.backdoor_choose_audience)
        title = context?.getString(R.string.backdoor_ams_audience)
        isPersistent = true
    }

    private fun getPersistedValue(): String? = getPersistedString(null)

    private fun getSummaryText(): String = getPersistedValue() ?: getDefaultDescription()

    private fun getDefaultDescription(): String =
        context?.getString(R.string.backdoor_ams_audience_description) ?: ""
    private fun refreshSummary() {
        summary = getSummaryText()
    }

    override fun onAttached() {
        super.onAttached()
        summary = getSummaryText()
    }
    /**
     * Ignores the attribute value and returns the current summary text.
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any = getSummaryText()

    fun setSelectedAudience(selectedAudience: String) {
        this.selectedAudience = selectedAudience

        persistString(selectedAudience)

        callChangeListener(getSummaryText())
        refreshSummary()

        notifyChanged()
    }

    fun getSelectedAudience(): String? = getPersistedValue()
    fun resetToDefault() {

        // Persisting null removes the stored value, so getSelectedAudience returns null and the
        // summary falls back to the description.
        persistString(null)
        callChangeListener(getSummaryText())
        refreshSummary()

        notifyChanged()
    }
}
