/*
 * Hands each EmailTriageEvent to the fragment's handleEmailTriageEvent method.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

internal class EmailTriageEventReference(private val receiver: Any?) : Function1<EmailTriageViewModel.EmailTriageEvent, Unit> {

    /**
     * The cast throws unless the receiver is an EmailTriageFragment.
     */
    override fun invoke(event: EmailTriageViewModel.EmailTriageEvent) {
        (receiver as EmailTriageFragment).handleEmailTriageEvent(event)
    }
}
