/*
 * Lets the fragment's onSizeSelected serve as an (Int) -> Unit callback, forwarding each integer
 * unchanged.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.size

private class FilterSizeBottomFragmentC(private val receiver: FilterSizeBottomFragment):
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        receiver.onSizeSelected(p1)
    }
}
