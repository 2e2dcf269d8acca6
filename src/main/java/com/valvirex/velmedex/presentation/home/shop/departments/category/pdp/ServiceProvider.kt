/*
 * Returns the Brand of the default BrandConfig, looked up again on every call.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import app.core.Brand

import app.ui.BrandConfig

internal object ServiceProvider : () -> Brand {

    override fun invoke(): Brand {
        return BrandConfig.getDefault().getBrand()
    }
}
