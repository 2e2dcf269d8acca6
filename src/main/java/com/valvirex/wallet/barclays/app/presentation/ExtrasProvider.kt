/*
 * Returns the extras Bundle of the Activity's current Intent, throwing IllegalStateException when
 * the Intent or its extras is null.
 */
package com.valvirex.wallet.barclays.app.presentation

import android.app.Activity
import android.os.Bundle

class ExtrasProvider(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        val intent = activity.intent
        return intent?.let { it.extras ?: error("Activity $activity has null extras in $it") }
            ?: error("Activity $activity has a null Intent")
    }
}
