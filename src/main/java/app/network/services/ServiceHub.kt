/*
 * Exposes the four service holder objects from one access point.
 */
package app.network.services

interface ServiceHub {
    val apiServices: ApiServices
    val catalogServices: CatalogServices
    val checkoutServices: CheckoutServices
    val loyaltyServices: LoyaltyServices
}
