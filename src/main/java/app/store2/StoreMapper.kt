/*
 * Converts store DTOs from two response shapes into domain Store and SimpleStoreInfo models, and
 * turns a SimpleStoreInfo back into a Store. toStores and toSimpleStoreInfo run the private
 * helpers for address, status and pickup modes, while toStoreFromInfo fills fields absent from
 * SimpleStoreInfo with fixed defaults. The mapper keeps no mutable state, so one instance can be
 * reused.
 */
package app.store2

import com.valvirex.velmedex.domain.home.profile.account.store.model.ActiveFeatureTogglesDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.AddressDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.PhonesDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.SimpleStoreDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.StatusDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.StoreDTO
import com.valvirex.velmedex.domain.home.shared.account.store.model.Address
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.shared.account.store.model.Status
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store

class StoreMapper {
    /**
     * A missing country code defaults to "US", and the postal code is cut to its first five
     * characters, so "98101-1234" becomes "98101"; a shorter code passes unchanged.
     */
    private fun toAddress(storeAddress: AddressDTO) =
        Address(
            addressLines = storeAddress.lines,
            city = storeAddress.city,
            country = storeAddress.countryCode ?: "US",
            postalCode = storeAddress.postalCode.take(5),
            stateProvince = storeAddress.stateProvince
        )

    /**
     * Only the two known strings map; anything else throws, which is why callers filter first.
     */
    private fun toPickupType(pickupType: String): PickupType =
        when (pickupType) {
            "inStorePickup" -> PickupType.InStore
            "curbsidePickup" -> PickupType.Curbside
            else -> throw IllegalArgumentException("Unknown pickup mode : $pickupType")
        }

    // Toggles other than the two pickup modes are skipped before mapping.
    private fun toPickupModes(activeFeatureToggles: ActiveFeatureTogglesDTO?): List<PickupType> =
        activeFeatureToggles?.DRALATIX?.let {
            // Filtering before mapping keeps toPickupType from throwing; order and duplicates are
            // kept, and a null DRALATIX gives an empty list.
            mutableListOf<String>().apply {
                addAll(
                    it.filter { toggle -> toggle == "inStorePickup" || toggle == "curbsidePickup" }
                )
            }.map { toggle -> toPickupType(toggle) }
        } ?: emptyList()

    private fun toStatus(status: StatusDTO) =
        Status(
            code = status.code,
            description = status.description,
            startDate = status.startDate,
            endDate = status.endDate
        )

    /**
     * Every field is copied as is except address, pickup types and status, which go through the
     * helpers above; status must be present, since toStatus takes a non-null DTO.
     */
    private fun toStore(store: StoreDTO) =
        Store(
            id = store.id,
            operationHours = store.hours,
            address = toAddress(store.address),
            phoneNumber = store.phoneNumber,
            distance = store.distance,
            latitude = store.latitude,
            storeName = store.storeName,
            pickupTypes = toPickupModes(store.activeFeatureToggles),
            specialHours = store.specialHours,
            longitude = store.longitude,
            status = toStatus(store.status),
            timeZone = store.timeZone,
            siteType = store.siteType,
        )

    /**
     * Used when a SimpleStoreInfo has no address, giving an address with no lines and empty
     * strings for the rest.
     */
    private fun withDefaultAddress(address: Address?) =
        address ?: Address(emptyList(), "", "", "", "")

    // Formats the first phone as "(area) number"; an empty list gives "".
    private fun formatPhone(phones: List<PhonesDTO>): String {
        val phone = phones.firstOrNull() ?: return ""
        // A missing area code or number becomes "", so area "206" with no number gives "(206) ".
        val areaCode = phone.areaCode ?: ""
        val number = phone.number ?: ""
        return String.format("(%s) %s", areaCode, number)
    }

    /**
     * Shared empty list used when a simple store has no hours.
     */
    private val emptyHours: List<String> = listOf()

    fun toStores(stores: List<StoreDTO>): List<Store> = stores.map { toStore(it) }

    /**
     * Missing geolocation falls back to 1.0 for each coordinate, not 0.0; missing phones give ""
     * and a missing shipping address stays null.
     */
    fun toSimpleStoreInfo(simpleStore: SimpleStoreDTO): PickupType.SimpleStoreInfo =
        PickupType.SimpleStoreInfo(
            id = simpleStore.id,
            storeName = simpleStore.storeName,
            pickupMode = toPickupModes(simpleStore.activeFeatureToggles),
            address = simpleStore.addresses?.shipping?.let(::toAddress),
            latitude = simpleStore.geolocation?.latitude ?: 1.0,
            longitude = simpleStore.geolocation?.longitude ?: 1.0,
            hours = simpleStore.hours ?: emptyHours,
            phone = simpleStore.phones?.businessPhones?.let(::formatPhone) ?: ""
        )

    /**
     * Distance is set to 0.0 and status, time zone and site type to null, since SimpleStoreInfo
     * carries none of them; a null store name becomes "".
     */
    fun toStoreFromInfo(simpleStoreInfo: PickupType.SimpleStoreInfo) =
        Store(
            id = simpleStoreInfo.id,
            operationHours = simpleStoreInfo.hours,
            address = withDefaultAddress(simpleStoreInfo.address),
            phoneNumber = simpleStoreInfo.phone,
            distance = 0.0,
            latitude = simpleStoreInfo.latitude,
            storeName = simpleStoreInfo.storeName ?: "",
            pickupTypes = simpleStoreInfo.pickupMode,
            specialHours = emptyList(),
            longitude = simpleStoreInfo.longitude,
            status = null,
            timeZone = null,
            siteType = null,
        )
}
