/*
 * Supplies factories for the password-reset OTP screens and exposes an events object taken from
 * ServiceLocator. The reset-password factory injects an account tracker that is built on first
 * read and cached in a nullable field. reset drops that cache, so the next view model created gets
 * a new tracker. The SMS-code factory uses only registry use cases.
 */
package app.profile.viewmodel

import androidx.lifecycle.ViewModelProvider
import account.AccountTracking
import account.AccountTrackerImpl
import app.core.Brand
import app.di.ServiceLocator2
import app.di.ServiceLocator
import app.di.UseCaseRegistry
import app.presentation.base.BaseViewModel
import com.valvirex.velmedex.presentation.session.profile.signin.password.otp.OtpResetPasswordViewModel
import com.valvirex.velmedex.presentation.session.profile.signin.password.otp.OtpSmsCodeViewModel
import kotlin.properties.ReadOnlyProperty
import viewmodel.factory.ViewModelFactoryBuilder

/**
 * ViewModel for account-related screens.
 *
 * @param fieldsIds List of field IDs passed to the OTP reset password view model
 */
class AccountViewModel(
    fieldsIds: List<Int>,
) : BaseViewModel() {

    /**
     * Backing cache for the account tracker; it is null until the first read and again after
     * reset.
     */
    private var _accountEventsAnalytics: AccountTracking? = null

    /**
     * Analytics tracker for account events.
     * Created on first access and cleared by [reset].
     */
    private val accountEventsAnalytics: AccountTracking by ReadOnlyProperty<AccountViewModel, AccountTracking> { _, _ ->
        _accountEventsAnalytics ?: AccountTrackerImpl(ServiceLocator2.getEngagementTracker()).also {
            _accountEventsAnalytics = it
        }
    }

    private val otpFactory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
        addInitializer(
            OtpResetPasswordViewModel::class,
        ) {
            // Reading the tracker here builds it if the cache is empty, so creating this view
            // model can also fill the cache; fieldsIds is the same list captured when this class
            // was constructed.
            OtpResetPasswordViewModel(
                UseCaseRegistry.accountUseCase,
                UseCaseRegistry.otpResetPasswordUseCase,
                this@AccountViewModel.accountEventsAnalytics,
                fieldsIds,
            )
        }
    }.build()

    private val otpStateFactory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
        addInitializer(
            OtpSmsCodeViewModel::class,
        ) {
            OtpSmsCodeViewModel(
                UseCaseRegistry.otpResetPasswordUseCase,
                UseCaseRegistry.recoverPasswordUseCase,
            )
        }
    }.build()

    /**
     * Read once when this object is built; getEventsTracker returns that same reference every
     * time.
     */
    private val eventsTracker: Brand = ServiceLocator.dataService

    fun getOtpFactory(): ViewModelProvider.Factory = otpFactory

    fun getOtpStateFactory(): ViewModelProvider.Factory = otpStateFactory

    fun getEventsTracker(): Brand = eventsTracker

    override fun reset() {
        // Only the cache is cleared; view models already created keep the tracker instance they
        // were given.
        _accountEventsAnalytics = null
        super.reset()
    }
}
