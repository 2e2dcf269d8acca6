package com.valvirex.velmedex.presentation.home.shop.departments.category.pdp

import com.valvirex.velmedex.framework.utils.Brand

import config.BrandConfig

/**
 * Returns the current Brand from BrandConfig, looked up again on each invocation.
 */
internal object ServiceProvider : () -> Brand {

    override fun invoke(): Brand {
        return BrandConfig.Companion.getInstance().getBrand()
    }
}
