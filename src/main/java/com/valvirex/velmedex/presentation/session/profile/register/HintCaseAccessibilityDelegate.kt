package com.valvirex.velmedex.presentation.session.profile.register

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.valvirex.common.ui.view.TextInputEditTextHintCase

class HintCaseAccessibilityDelegate : View.AccessibilityDelegate() {
	// Only hint-case fields outside edit mode get their events initialized; announcements are skipped.
	override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
		(host as? TextInputEditTextHintCase).takeIf { it?.isInEditMode == false }?.takeIf {
			event.eventType != AccessibilityEvent.TYPE_ANNOUNCEMENT
		}?.let {
			super.onInitializeAccessibilityEvent(host, event)
		}
	}
}
