/*
 * Declares one non-suspending call that returns either a WalletResponse or an ApiError, wrapped in
 * Result2.
 */
package app.account.wallet

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface WalletDataSource {
    fun getWalletFlow(): Result2<WalletResponse, ApiError>
}
