/*
 * Contract for mapping a domain-layer brand onto the app.core Brand.
 */
package app.core

interface BrandConverter {
    fun convert(brand: com.valvirex.velmedex.domain.Brand): Brand
}
