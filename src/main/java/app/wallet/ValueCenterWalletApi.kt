/*
 * Fetches the wallet remotely: getWalletFlow hands the WalletService.getValueCenter call to
 * BaseApiCaller.makeCall and returns its Result holding either a WalletResponse or an ApiError.
 */
package app.wallet

import app.account.wallet.WalletDataSource
import app.wallet4.WalletService
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class ValueCenterWalletApi constructor(
  private val valueCenterService: WalletService
) : BaseApiCaller(), WalletDataSource {

  override fun getWalletFlow(): Result2<WalletResponse, ApiError> =
    makeCall(valueCenterService.getValueCenter())
}
