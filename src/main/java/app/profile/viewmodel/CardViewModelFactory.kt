/*
 * Holds a factory that builds the payment methods view model from registry use cases, profile
 * flags and two mappers created on the given context.
 */
package app.profile.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import app.payment.mapping.PaymentMethodMapper
import app.presentation.base.BaseViewModel
import app.profile.payment.PaymentMethodsViewModel
import app.text.html.SpannableFactoryImpl
import app.wallet3.BarclaysCardWalletMapper
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import viewmodel.factory.ViewModelFactoryBuilder

class CardViewModelFactory(context: Context) : BaseViewModel() {
    private val factory = ViewModelFactoryBuilder().apply {
        addInitializer(
            PaymentMethodsViewModel::class,
        ) {
            // Each creation makes new mapper and validator instances, and all of them use the
            // context passed to this class's constructor, which the block captures.
            PaymentMethodsViewModel(
                UseCaseRegistry.paymentMethodUseCase,
                UseCaseRegistry.valueCenterFlagUseCase,
                PaymentMethodMapper(context, CardValidatorImpl()),
                BarclaysCardWalletMapper(context, SpannableFactoryImpl()),
                ServiceLocator2.getProfileFlags(),
                UseCaseRegistry.accountUseCase,
            )
        }
    }.build()

    fun getFactory(): ViewModelProvider.Factory = factory
}
