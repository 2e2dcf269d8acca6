/*
 * Forwards a String to onRemoveFavoritesClick on the MyBagFragment receiver.
 */
package com.valvirex.velmedex.presentation.home.buy.bag

private class RemoveFavoritesClickRef(
    private val receiver: Any?,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        (receiver as MyBagFragment).onRemoveFavoritesClick(p1)
    }
}
