package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import app.ui.BrandConfig

/**
 * Brand config value provider
 *
 * Provides the brand configuration value fetched from brand config.
 */
internal object ConfigValueProvider : () -> String {

    /** @suppress */
    override operator fun invoke() = BrandConfig.Instance().configValue()
}
