/*
 * Turns a card number into a CreditCardVaultEntry by asking VaultEntriesRepository for one vault
 * entry and mapping each result the flow emits.
 */
package payment

import app.payment.vault.CreditCardVaultEntry
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.home.buy.checkout.payment.VaultEntryBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import result.ApiError
import vault.VaultEntriesRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Vaults one card number and gives back its token.
 */
class CreditCardVaultEntriesUseCase(
    private val vaultEntriesRepository: VaultEntriesRepository,
) {

    /**
     * The number is sent as the only entry, at index 0. Only the first response's vaultId becomes
     * cardToken, an empty list becomes Failure(ApiError.Unknown()), and a Failure passes through
     * unchanged.
     */
    fun getEntries(cardNumber: String): Flow<Result2<CreditCardVaultEntry, ApiError>> =
        vaultEntriesRepository.getVaultEntries(listOf(VaultEntryBody(index = 0, value = cardNumber))).map { result ->
            when (result) {
                is Success -> result.value.firstOrNull()
                    ?.let { Success(CreditCardVaultEntry(cardToken = it.vaultId)) }
                    ?: Failure(ApiError.Unknown())
                is Failure -> result
            }
        }

    /**
     * Returns the same flow as getEntries.
     */
    fun getCreditCardVaultEntry(cardNumber: String): Flow<Result2<CreditCardVaultEntry, ApiError>> = getEntries(cardNumber)
}
