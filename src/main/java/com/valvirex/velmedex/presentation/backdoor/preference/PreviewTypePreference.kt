/*
 * Dialog preference holding a preview type string, shown as the summary or, when unset, a fallback
 * string. Each set or reset updates both this preference's storage and PreviewTypePreferences, so
 * the two stay in step, before notifying the listener and refreshing the summary.
 */
package com.valvirex.velmedex.presentation.backdoor.preference

import android.content.Context
import android.content.res.TypedArray
import androidx.preference.DialogPreference
import com.valvirex.velmedex.framework.preferences.impl.PreviewTypePreferences
import com.valvirex.mobile.gap.R

class PreviewTypePreference(context: Context) : DialogPreference(context) {
    private var appContext: Context? = context
    init {
        initDialog()
    }

    private fun initDialog() {
        dialogLayoutResource = R.layout.preview_type
        dialogTitle = context?.getString(R.string.backdoor_select_preview_type)
        title = context?.getString(R.string.backdoor_preview_type_title)
        isPersistent = true
    }

    private fun getPersistedValue(): String? {
        return getPersistedString(null)
    }

    private fun getSummaryText(): String {
        return getPersistedValue() ?: getDefaultDescription()
    }

    private fun getDefaultDescription(): String {
        // The fallback summary is the same string used as the title.
        return context?.getString(R.string.backdoor_preview_type_title) ?: ""
    }

    private fun refreshSummary() {
        summary = getSummaryText()
    }

    override fun onAttached() {
        super.onAttached()
        summary = getSummaryText()
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        return getSummaryText()
    }

    fun setPreviewType(previewType: String) {
        persistString(previewType)
        // A new PreviewTypePreferences is built for each call from the preference's context.
        PreviewTypePreferences(context).setPreviewType(previewType)
        callChangeListener(getSummaryText())
        refreshSummary()
        notifyChanged()

    }

    fun getPreviewType(): String? {
        return getPersistedValue()
    }

    fun resetToDefault() {
        persistString(null)
        // Clears both stores; the null write removes the stored value, so getPreviewType then
        // returns null.
        PreviewTypePreferences(context).clearPreviewType()
        callChangeListener(getSummaryText())
        refreshSummary()
        notifyChanged()
    }
}
