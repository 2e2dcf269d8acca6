/*
 * Bound mutable property reference over a product list fragment's _promoProminenceView, letting
 * the banner delegate read and store the cached banner view.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import com.valvirex.velmedex.common.prominence.PromoProminenceBanner
import kotlin.jvm.internal.MutablePropertyReference0Impl

class PromoProminenceViewProperty(receiver: ProductListFragment) : MutablePropertyReference0Impl(
    receiver,
    ProductListFragment::class.java,
    "_promoProminenceView",
    "get_promoProminenceView()Lcom/valvirex/velmedex/common/prominence/PromoProminenceBanner;",
    0
) {
    override fun get() = (receiver as ProductListFragment)._promoProminenceView
    /**
     * Null clears the cached banner; a non-banner value throws ClassCastException.
     */
    override fun set(value: Any?) { (receiver as ProductListFragment)._promoProminenceView = value as PromoProminenceBanner? }
}
