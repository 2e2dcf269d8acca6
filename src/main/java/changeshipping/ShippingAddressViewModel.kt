package changeshipping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.util.postOrSetValue
import app.orders.tracker.MyOrderDetailsParcelableMapper
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.Arrangement
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderAddressParcelable

/**
 * Exposes a single address UI model, built once at construction and not updated afterwards.
 */
class ShippingAddressViewModel(
    addressParcelable: MyOrderAddressParcelable,
    myOrderDetailsParcelableMapper: MyOrderDetailsParcelableMapper
) : ViewModel() {

    private val _state = MutableLiveData<Arrangement.AddressUiModel>()
    val state: LiveData<Arrangement.AddressUiModel> = _state

    /**
     * A null id, address2 or state becomes "". For example, city "Austin", state null and zip
     * "78701" give "Austin,  78701" with two spaces.
     */
    private fun MyOrderAddress.toUiModel(): Arrangement.AddressUiModel {
        return Arrangement.AddressUiModel(
            id = this.id ?: "",
            name = "${this.firstName} ${this.lastName}",
            address = "${this.address1} ${this.address2 ?: ""}",
            city = "${this.city}, ${this.state ?: ""} ${this.zip}",
        )
    }

    init {
        with(_state){
            postOrSetValue(myOrderDetailsParcelableMapper.toMyOrderAddress(addressParcelable).toUiModel())
        }
    }
}
