/*
 * Contract for loading a wallet by code and a list of point conversions. Each call returns a Flow
 * of Result that carries either the data or an ApiError.
 */
package app.rewards2

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import java.util.HashMap

interface ConversionRepository {
    fun fetchWallet(
        code: String,
        headers: HashMap<String, String>
    ): Flow<Result<WalletResponse, ApiError>>

    /**
     * subtotal is nullable, so conversions can be requested without an amount.
     */
    fun fetchConversions(
        currentPoints: Int,
        subtotal: Double?,
        type: ConversionType,
        headers: HashMap<String, String>
    ): Flow<Result<ConversionListItems, ApiError>>
}
