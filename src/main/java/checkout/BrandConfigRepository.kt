/*
 * Supplies the brand customer-service email and a brand's market string.
 */
package checkout

import app.core.Brand
import customerservice.CustomerServiceEmail

interface BrandConfigRepository {
    fun getBrandConfig(): CustomerServiceEmail
    fun getBrandMarket(currentBrand: Brand): String
}
