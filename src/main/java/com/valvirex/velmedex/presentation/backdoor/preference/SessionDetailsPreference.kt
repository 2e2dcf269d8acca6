/*
 * Dialog preference that opens the session details layout; it stores nothing, and its title and
 * summary are fixed strings set when it is built.
 */
package com.valvirex.velmedex.presentation.backdoor.preference

import android.content.Context
import androidx.preference.DialogPreference
import com.valvirex.mobile.gap.R

class SessionDetailsPreference(context: Context) : DialogPreference(context) {

    init {
        initDialog()
    }

    private fun initDialog() {
        dialogLayoutResource = R.layout.session_details_preview
        dialogTitle = context?.getString(R.string.backdoor_session_details_title)
        title = context?.getString(R.string.backdoor_session_details_title)
        isPersistent = false
        summary = context?.getString(R.string.backdoor_session_details_summary)
    }
}
