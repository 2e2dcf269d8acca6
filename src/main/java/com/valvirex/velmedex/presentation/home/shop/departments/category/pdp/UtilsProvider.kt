package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import app.core.Brand

import app.ui.BrandConfig

/**
 * Brand provider
 *
 * Provides the brand fetched from brand config.
 */
internal object UtilsProvider : () -> Brand {

    /** @suppress */
    override operator fun invoke() = BrandConfig.getDefault().getBrand()
}
