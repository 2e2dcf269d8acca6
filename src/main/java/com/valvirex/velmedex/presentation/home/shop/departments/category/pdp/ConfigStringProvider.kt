/*
 * Returns the brand code of the default BrandConfig, read again on every call.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import app.ui.BrandConfig

internal object ConfigStringProvider : () -> String {

    override fun invoke(): String {
        return BrandConfig.getDefault().getBrandCode()
    }
}
