package formatting

import app.core.util.formatCurrency

/** A card partner amount (dollars, as the API sends it) as shown in the app's currency form. */
object CurrencyFormatter {
    fun format(amount: Float): String = amount.toDouble().formatCurrency()
}
