/*
 * Forwards the string, brand and string arguments to onCertonaProductClick on the fragment bound
 * at construction.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.domain.Brand

private class CertonaProductClickForwarder(
    private val receiver: MyBagNorthStarFragment
) : Function3<String, Brand, String, Unit> by receiver::onCertonaProductClick
