/*
 * Wraps the recommendation result, whose schemes are the carousels to show.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model

data class ProductRecommendations(val resonance: Resonance)
