package location

import com.valvirex.velmedex.domain.home.profile.account.store.locator.LocationPreferenceRepository

/**
 * The shopper's store-location preference: the zip code stores are looked up around, and whether
 * a store has been chosen.
 */
class LocationPreferenceUseCase(private val locationPreferenceRepository: LocationPreferenceRepository) {

    fun getZipCode(): String? = locationPreferenceRepository.getZipCode()

    fun saveZipCode(zipCode: String?) = locationPreferenceRepository.setZipCode(zipCode)

    fun setLocationPreferred(isPreferred: Boolean) = locationPreferenceRepository.updateStoreChanged(isPreferred)

    fun getPrivacyPolicyUrl(): String = locationPreferenceRepository.getPrivacyPolicy()
}
