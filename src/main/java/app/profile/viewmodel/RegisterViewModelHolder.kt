/*
 * Holds a ViewModelProvider factory for RegisterViewModel. The factory combines UseCaseRegistry
 * use cases, a KeyStoreCipher over the app context, service-locator services and the constructor's
 * inputFields list. It also exposes the registry's local access token use case.
 */
package app.profile.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import app.keystore.KeyStoreCipher
import app.presentation.base.BaseViewModel
import com.valvirex.velmedex.presentation.session.profile.register.RegisterViewModel
import token.LocalAccessTokenUseCase
import viewmodel.factory.ViewModelFactoryBuilder

class RegisterViewModelHolder(inputFields: List<Int>) : BaseViewModel() {
    private val viewModelFactory: ViewModelProvider.Factory = ViewModelFactoryBuilder().apply {
        // The lambda captures inputFields, so every RegisterViewModel built by this factory
        // receives that same list.
        addInitializer(RegisterViewModel::class) {
            createRegisterViewModel(inputFields, it)
        }
    }.build()

    private fun createRegisterViewModel(
        inputFieldsProvider: List<Int>,
        extras: CreationExtras
    ): RegisterViewModel {
        return UseCaseRegistry.run {
            RegisterViewModel(
                accountUseCase,
                registerAccountUseCase,
                KeyStoreCipher(ServiceLocator.getAppContext()),
                ServiceLocator2.getBeltatoBrowse(),
                valueCenterFlagUseCase,
                ServiceLocator2.getLogger(),
                inputFieldsProvider
            )
        }
    }

    /**
     * The only fields are vals, so there is nothing of its own to clear before delegating.
     */
    override fun reset() {
        super.reset()
    }

    fun getAccountSettings(): LocalAccessTokenUseCase {
        return UseCaseRegistry.localAccessTokenUseCase
    }

    fun getViewModelFactory(): ViewModelProvider.Factory {
        return viewModelFactory
    }
}
