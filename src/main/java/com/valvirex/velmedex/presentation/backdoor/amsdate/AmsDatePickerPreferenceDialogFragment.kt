/*
 * Shows a dialog with a date picker and a time picker for an AmsDatePickerPreference. onCreate
 * loads the date and time strings from saved state or from the preference, falling back to the
 * current date and time, and onBindDialogView parses them with AmsDateFormatter to set the
 * pickers. On OK, onDialogClosed formats the picker values back into strings and hands them to the
 * preference. The neutral button instead sets a flag, so that closing resets the preference to its
 * default.
 */
package com.valvirex.velmedex.presentation.backdoor.amsdate

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceDialogFragmentCompat
import bundle.BundleBuilder
import com.valvirex.velmedex.databinding.ItemBackdoorPreviewAmsBinding
import com.valvirex.velmedex.presentation.backdoor.preference.AmsDatePickerPreference
import com.valvirex.mobile.gap.R
import datetime.AmsDateFormatter
import java.util.Calendar

internal class AmsDatePickerPreferenceDialogFragment : PreferenceDialogFragmentCompat() {

    /**
     * Set in onBindDialogView and cleared in onDestroy; read it through requireBinding, which
     * throws while it is null.
     */
    private var binding: ItemBackdoorPreviewAmsBinding? = null

    private val helper: AmsDateFormatter = AmsDateFormatter()

    /**
     * Both strings are assigned in every branch of onCreate, which runs before onBindDialogView
     * reads them; moving the pickers does not change them.
     */
    private lateinit var date: String
    private lateinit var time: String

    /**
     * Set only by the neutral button. onDialogClosed resets only when this is true and the result
     * is not positive, so Cancel leaves the stored value untouched.
     */
    private var resetRequested = false

    private val preference: AmsDatePickerPreference
        get() = super.getPreference() as AmsDatePickerPreference

    val requireBinding: ItemBackdoorPreviewAmsBinding
        get() = binding!!

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        binding = ItemBackdoorPreviewAmsBinding.bind(view)

        // Calendar.MONTH is zero-based, as updateDate expects, so a parsed March gives 2 and is
        // passed unchanged.
        with(helper.parseDate(date)) {
            requireBinding.datePicker.updateDate(
                this[Calendar.YEAR],
                this[Calendar.MONTH],
                this[Calendar.DAY_OF_MONTH],
            )
        }

        with(helper.parseTime(time)) {
            requireBinding.timePicker.hour = this[Calendar.HOUR_OF_DAY]
            requireBinding.timePicker.minute = this[Calendar.MINUTE]
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            // The month is passed zero-based, as the picker reports it, with the day first and the
            // year last.
            val date = helper.formatDate(
                requireBinding.datePicker.dayOfMonth,
                requireBinding.datePicker.month,
                requireBinding.datePicker.year,
            )

            val time = helper.formatTime(
                requireBinding.timePicker.hour,
                requireBinding.timePicker.minute,
            )

            preference.setDateTime(date, time)
        } else if (resetRequested) {
            preference.resetToDefault()
        }
    }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        // The neutral button closes the dialog and marks the preference for reset.
        builder.setNeutralButton(
            R.string.backdoor_forced_date_dialog_reset,
        ) { _, _ ->
            resetRequested = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val dateTime = preference.getSelectedDateTime()
            if (dateTime != null) {
                date = dateTime.date
                time = dateTime.time
            } else {
                date = helper.currentDate()
                time = helper.currentTime()
            }
        } else {
            // A missing saved string falls back to the current date or time, so the lateinit field
            // is still always assigned.
            date = savedInstanceState.getString(DATE_SAVE_INSTANCE_KEY) ?: helper.currentDate()
            time = savedInstanceState.getString(TIME_SAVE_INSTANCE_KEY) ?: helper.currentTime()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(DATE_SAVE_INSTANCE_KEY, date)
        outState.putString(TIME_SAVE_INSTANCE_KEY, time)
    }

    companion object {
        private const val DATE_SAVE_INSTANCE_KEY = "DATE_SAVE_INSTANCE_KEY"
        private const val TIME_SAVE_INSTANCE_KEY = "TIME_SAVE_INSTANCE_KEY"

        /**
         * getPreference() finds the AmsDatePickerPreference to edit through this "key" argument.
         */
        fun newInstance(preferenceKey: String): AmsDatePickerPreferenceDialogFragment =
            AmsDatePickerPreferenceDialogFragment().apply {
                arguments = BundleBuilder.of("key" to preferenceKey)
            }
    }
}
