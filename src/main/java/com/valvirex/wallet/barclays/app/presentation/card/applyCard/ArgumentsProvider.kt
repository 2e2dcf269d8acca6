/*
 * Returns the extras Bundle of the given Activity's Intent, failing with IllegalStateException,
 * which names the activity, if the Intent or extras are null.
 */
package com.valvirex.wallet.barclays.app.presentation.card.applyCard

import android.app.Activity
import android.os.Bundle

class ArgumentsProvider(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        val intent = activity.intent
        return intent?.let { it.extras ?: error("Activity $activity has null extras in $it") }
            ?: error("Activity $activity has a null Intent")
    }
}
