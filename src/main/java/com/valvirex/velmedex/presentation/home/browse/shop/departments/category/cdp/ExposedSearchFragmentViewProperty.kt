package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import androidx.fragment.app.FragmentContainerView
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to the container view field.
 */
class ExposedSearchFragmentViewProperty(receiver: ProductListFragment) : MutablePropertyReference0Impl(
    receiver,
    ProductListFragment::class.java,
    "_exposedSearchFragmentView",
    "get_exposedSearchFragmentView()Landroidx/fragment/app/FragmentContainerView;",
    0
) {
    override fun get() = (receiver as ProductListFragment)._exposedSearchFragmentView
    /**
     * Writing null makes the next delegate read build a new view.
     */
    override fun set(value: Any?) { (receiver as ProductListFragment)._exposedSearchFragmentView = value as FragmentContainerView? }
}
