/*
 * Maps the current brand from BrandConfig to a short code, for example Brand.OldNavy to ON,
 * exposed as the label.
 */
package paypal.checkout

import app.core.Brand
import app.ui.BrandConfig
import paypal.TokenProvider

class BrandCodeProvider(private val brandManager: BrandConfig) : TokenProvider {
    override val label: String get() {
        return when (brandManager.getBrand()) {
            Brand.OldNavy -> "ON"
            Brand.GAP -> "GAP"
            Brand.BananaRepublic -> "BR"
            Brand.Athleta -> "AT"
        }
    }
}
