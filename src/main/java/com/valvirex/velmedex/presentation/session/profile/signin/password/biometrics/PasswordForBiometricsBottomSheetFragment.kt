package com.valvirex.velmedex.presentation.session.profile.signin.password.biometrics

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet that asks for the password before biometrics are turned on. Only its result type is written: the
 * account screen's view model reads it. The password form itself is not in the sources.
 */
class PasswordForBiometricsBottomSheetFragment : BottomSheetDialogFragment() {

    /** How the sheet closed: the password entered, or why none was. */
    sealed class PasswordForBiometricsResult {
        data object CancelledByUser : PasswordForBiometricsResult()
        data object CancelledByError : PasswordForBiometricsResult()
        data object ResetPasswordNeeded : PasswordForBiometricsResult()
        data class Error(val message: String? = null) : PasswordForBiometricsResult()
        data class Success(val password: String) : PasswordForBiometricsResult()
    }
}
