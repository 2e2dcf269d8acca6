/*
 * Dialog preference holding a concept id string; the summary shows the stored id, or a description
 * when none is stored. Setting and resetting both write storage first, then pass the resulting
 * summary text to the change listener, refresh the summary and redraw the row.
 */
package com.valvirex.velmedex.presentation.backdoor.preference

import android.content.Context
import android.content.res.TypedArray
import androidx.preference.DialogPreference
import com.valvirex.mobile.gap.R

class BeltatoConceptIdPreference(context: Context) : DialogPreference(context) {
    init {
        initDialog()
    }

    private fun initDialog() {
        dialogLayoutResource = R.layout.beltato_concept_preview
        dialogTitle = context?.getString(R.string.backdoor_beltato_concept_title)
        title = context?.getString(R.string.backdoor_beltato_concept_title)
        isPersistent = true
    }

    private fun getPersistedValue(): String? {
        return getPersistedString(null)
    }

    private fun getSummaryText(): String {
        return getPersistedValue() ?: getDefaultDescription()
    }

    private fun getDefaultDescription(): String {
        return context?.getString(R.string.backdoor_beltato_description) ?: ""
    }

    private fun refreshSummary() {
        summary = getSummaryText()
    }

    override fun onAttached() {
        super.onAttached()
        summary = getSummaryText()
    }

    /**
     * Returns the current summary text rather than reading the attribute.
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        return getSummaryText()
    }
    fun setConceptId(conceptId: String) {
        persistString(conceptId)
        callChangeListener(getSummaryText())
        refreshSummary()
        notifyChanged()

    }

    fun getConceptId(): String? {
        return getPersistedValue()
    }

    fun resetToDefault() {
        // Storing null clears the id, so getConceptId returns null and the summary reverts to the
        // description.
        persistString(null)
        callChangeListener(getSummaryText())
        refreshSummary()
        notifyChanged()
    }
}
