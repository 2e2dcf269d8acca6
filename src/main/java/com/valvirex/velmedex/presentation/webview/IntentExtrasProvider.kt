/*
 * Supplies the activity's intent extras on each call, throwing IllegalStateException that names
 * the activity when either the intent or its extras are null.
 */
package com.valvirex.velmedex.presentation.webview

import android.app.Activity
import android.os.Bundle

class IntentExtrasProvider(
    private val activity: Activity,
) : Function0<Bundle> {
    override fun invoke(): Bundle = activity.intent?.let { intent ->
        intent.extras ?: throw IllegalStateException("Activity $activity has null extras in $intent")
    } ?: throw IllegalStateException("Activity $activity has a null Intent")
}
