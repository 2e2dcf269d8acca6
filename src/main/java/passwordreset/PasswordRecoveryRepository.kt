/*
 * Implements RecoverPasswordDataSource by wrapping the email in an EmailBody and posting it
 * through PasswordRecoveryApi. It returns the inherited makeCall's Result, which carries no
 * payload.
 */
package passwordreset

import com.valvirex.velmedex.data.body.EmailBody
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import com.valvirex.velmedex.data.session.recoverpassword.RecoverPasswordDataSource
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class PasswordRecoveryRepository(private val recoverPasswordService: PasswordRecoveryApi) : BaseApiCaller(),
    RecoverPasswordDataSource {
    override fun recoverPassword(email: String): Result<Unit, ApiError> {
        return makeCall(recoverPasswordService.sendPasswordReset(EmailBody(email)))
    }
}
