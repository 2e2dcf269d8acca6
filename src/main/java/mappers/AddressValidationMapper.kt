/*
 * Turns the address check's answer into the form's result: the match accuracy, the normalized
 * address and any suggestions, with every address mapped the same way.
 */
package mappers

import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidateResponse
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidationResult
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.SuggestedAddressResponse
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.ValidatedAddress

/** The address check's answer in the form the address form reads. */
class AddressValidationMapper {
    /**
     * A null suggestion list becomes an empty list, so the result's suggestions are never null.
     */
    fun map(response: AddressValidateResponse): AddressValidationResult = AddressValidationResult(
        matchAccuracy = response.match_accuracy,
        normalizedAddress = toAddress(response.normalized_address),
        suggestedAddresses = response.suggested_addresses.orEmpty().map(::toAddress)
    )

    /**
     * Only the first address line is defaulted, to an empty string; the other fields pass through
     * as they are, nulls included.
     */
    private fun toAddress(address: SuggestedAddressResponse) = ValidatedAddress(
        addressLine1 = address.address_line_1.orEmpty(),
        addressLine2 = address.address_line_2,
        cityName = address.city_name,
        stateProvinceCode = address.state_province_code,
        postalCode = address.postal_code,
        verificationStatus = address.verification_status
    )
}
