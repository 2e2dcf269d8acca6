package com.valvirex.velmedex.domain.home.buy.cart.model

/**
 * Cart data a bag contents mapper can turn into the bag screen's model.
 */
interface CartDomainData
