/*
 * Skips the default accessibility event setup when the host is not a TextInputEditTextHintCase, is
 * shown in edit mode, or the event is an announcement. Other events go through normal
 * initialization.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.view.View
import android.view.View.AccessibilityDelegate
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityEvent.TYPE_ANNOUNCEMENT
import com.valvirex.common.ui.view.TextInputEditTextHintCase

class HintAccessibilityDelegate internal constructor() : AccessibilityDelegate() {
    public override fun onInitializeAccessibilityEvent(
        host: View,
        event: AccessibilityEvent
    ) {
        val hostLabel: TextInputEditTextHintCase? = host as? TextInputEditTextHintCase
        if ((
                hostLabel == null ||
                    hostLabel.isInEditMode() ||
                    event.getEventType() == TYPE_ANNOUNCEMENT
                )
        ) {
            return
        }
        // This line is reached only for a TextInputEditTextHintCase outside edit mode with a
        // non-announcement event.
        super.onInitializeAccessibilityEvent(host, event)
    }
}
