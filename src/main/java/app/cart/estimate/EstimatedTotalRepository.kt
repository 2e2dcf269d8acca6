/*
 * Forwards each estimated-total read and write straight to the injected data source without
 * caching or changing values, so its results match the data source exactly.
 */
package app.cart.estimate

import com.valvirex.velmedex.domain.home.buy.cart.MyBagEstimatedTotalPreferenceRepository

class EstimatedTotalRepository(
    private val dataSource: EstimatedTotalDataSource
) : MyBagEstimatedTotalPreferenceRepository {

    override fun getEstimatedTotal(): Set<String> {
        return dataSource.getEstimatedTotal()
    }

    override fun saveEstimatedTotal(amount: Double) {
        dataSource.saveEstimatedTotal(amount)
    }
}
