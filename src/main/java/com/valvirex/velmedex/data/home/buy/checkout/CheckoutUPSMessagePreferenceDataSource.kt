/*
 * Reads and stores one on/off state for the checkout UPS message.
 */
package com.valvirex.velmedex.data.home.buy.checkout

interface CheckoutUPSMessagePreferenceDataSource {
    fun getUPSMessageState(): Boolean
    fun setUPSMessageState(state: Boolean)
}
