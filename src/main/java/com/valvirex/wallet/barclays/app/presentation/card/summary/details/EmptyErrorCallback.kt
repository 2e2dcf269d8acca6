/*
 * No-op callback used where error handling takes a follow-up action.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

internal object EmptyErrorCallback : () -> Unit {
    override fun invoke() { }
}
