/*
 * Preference row with an apply button that runs a callback set by its owner, through a debounced
 * click listener.
 */
package com.valvirex.velmedex.presentation.backdoor.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.core.util.setDebounceClickListener
import com.valvirex.mobile.gap.R.id as ResourceIds

class MoveToRecognizedBackdoorPreference(context: Context, attr: AttributeSet?) :
    Preference(context, attr) {
    private var onApplyCallback: (() -> Unit)? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val applyButton = holder?.findViewById(ResourceIds.btn_apply)
        // The lambda reads onApplyCallback at click time, so a callback set after binding still
        // runs; with none set, a click does nothing.
        applyButton?.setDebounceClickListener {
            onApplyCallback?.invoke()
        }
    }

    fun setOnApplyCallback(callback: (() -> Unit)?) {
        onApplyCallback = callback
    }
}
