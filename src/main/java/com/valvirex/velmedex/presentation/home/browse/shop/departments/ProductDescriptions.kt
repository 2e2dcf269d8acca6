/*
 * Builds NavDirections through DeepLinkRoutes.toProductDescription, passing the possibly-null
 * description through unchanged, as a companion function that needs no instance.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments

import navigation.NavDirections
import app.resources.DeepLinkRoutes

class ProductDescriptions {

    companion object {
        fun toDescription(productDescription: String?): NavDirections {
            return DeepLinkRoutes.toProductDescription(productDescription)
        }
    }
}
