/*
 * Declares a suspending exchange that turns session transfer data into a token-to-code result,
 * with a third-party identity listener passed alongside.
 */
package auth.tokentocode

import com.paypal.android.platform.authsdk.authcommon.model.ResultStatus
import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect
import com.paypal.android.platform.thirdpartytokentocode.domain.TokenToCodeData
import session.SessionTransferData

interface TokenToCodeRepository {
    suspend fun exchangeForCode(
        sessionTransferData: SessionTransferData,
        listener: ThirdPartyIdentityConnect.Listener
    ): ResultStatus<TokenToCodeData>
}
