package interactors

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import kotlinx.coroutines.flow.Flow
import result.ApiError
import vault.GiftCardCredentials

/**
 * Exchanges a gift card's number and PIN for vault tokens.
 */
interface VaultInteractor {
    fun addGiftCardToVault(number: String, pin: String): Flow<Result<GiftCardCredentials, ApiError>>
}
