/*
 * Delegates a selected menu item to PaymentFragment.onOptionsItemSelected and returns its result,
 * where true conventionally means the item was handled.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.payment

import android.view.MenuItem

internal class OptionsItemSelectedHandler(private val target: PaymentFragment) : (MenuItem) -> Boolean {
    override fun invoke(item: MenuItem): Boolean {
        return target.onOptionsItemSelected(item)
    }
}
