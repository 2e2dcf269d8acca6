/*
 * Forwards reads and writes of one boolean UPS message state straight to the data source, with no
 * caching or extra logic.
 */
package com.valvirex.velmedex.data.home.buy.checkout

import repository.CheckoutUPSMessagePreferenceRepository

class CheckoutUPSMessagePreferenceRepositoryImpl(
    private val dataSource: CheckoutUPSMessagePreferenceDataSource
) : CheckoutUPSMessagePreferenceRepository {

    override fun getUPSMessageState(): Boolean = dataSource.getUPSMessageState()

    override fun setUPSMessageState(state: Boolean) = dataSource.setUPSMessageState(state)
}
