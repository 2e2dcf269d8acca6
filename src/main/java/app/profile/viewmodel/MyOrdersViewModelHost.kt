/*
 * Supplies a factory for ChangeShippingAddressViewModel, feeding it the two labels, the shipping
 * id and the IovationManager given to this host's constructor, plus use cases, mappers and profile
 * flags from the shared registries. The orders analytics tracker is created on first read by a
 * delegate that caches it in a nullable private field.
 */
package app.profile.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.presentation.base.BaseViewModel
import myorders2.MyOrdersTracker as MyOrdersEventsAnalytics
import myorders2.MyOrdersTrackerImpl
import com.valvirex.velmedex.presentation.home.profile.account.myorders.changeshippingaddress.ChangeShippingAddressViewModel
import app.di.BagMapperHolder
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import iovation.IovationManager
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class MyOrdersViewModelHost(
    private val addAddressItemLabel: String,
    private val addressHeaderItemLabel: String,
    private val shippingId: String,
    private val iovationManager: IovationManager
) : BaseViewModel() {

    /**
     * The lambda runs only when the factory creates the view model, after construction has
     * finished, so it can read myOrdersEventsAnalytics even though that property's backing field
     * is declared further down.
     */
    val viewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(
            ChangeShippingAddressViewModel::class
        ) {
            ChangeShippingAddressViewModel(
                UseCaseRegistry.getShippingAddressesUseCase,
                UseCaseRegistry.accountUseCase,
                addAddressItemLabel,
                addressHeaderItemLabel,
                shippingId,
                ServiceLocator2.getProfileFlags(),
                myOrdersEventsAnalytics,
                UseCaseRegistry.myOrdersUseCase,
                BagMapperHolder.myOrderDetailsParcelableMapper,
                UseCaseRegistry.customerServiceContactUseCase,
                BagMapperHolder.formAddressMapper,
                iovationManager
            )
        }
    }.build()

    // Cached instance behind the delegate below
    private var _myOrdersEventsAnalytics: MyOrdersEventsAnalytics? = null

    /**
     * Each read goes through the delegate, which sees the same _myOrdersEventsAnalytics field
     * through the bound reference.
     */
    private val myOrdersEventsAnalytics: MyOrdersEventsAnalytics by MyOrdersEventsAnalyticsDelegate(this::_myOrdersEventsAnalytics)

    // Creates the instance on first access and stores it in the given property
    private class MyOrdersEventsAnalyticsDelegate(
        private val backingField: KMutableProperty0<MyOrdersEventsAnalytics?>
    ) : ReadOnlyProperty<Any?, MyOrdersEventsAnalytics> {

        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): MyOrdersEventsAnalytics {
            // On a null field it builds a MyOrdersTrackerImpl around the engagement tracker and
            // stores it, so every later read returns that instance.
            return backingField.get() ?: MyOrdersTrackerImpl(ServiceLocator2.getEngagementTracker()).also {
                backingField.set(it)
            }
        }
    }
}
