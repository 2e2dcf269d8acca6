/*
 * Sends a gift card's number and PIN to the vault as two indexed entries and turns the reply into
 * a pair of tokens. Reply entries are matched by their index text, not by their position in the
 * list.
 */
package usecases

import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.home.buy.checkout.payment.VaultEntryBody
import interactors.VaultInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import result.ApiError
import vault.GiftCardCredentials
import vault.VaultEntriesRepository

/**
 * Vaults a gift card's number (index 0) and PIN (index 1) in one request.
 */
class VaultEntriesUseCase(private val vaultEntriesRepository: VaultEntriesRepository) : VaultInteractor {

    /**
     * A Failure from the repository passes through unchanged; only a Success is reshaped.
     */
    override fun addGiftCardToVault(number: String, pin: String): Flow<Result<GiftCardCredentials, ApiError>> =
        vaultEntriesRepository.getVaultEntries(
            listOf(VaultEntryBody(index = NUMBER_INDEX, value = number), VaultEntryBody(index = PIN_INDEX, value = pin))
        ).map { result ->
            when (result) {
                is Success -> {
                    // Indexes come back as strings, so the constant is converted before comparing;
                    // if an index repeats, the first match wins.
                    val numberToken = result.value.firstOrNull { it.index == NUMBER_INDEX.toString() }?.vaultId
                    val pinToken = result.value.firstOrNull { it.index == PIN_INDEX.toString() }?.vaultId
                    // A reply missing either token becomes Failure(ApiError.Unknown()), never
                    // partial credentials.
                    if (numberToken != null && pinToken != null) Success(GiftCardCredentials(numberToken, pinToken))
                    else Failure(ApiError.Unknown())
                }
                is Failure -> result
            }
        }

    private companion object {
        /**
         * The two indexes must differ, since they alone link each request entry to its token.
         */
        const val NUMBER_INDEX = 0
        const val PIN_INDEX = 1
    }
}
