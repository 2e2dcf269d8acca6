package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import com.valvirex.velmedex.framework.utils.Brand

import rr.BrandConfig

/**
 * Brand provider
 *
 * Provides the brand fetched from brand config.
 */
internal object UtilsProvider : () -> Brand {

    /** @suppress */
    override operator fun invoke() = BrandConfig.Instance().brand()
}
