/*
 * Contract for reading and saving an estimated total value.
 */
package app.cart.estimate

interface EstimatedTotalDataSource {
    fun getEstimatedTotal(): Set<String>

    fun saveEstimatedTotal(amount: Double)
}
