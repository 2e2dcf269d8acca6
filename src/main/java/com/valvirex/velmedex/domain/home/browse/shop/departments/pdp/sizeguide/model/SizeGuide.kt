/*
 * Carries one nullable id; @Keep shields it from code shrinking.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.sizeguide.model

import androidx.annotation.Keep

@Keep
data class SizeGuide (
    val id: String?
)
