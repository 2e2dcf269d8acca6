package com.valvirex.velmedex.domain.home.buy.cart

/**
 * The ids of the products only cardmembers may buy.
 */
interface GetCardMemberExclusiveItemsUseCase {
    fun getItemIds(): Set<String>
}
