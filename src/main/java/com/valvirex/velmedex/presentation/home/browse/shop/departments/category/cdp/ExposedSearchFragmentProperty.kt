package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import kotlin.jvm.internal.MutablePropertyReference0Impl
import com.valvirex.velmedex.presentation.home.browse.shop.ExposedSearchFragmentInterface

/**
 * Bound reference to this fragment's _exposedSearchFragment field.
 */
class ExposedSearchFragmentProperty(receiver: ProductListFragment) : MutablePropertyReference0Impl(
    receiver,
    ProductListFragment::class.java,
    "_exposedSearchFragment",
    "get_exposedSearchFragment()Lcom/valvirex/velmedex/presentation/home/browse/shop/ExposedSearchFragmentInterface;",
    0
) {
    override fun get() = (receiver as ProductListFragment)._exposedSearchFragment
    /**
     * Null clears the cache so the delegate resolves the value again.
     */
    override fun set(value: Any?) { (receiver as ProductListFragment)._exposedSearchFragment = value as ExposedSearchFragmentInterface? }
}
