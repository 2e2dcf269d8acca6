/*
 * Wraps a vault-entries data source call in a cold Flow. Each collection calls the data source
 * once with the given bodies, maps a successful list through the injected mapper and emits one
 * result. A failure is emitted unchanged, so its ApiError reaches the collector without being
 * remapped.
 */
package com.valvirex.velmedex.data.home.buy.checkout.payment

import com.valvirex.velmedex.domain.home.buy.checkout.payment.VaultEntryBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import vault.VaultEntriesRepository
import vault.VaultEntry
import data.checkout.mapper.VaultEntryMapper

class VaultEntriesRepositoryImpl(
    private val paymentVaultEntriesDataSource: VaultEntriesDataSource,
    private val vaultEntryDataMapper: VaultEntryMapper
) : VaultEntriesRepository {

    override fun getVaultEntries(
        vaultEntryBodyList: List<VaultEntryBody>
    ): Flow<Result2<List<VaultEntry>, ApiError>> = flow {
        // Nothing runs until the flow is collected, and collecting it twice makes two data source
        // calls.
        emit(
            when (
                val vaultEntries = paymentVaultEntriesDataSource.getVaultEntries(vaultEntryBodyList)
            ) {
                is Success ->
                    Success(
                        vaultEntryDataMapper.toVaultEntries(vaultEntries.value)
                    )
                is Failure -> vaultEntries
            }
        )
    }
}
