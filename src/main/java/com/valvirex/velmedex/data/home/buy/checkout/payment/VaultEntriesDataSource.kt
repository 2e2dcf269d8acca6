/*
 * Declares a lookup that takes a list of VaultEntryBody requests and returns a list of
 * VaultEntryResponse values, or an ApiError, in Result2, with no microservice header.
 */
package com.valvirex.velmedex.data.home.buy.checkout.payment

import com.valvirex.velmedex.data.home.buy.checkout.payment.model.VaultEntryResponse
import com.valvirex.velmedex.domain.home.buy.checkout.payment.VaultEntryBody
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface VaultEntriesDataSource {
    fun getVaultEntries(vaultEntryBodyList: List<VaultEntryBody>): Result2<List<VaultEntryResponse>, ApiError>
}
