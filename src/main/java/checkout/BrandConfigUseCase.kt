/*
 * Passes both brand lookups straight to the repository, without changing them.
 */
package checkout

import app.core.Brand
import customerservice.CustomerServiceEmail

class BrandConfigUseCase(
    private val repository: BrandConfigRepository
) {
    fun getBrandConfig(): CustomerServiceEmail = repository.getBrandConfig()

    fun getBrandMarket(currentBrand: Brand): String = repository.getBrandMarket(currentBrand)
}
