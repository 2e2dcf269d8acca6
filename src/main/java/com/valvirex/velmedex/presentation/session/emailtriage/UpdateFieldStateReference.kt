/*
 * Passes a field state, which may be null, to the fragment's updateFieldState method, and the
 * receiver must be an EmailTriageFragment.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState

internal class UpdateFieldStateReference(private val receiver: Any?) : Function1<FieldState?, Unit> {

    override fun invoke(fieldState: FieldState?) {
        (receiver as EmailTriageFragment).updateFieldState(fieldState)
    }
}
