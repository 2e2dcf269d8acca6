/*
 * Forwards each drop-down message model to handleDropDownMessageState on the fragment given at
 * construction.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

import com.valvirex.velmedex.presentation.shared.BagViewModel

internal class DropDownMessageStateRouter(
    private val receiver: MyBagNorthStarFragment
) : Function1<BagViewModel.DropDownMessageModel, Unit> by receiver::handleDropDownMessageState
