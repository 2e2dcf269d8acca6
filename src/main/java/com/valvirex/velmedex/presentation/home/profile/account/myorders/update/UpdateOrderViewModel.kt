/*
 * Holds an order list, one-shot navigation events and a loading flag for a screen, and forwards
 * errors from an inner ErrorTriggerViewModel. loadOrders fills the list in a coroutine bound to
 * the ViewModel's lifetime, setting loading around a three-second wait. onDismiss and onRetry only
 * emit navigation events for the observing view to act on.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.update

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.orderitem.UpdateOrderItem
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import app.session.SingleLiveData
import app.core.util.postOrSetValue

class UpdateOrderViewModel : ViewModel(), ErrorTriggerSource {

    @Keep
    sealed class Navigation {

        object Dismiss : Navigation()

        object Retry : Navigation()
    }

    /**
     * Only its errorEvents is used, exposed through the ErrorTriggerSource override at the bottom.
     */
    private val stateStore = ErrorTriggerViewModel()
    private val mutableOrders = MutableLiveData<List<UpdateOrderItem>>()
    val orders: LiveData<List<UpdateOrderItem>> = mutableOrders

    private val navigationEvents = SingleLiveData<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvents

    /**
     * Set true before the wait and false after the list is published, read through getLoading.
     */
    private val loading = SingleLiveData<Boolean>()

    fun loadOrders(){
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            loading.value = true
            delay(3000)
            val sampleOrders = mutableListOf<UpdateOrderItem>()
            // 0..4 is inclusive, giving five identical items.
            for(i in 0..4){
                sampleOrders.add(UpdateOrderItem(
                    productImage = "https://cdn.rushordertees.com/design/ZoomImage.php?src=NTUyMTM2Mw_f&style=RT2000&colorCode=WHT&x=240&y=300&width=880&height=880&scale=1.7&watermark=false&autoInvertDesign=true",
                    brandImage = "https://images.example/png/full/brand-logo.png",
                    productName = "Asymmetrical Colorblock Full Length in Eclipse",
                    productId = "#7197620220000",
                    productColor = "Blue",
                    productSize = "XS",
                    productQuantity = "3",
                    productTotalPrice = "29.99"
                ))
            }
            // Publishing the list before clearing loading means observers already have data when
            // loading turns false.
            mutableOrders.value = sampleOrders
            loading.value = false
        }
    }

    fun onDismiss() {
        // Only emits the event; acting on it is left to whoever observes navigation.
        navigationEvents.postOrSetValue(Navigation.Dismiss)
    }

    fun onRetry() {
        navigationEvents.postOrSetValue(Navigation.Retry)
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    override val errorEvents: LiveData<RetryableError> get() = stateStore.errorEvents
}
