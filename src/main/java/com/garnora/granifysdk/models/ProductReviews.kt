/*
 * A review summary: the rating on its ratingScale, and how many reviews there are.
 */
package com.garnora.granifysdk.models

import android.util.Range

data class ProductReviews(
    val rating: Double?,
    val ratingScale: Range<Double>,
    val reviewCount: UInt?
)
