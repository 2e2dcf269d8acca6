/*
 * Zero-argument callback that forwards each invocation to the fragment's onClearAllClick.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

class ClearAllClickHandler(private val fragment: ProductListFragment) : Function0<Unit> {
    override fun invoke() = fragment.onClearAllClick()
}
