/*
 * Wraps a factory whose only entry builds the SMS code view model from the OTP reset and password
 * recovery use cases, the same construction AccountViewModel registers in its state factory.
 */
package app.profile.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.di.UseCaseRegistry
import app.presentation.base.BaseViewModel
import com.valvirex.velmedex.presentation.session.profile.signin.password.otp.OtpSmsCodeViewModel
import viewmodel.factory.ViewModelFactoryBuilder

class OtpStateFactoryProvider : BaseViewModel() {

    private val factory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
        addInitializer(
            OtpSmsCodeViewModel::class,
        ) {
            OtpSmsCodeViewModel(
                UseCaseRegistry.otpResetPasswordUseCase,
                UseCaseRegistry.recoverPasswordUseCase,
            )
        }
    }.build()

    fun getFactory(): ViewModelProvider.Factory = factory
}
