/*
 * Maps the brand given at construction to a fixed homepage name string, one per listed brand.
 */
package app.brand

import app.core.Brand

class BrandHomepageResolver(private val brand: Brand){

     fun homepageName(): String {
        return when (brand) {
            Brand.Athleta -> "athleta_homepage"
            Brand.BananaRepublic -> "br_homepage"
            Brand.GAP -> "gap_homepage"
            Brand.OldNavy -> "on_homepage"
        }
    }
}
