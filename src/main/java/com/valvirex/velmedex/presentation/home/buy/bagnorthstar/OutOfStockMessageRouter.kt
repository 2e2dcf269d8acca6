/*
 * Forwards the out-of-stock flag to the fragment's showOOSDropDownMessage handler.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

private class OutOfStockMessageRouter(
    private val receiver: MyBagNorthStarFragment
) : Function1<Boolean, Unit> by receiver::showOOSDropDownMessage
