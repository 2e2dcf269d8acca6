package app.wallet

import app.account.wallet.WalletDataSource
import app.wallet4.WalletService
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import network.ApiError
import network.ApiResult

class ValueCenterWalletApi constructor(
  private val valueCenterService: WalletService
) : BaseApiCaller(), WalletDataSource {

  /**
   * The getter runs on every read, so nothing is cached here.
   */
  override val walletFlow: ApiResult<WalletResponse, ApiError>
    get() = makeCall(valueCenterService.valueCenter)
}
