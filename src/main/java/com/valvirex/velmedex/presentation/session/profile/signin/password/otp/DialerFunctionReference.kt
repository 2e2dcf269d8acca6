/*
 * Turns one fragment's openDialerWithPhoneNumber into a function value that forwards each phone
 * number to that fragment.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

private class DialerFunctionReference(
    private val receiver: OtpCheckEmailFragment
) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        receiver.openDialerWithPhoneNumber(phoneNumber)
    }
}
