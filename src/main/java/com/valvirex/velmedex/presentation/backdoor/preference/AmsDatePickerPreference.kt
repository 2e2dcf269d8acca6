/*
 * Dialog preference that stores a forced date and time as one combined string and shows that
 * string, or a description when unset, as its summary. setDateTime combines the date and time with
 * DateFormatter before storing, and getSelectedDateTime splits the stored string back with the
 * same helper.
 */
package com.valvirex.velmedex.presentation.backdoor.preference

import android.content.Context
import android.content.res.TypedArray
import androidx.preference.DialogPreference
import app.datetime.DateTime
import app.util.date.DateFormatter
import com.valvirex.mobile.gap.R

class AmsDatePickerPreference(context: Context) : DialogPreference(context) {

    private val dateTimeHelper = DateFormatter()

    init {
        initDialog()
    }

    private fun initDialog() {
        dialogLayoutResource = R.layout.item_backdoor_preview_ams
        dialogTitle = context?.getString(R.string.backdoor_forced_date_dialog_title)
        title = context?.getString(R.string.backdoor_forced_date_title)
        isPersistent = true
    }

    private fun getPersistedValue(): String? {
        return getPersistedString(null)
    }

    private fun getSummaryText(): String {
        return getPersistedValue() ?: getDefaultDescription()
    }

    private fun getDefaultDescription(): String {
        return context?.getString(R.string.backdoor_forced_date_description) ?: ""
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
    /**
     * Returns null when nothing is stored or when either the date part or the time part of the
     * stored string cannot be extracted.
     */
    fun getSelectedDateTime(): DateTime? {
        val savedValue = getPersistedValue()
        return if (savedValue != null) {
            val processedDate = dateTimeHelper.toDateOnly(savedValue)
            val processedTime = dateTimeHelper.toTimeOnly(savedValue)
            if(processedDate != null && processedTime != null){
                DateTime(processedDate, processedTime)
            } else null
        } else null
    }
    fun setDateTime(date: String, time: String) {
        val dateTime = dateTimeHelper.combineDateTime(date, time)
        persistString(dateTime)
        // The listener is given the summary text, which at this point is the just-stored combined
        // string.
        callChangeListener(getSummaryText())
        refreshSummary()
        notifyChanged()

    }
    fun resetToDefault() {
        // Storing null removes the value, so getSelectedDateTime returns null afterward and the
        // summary shows the description.
        persistString(null)
        callChangeListener(getSummaryText())
        refreshSummary()
        notifyChanged()
    }
}
