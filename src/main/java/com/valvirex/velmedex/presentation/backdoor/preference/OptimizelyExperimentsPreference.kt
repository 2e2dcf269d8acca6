/*
 * Dialog preference that opens the experiments layout and shows a description as its summary.
 */
package com.valvirex.velmedex.presentation.backdoor.preference

import android.content.Context
import android.content.res.TypedArray
import androidx.preference.DialogPreference
import com.valvirex.mobile.gap.R

class OptimizelyExperimentsPreference(context: Context) : DialogPreference(context) {

    init {
        initDialog()
    }

    private fun initDialog() {
        dialogLayoutResource = R.layout.experiments_fragment
        dialogTitle = context?.getString(R.string.backdoor_select_optimizely_audience)
        title = context?.getString(R.string.backdoor_optimizely_experiment_title)
        // With persistence off, androidx Preference returns the supplied default from
        // getPersistedString, so getPersistedValue yields null and the summary is always the
        // description text.
        isPersistent = false
    }

    private fun getPersistedValue(): String? {
        return getPersistedString(null)
    }

    private fun getSummaryText(): String {
        return getPersistedValue() ?: getDefaultDescription()
    }

    private fun getDefaultDescription(): String {
        return context?.getString(R.string.backdoor_optimizely_experiments_description) ?: ""
    }


    override fun onAttached() {
        super.onAttached()
        summary = getSummaryText()
    }

    /**
     * Returns the summary text in place of the attribute's default value.
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any {
        return getSummaryText()
    }
}
