package mappers

import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.session.profile.signin.password.model.RecoverPasswordModel

/**
 * Picks the recover-password texts: a reset the sign-in requires, or a password the shopper forgot.
 */
class RecoverPasswordUiMapper {
    fun map(mustResetPassword: Boolean): RecoverPasswordModel =
        if (mustResetPassword) {
            RecoverPasswordModel(R.string.session_must_reset_password_title, R.string.session_must_reset_password_message)
        } else {
            RecoverPasswordModel(R.string.session_forgot_password_title, R.string.session_forgot_password_message)
        }
}
