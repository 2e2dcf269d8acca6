/*
 * Supplies ViewModelProvider factories for the SMS code step and for the OTP fields screen, the
 * latter built for the field ids passed to the host. Dependencies come from the service locators.
 * Analytics are built lazily by a delegate that caches them in a nullable field. Reset clears that
 * field, so a new tracker is built on the next read.
 */
package app.profile.account

import account.AccountTrackerImpl
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.storage.AnalyticsStorage
import app.di.CheckoutServices
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.presentation.base.BaseViewModel
import com.valvirex.velmedex.presentation.home.profile.account.AccountEventsAnalytics
import com.valvirex.velmedex.presentation.session.profile.signin.password.otp.OtpFieldsViewModel
import com.valvirex.velmedex.presentation.session.profile.signin.password.otp.OtpSmsCodeViewModel
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import viewmodel.factory.ViewModelFactoryBuilder

class AccountFieldsViewModelHost(fieldsIds: List<Int>) : BaseViewModel() {

    // Creates the analytics on first access and caches it in the referenced property
    class AccountEventsAnalyticsDelegate(private val reference: KMutableProperty0<AccountEventsAnalytics?>)
        : ReadOnlyProperty<AccountFieldsViewModelHost, AccountEventsAnalytics> {
        /**
         * Returns the cached value if the referenced field is set. Otherwise it builds an
         * AccountTrackerImpl from the companion tracker, stores it through the reference and
         * returns it.
         */
        override fun getValue(thisRef: AccountFieldsViewModelHost, property: KProperty<*>): AccountEventsAnalytics =
            reference.get() ?: AccountTrackerImpl(
                tracker = tracker
            ).also { reference.set(it) }
    }

    companion object {
        /**
         * A getter with no backing field, so every access calls ServiceLocator again.
         */
        private val tracker: AnalyticsStorage
            get() = ServiceLocator.getEngagementTracker()
    }

    private var _accountEventsAnalytics: AccountEventsAnalytics? = null
    private val accountEventsAnalytics: AccountEventsAnalytics by AccountEventsAnalyticsDelegate(::_accountEventsAnalytics)

    private fun createOtpViewModel(creationExtras: CreationExtras) = OtpSmsCodeViewModel(
        otpUseCase = CheckoutServices.getOtpResetPasswordUseCase(),
        recoveryUseCase = CheckoutServices.getRecoverPasswordUseCase(),
    )

    /**
     * Arguments are positional: the reset-password OTP use case, the field id list, the cached
     * analytics (created here on first use) and the brand manager.
     */
    private fun createFieldsViewModel(list: List<Int>, creationExtras: CreationExtras) =
        OtpFieldsViewModel(CheckoutServices.getOtpResetPasswordUseCase(), list, accountEventsAnalytics, ServiceLocator2.getBrandManagerInstance())

    val otpFactory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
        addInitializer(OtpSmsCodeViewModel::class) { createOtpViewModel(this) }
    }.build()

    val fieldsFactory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
        // The lambda captures the constructor's fieldsIds, so every OtpFieldsViewModel this
        // factory builds receives the same list.
        addInitializer(OtpFieldsViewModel::class) { createFieldsViewModel(fieldsIds, this) }
    }.build()

    /**
     * Clearing the field makes the delegate build a new tracker on its next read. An
     * OtpFieldsViewModel built earlier keeps the instance it was given.
     */
    override fun reset() {
        _accountEventsAnalytics = null
        super.reset()
    }
}
