package com.valvirex.velmedex.domain.home.profile.account.address.form.model

/** The Places details answer (maps/api/place/details/json): the place's address components. */
data class GooglePlaceResponse(val result: PlaceResult) {
    data class PlaceResult(val address_components: List<AddressComponent>)
    data class AddressComponent(val long_name: String, val short_name: String, val types: List<String>)
}
