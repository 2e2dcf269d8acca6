/*
 * Maps a confirmed collect-point message to ShippingInfoUPS and publishes it. Observers read it
 * through getShippingInfo, so loadStore is the only source of values.
 */
package fennezo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.checkout.cards.ShippingInfoMapper
import app.core.util.postOrSetValue
import app.hub.event.HubMessage
import app.session.SingleLiveData
import com.valvirex.velmedex.domain.home.buy.checkout.model.ShippingInfoUPS

class ShippingInfoViewModel(
        private val mapper: ShippingInfoMapper
) : ViewModel() {

    private var shippingInfo = SingleLiveData<ShippingInfoUPS>()

    fun loadStore(store: HubMessage.CollectPointConfirmed) {
        shippingInfo.postOrSetValue(mapper.toShippingInfo(store))
    }

    /**
     * Returned as LiveData, so callers can observe the value but not set it.
     */
    fun getShippingInfo(): LiveData<ShippingInfoUPS> {
        return shippingInfo
    }

}
