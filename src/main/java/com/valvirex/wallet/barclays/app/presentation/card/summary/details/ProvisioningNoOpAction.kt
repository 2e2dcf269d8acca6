/*
 * Callback passed to showError that does nothing when invoked.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

internal object ProvisioningNoOpAction : () -> Unit {
    override fun invoke() {}
}
