package stores

import app.clientid.ClientIdProvider
import com.valvirex.velmedex.domain.home.profile.account.store.locator.LocationPreferenceRepository
import app.store2.StoreSelectionListener

/**
 * An implementation of the LocationPreferenceRepository that relies on the
 * store selection implementation.
 * @param locationPreferenceDataSource implementation for handling store preferences
 * @param privacyPolicyDataSource interface for getting privacy policy info
 */
class LocationPreferenceRepositoryImpl(
    private val locationPreferenceDataSource: StoreSelectionListener,
    privacyPolicyDataSource: ClientIdProvider
) : LocationPreferenceRepository {

    /**
     * Read once at construction; getPrivacyPolicy returns this same value for the object's
     * lifetime, so later changes are not seen.
     */
    private val privacyPolicy: String = privacyPolicyDataSource.getClientId()

    override fun getPrivacyPolicy(): String {
        return privacyPolicy
    }

    override fun setZipCode(value: String?) {
        locationPreferenceDataSource.setZipCode(value)
    }

    /**
     * Location counts as enabled exactly when a store has been selected, whatever the zip code
     * holds.
     */
    override fun isLocationEnabled(): Boolean {
        return locationPreferenceDataSource.hasSelectedStore()
    }

    override fun updateStoreChanged(wasStoreChanged: Boolean) {
        locationPreferenceDataSource.onStoreUpdated(wasStoreChanged)
    }

    override fun clearLocation() {
        locationPreferenceDataSource.clearSelection()
    }

    override fun getZipCode(): String? {
        return locationPreferenceDataSource.getZipCode()
    }
}
