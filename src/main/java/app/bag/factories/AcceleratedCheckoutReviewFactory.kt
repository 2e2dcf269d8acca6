/*
 * Builds the view model for the accelerated checkout review screen, either directly or through an
 * androidx ViewModelProvider.Factory. Every dependency except the caller's two callbacks and
 * string resource id is looked up from UseCaseRegistry, BagMapperHolder, ServiceLocator and
 * ServiceLocator2 at build time. The factory path defers that lookup until the provider first asks
 * for the view model.
 */
package app.bag.factories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import app.bag.analytics.MyBagAnalyticsImpl
import app.presentation.base.BaseViewModel

import com.valvirex.velmedex.framework.preferences.impl.SyntheticOrderPreferences
import com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.CheckoutReviewViewModel
import com.valvirex.velmedex.presentation.home.shared.CardApplyDataHelperImpl

import app.di.BagMapperHolder
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import resources.ResourceProvider

class AcceleratedCheckoutReviewFactory : BaseViewModel() {

    /**
     * Each call constructs a new CheckoutReviewViewModel and new helper objects such as
     * ResourceProvider, SyntheticOrderPreferences, MyBagAnalyticsImpl and CardApplyDataHelperImpl.
     * The caller's values reach the view model only through two mappers: the web view callback and
     * string id go into the web view message mapper, and the nullable savings callback goes into
     * the savings calculator mapper.
     */
    fun buildReviewViewModel(
        onWebViewClickCallback: (String) -> Unit,
        savingsCalculatorCallback: ((String) -> Unit)?,
        stringResourceId: Int
    ): CheckoutReviewViewModel {
        // Arguments are positional, so their order must match the constructor's parameter order;
        // swapping two arguments of the same type would still compile. The activity context is
        // fetched separately for each of the three arguments that need it.
        return CheckoutReviewViewModel(
            UseCaseRegistry.checkoutPlaceOrderUseCase,
            BagMapperHolder.webViewMessageUiMapper(
                ServiceLocator.getActivityContext(),
                onWebViewClickCallback,
                stringResourceId
            ),
            UseCaseRegistry.accountUseCase,
            UseCaseRegistry.shippingInfoUseCase,
            UseCaseRegistry.brandUseCase,
            ResourceProvider(ServiceLocator.getActivityContext()),
            ServiceLocator2.getFeatureFlags(),
            SyntheticOrderPreferences(ServiceLocator.getActivityContext()),
            BagMapperHolder.deliveryUiMapper,
            UseCaseRegistry.redeemPointsUseCase,
            BagMapperHolder.redeemingStatusMessageUiMapper,
            BagMapperHolder.payPalPaymentUiMapper,
            UseCaseRegistry.billingInfoUseCase,
            ServiceLocator2.getCheckoutFlags(),
            UseCaseRegistry.savingCalculatorUseCase,
            ServiceLocator2.getWallet(),
            MyBagAnalyticsImpl(ServiceLocator2.getEngagementAnalytics()),
            BagMapperHolder.savingsCalculatorUiMapper(savingsCalculatorCallback),
            UseCaseRegistry.amsKeyValueLocalContentUseCase,
            UseCaseRegistry.signedInStatusUseCase,
            UseCaseRegistry.cardAcquisitionAmsUseCase,
            UseCaseRegistry.getCardMemberExclusiveItemsUseCase,
            ServiceLocator2.getNewRelic(),
            CardApplyDataHelperImpl(ServiceLocator2.getCheckoutFlags()),
            ServiceLocator2.getPersonalization(),
            ServiceLocator2.getCardValidator(),
            UseCaseRegistry.checkoutUPSMessagePreferenceUseCase,
            UseCaseRegistry.upsUseCase,
            ServiceLocator2.getBeltatoSession()
        )
    }

    /**
     * Each call returns a new factory that captures the three arguments. Nothing is built until
     * the provider runs the initializer.
     */
    fun createViewModelFactory(
        onWebViewClickCallback: (String) -> Unit,
        savingsCalculatorCallback: ((String) -> Unit)?,
        stringResourceId: Int
    ): ViewModelProvider.Factory {
        return viewModelFactory {
            initializer {
                // The lookups inside buildReviewViewModel happen here, when the provider first
                // asks for the view model, not when the factory is created.
                buildReviewViewModel(onWebViewClickCallback, savingsCalculatorCallback, stringResourceId)
            }
        }
    }
}
