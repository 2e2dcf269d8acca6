/*
 * Declares suspend calls that return either a points conversion list or a wallet, each wrapped in
 * a result of data or ApiError.
 */
package app.rewards

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import app.rewards2.ConversionType
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface RewardsDataSource {
    /**
     * subtotal is nullable, and the conversion type and request headers are forwarded alongside
     * the current points.
     */
    suspend fun fetchConversionList(
        currentPoints: Int,
        subtotal: Double?,
        type: ConversionType,
        headers: HashMap<String, String>
    ): Result2<ConversionListItems, ApiError>

    suspend fun fetchWallet(
        code: String,
        headers: HashMap<String, String>
    ): Result2<WalletResponse, ApiError>
}
