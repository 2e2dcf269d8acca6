/*
 * Navigation arguments for the password-recovery screen: two flags, both defaulting to false.
 */
package app.recoverpassword

import android.os.Bundle
import androidx.navigation.NavArgs

data class RecoverPasswordFragmentArgs(
    val isMustResetPassword: Boolean = false,
    val showToolbar: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecoverPasswordFragmentArgs {
            bundle.classLoader = RecoverPasswordFragmentArgs::class.java.classLoader
            val isMustResetPassword = if (bundle.containsKey("isMustResetPassword")) {
                bundle.getBoolean("isMustResetPassword")
            } else {
                false
            }
            val showToolbar = if (bundle.containsKey("showToolbar")) {
                bundle.getBoolean("showToolbar")
            } else {
                false
            }
            return RecoverPasswordFragmentArgs(isMustResetPassword, showToolbar)
        }
    }
}
