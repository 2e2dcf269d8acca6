/*
 * A (String) -> Unit that passes the URL to onDeleteAccountOptionSelected. The receiver must be a
 * CustomerServiceFragment or the cast throws.
 */
package com.valvirex.velmedex.presentation.home.profile.account.customer

internal class DeleteAccountOptionReference(private val receiver: Any?) :
    (String) -> Unit {
    override fun invoke(url: String) {
        (this.receiver as CustomerServiceFragment).onDeleteAccountOptionSelected(url)
    }
}
