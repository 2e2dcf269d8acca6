/*
 * Forwards a show or hide flag to the fragment's showLoader method.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

internal class ShowLoaderReference2(private val receiver: Any?) : Function1<Boolean, Unit> {

    override fun invoke(show: Boolean) {
        (receiver as EmailTriageFragment).showLoader(show)
    }
}
