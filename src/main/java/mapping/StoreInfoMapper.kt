/*
 * Wraps a store-info map keyed by string into SimpleStoreInfoParcelable and unwraps it again, so
 * the map can travel as a Parcelable.
 */
package mapping

import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable

class StoreInfoMapper {

    fun getStoresInfo(
        storesInfoParcelable: SimpleStoreInfoParcelable
    ): Map<String, PickupType.SimpleStoreInfo> = storesInfoParcelable.storesInfo

    /**
     * The given map is handed to the constructor directly.
     */
    fun toParcelable(storesInfo: Map<String, PickupType.SimpleStoreInfo>): SimpleStoreInfoParcelable =
        SimpleStoreInfoParcelable(storesInfo)

}
