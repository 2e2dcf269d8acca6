/*
 * Exposes a ViewModelProvider.Factory that builds PaymentFormViewModel instances from
 * UseCaseRegistry use cases, ServiceLocator2 profile flags and a PaymentCardMapper wrapping
 * CardValidatorImpl. The factory is assembled once in init. The mapper is built through a lazy
 * property, so it is first created when the factory makes its first PaymentFormViewModel.
 */
package app.payment.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import app.payment.mapping.PaymentCardMapper
import app.presentation.base.BaseViewModel
import app.profile.payment.PaymentFormViewModel
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import viewmodel.factory.ViewModelFactoryBuilder

class AddCardViewModel : BaseViewModel() {

    /**
     * The lazy value is computed on first read of validator, and every later read returns that
     * same instance.
     */
    private val validatorLazy = lazy { buildCardValidator() }

    private var cardValidator: PaymentCardMapper? = null

    val viewModelFactory: ViewModelProvider.Factory

    init {
        val builder = ViewModelFactoryBuilder()

        builder.addInitializer(PaymentFormViewModel::class) {
            createAddCardViewModel(it)
        }

        viewModelFactory = builder.build()
    }

    private val validator: PaymentCardMapper
        get() = validatorLazy.value


    /**
     * Builds a new mapper only while cardValidator is null; otherwise it returns the stored one.
     */
    private fun buildCardValidator(): PaymentCardMapper {
        if (cardValidator == null) {
            cardValidator = PaymentCardMapper(CardValidatorImpl())
        }
        return cardValidator!!
    }

    private fun createAddCardViewModel(extras: CreationExtras): PaymentFormViewModel {
        val locator = UseCaseRegistry
        return PaymentFormViewModel(
            locator.paymentMethodUseCase,
            locator.valueCenterFlagUseCase,
            validator,
            locator.creditCardVaultEntriesUseCase,
            ServiceLocator2.getProfileFlags(),
            locator.accountUseCase
        )
    }

    /**
     * Clears the stored mapper field before the base reset runs.
     */
    override fun reset() {
        cardValidator = null
        super.reset()
    }
}
