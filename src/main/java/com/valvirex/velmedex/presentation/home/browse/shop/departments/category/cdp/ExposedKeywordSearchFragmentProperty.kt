/*
 * Bound mutable property reference that reads and writes a product list fragment's
 * _exposedKeywordSearchFragment, making it fit the KMutableProperty0 backingProperty parameter of
 * the lazy delegates in this package.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import kotlin.jvm.internal.MutablePropertyReference0Impl
import com.valvirex.velmedex.presentation.home.browse.shop.ExposedSearchFragmentInterface

class ExposedKeywordSearchFragmentProperty(receiver: ProductListFragment) : MutablePropertyReference0Impl(
    receiver,
    ProductListFragment::class.java,
    "_exposedKeywordSearchFragment",
    "get_exposedKeywordSearchFragment()Lcom/valvirex/velmedex/presentation/home/browse/shop/ExposedSearchFragmentInterface;",
    0
) {
    override fun get() = (receiver as ProductListFragment)._exposedKeywordSearchFragment
    /**
     * Values are cast to the nullable interface type, so null clears the field and any other type
     * throws ClassCastException.
     */
    override fun set(value: Any?) { (receiver as ProductListFragment)._exposedKeywordSearchFragment = value as ExposedSearchFragmentInterface? }
}
