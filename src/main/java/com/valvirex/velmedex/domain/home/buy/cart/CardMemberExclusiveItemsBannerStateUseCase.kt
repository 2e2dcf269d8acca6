package com.valvirex.velmedex.domain.home.buy.cart

/**
 * The bag's cardmember-exclusive banner state, read from the exclusive item ids. No caller reads
 * it yet; the registry builds it over the shared item lookup.
 */
class CardMemberExclusiveItemsBannerStateUseCase(
    private val getCardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
)
