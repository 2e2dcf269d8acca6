/*
 * Exposes one order address as a UI item through LiveData. The parcelable is mapped to a domain
 * MyOrderAddress and formatted once in init, so state holds a value from construction and is not
 * set again.
 */
package changeshipping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.util.postOrSetValue
import app.orders.tracker.MyOrderDetailsParcelableMapper
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.AddressUIModel
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderAddressParcelable

class ShippingAddressViewModel(
    addressParcelable: MyOrderAddressParcelable,
    myOrderDetailsParcelableMapper: MyOrderDetailsParcelableMapper
) : ViewModel() {

    private val _state = MutableLiveData<AddressUIModel.AddressItemUIModel>()
    val state: LiveData<AddressUIModel.AddressItemUIModel> = _state

    /**
     * A null id becomes an empty addressId, and a null address2 or state becomes an empty string,
     * leaving the surrounding spaces in place.
     */
    private fun MyOrderAddress.toUiModel(): AddressUIModel.AddressItemUIModel {
        return AddressUIModel.AddressItemUIModel(
            addressId = this.id ?: "",
            name = "${this.firstName} ${this.lastName}",
            streetAddress = "${this.address1} ${this.address2 ?: ""}",
            cityStateZip = "${this.city}, ${this.state ?: ""} ${this.zip}",
        )
    }

    /**
     * This block runs after _state is initialised, because property initialisers and init blocks
     * execute in declaration order.
     */
    init {
        with(_state){
            postOrSetValue(myOrderDetailsParcelableMapper.toMyOrderAddress(addressParcelable).toUiModel())
        }
    }
}
