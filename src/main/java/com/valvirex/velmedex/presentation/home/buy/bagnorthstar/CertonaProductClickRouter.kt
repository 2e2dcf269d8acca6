/*
 * Each invoke becomes a call to the fragment's onCertonaProductClick with identical arguments.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.domain.Brand

private class CertonaProductClickRouter(
    private val receiver: MyBagNorthStarFragment
) : Function3<String, Brand, String, Unit> by receiver::onCertonaProductClick
