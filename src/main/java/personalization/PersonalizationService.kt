/*
 * Serves PersonalizationInfo from the local store. fetchPersonalizationInfo first refreshes from
 * the remote source when asked or when the store says so. It then always reads the stored entity
 * and maps it, so callers get stored data even when the fetch fails or is disabled.
 */
package personalization

import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.wallet.personalization.library.data.PersonalizationResponse
import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import personalization.data.PersonalizationDao
import personalization.data.PersonalizationRemoteSource

/**
 * The customer's personalization (GET ux/mobile/v1/user/personalization), kept in the local store and
 * fetched again once the stored copy has expired. While disabled, nothing is fetched.
 */
class PersonalizationService(
    private val remoteSource: PersonalizationRemoteSource,
    private val localSource: PersonalizationDao
) {
    /**
     * Starts true. Only refresh reads it, so turning it off stops fetches but not reads.
     */
    private var enabled = true

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Same as fetchPersonalizationInfo without forcing a refresh.
     */
    suspend fun getPersonalizationInfo(): PersonalizationInfo = fetchPersonalizationInfo()

    suspend fun fetchPersonalizationInfo(refresh: Boolean = false): PersonalizationInfo = withContext(Dispatchers.IO) {
        // hasPersonalization is true when the stored copy is older than its expiry time.
        if (refresh || localSource.hasPersonalization()) refresh()
        // The read comes after refresh so that a copy just saved is the one returned.
        localSource.getPersonalization().toInfo()
    }

    /**
     * A failed call keeps the stored copy.
     */
    suspend fun refresh() {
        // Returning here skips the fetch even when refresh was forced.
        if (!enabled) return
        when (val result = remoteSource.fetchPersonalization()) {
            is Success -> localSource.savePersonalization(result.value.toEntity())
            is Failure -> Unit
        }
    }

    /**
     * Flattens the nested customerAccount and customerAttributes fields into the one stored row.
     */
    private fun PersonalizationResponse.toEntity() = PersonalizationEntity(
        divisionPreference = divisionPreference,
        categoryPreference = categoryPreference,
        firstName = customerAccount.firstName,
        associate = customerAccount.associate,
        tier = customerAttributes.tier,
        totalRewardValue = customerAttributes.totalRewardValue,
        cardholder = customerAttributes.cardholder,
        cardStatus = cardStatus
    )

    private fun PersonalizationEntity?.toInfo(): PersonalizationInfo {
        // An empty store gives a default entity, so an info object is still returned rather than
        // null.
        val entity = this ?: PersonalizationEntity()
        return PersonalizationInfo(
            customer = PersonalizationInfo.Customer(
                firstName = entity.firstName,
                attributes = PersonalizationInfo.Attributes(
                    totalRewards = entity.totalRewardValue,
                    cardholder = entity.cardholder,
                    associate = entity.associate,
                    tier = entity.tier.toTier()
                )
            ),
            division = entity.divisionPreference,
            category = entity.categoryPreference,
            cardStatus = entity.cardStatus
        )
    }

    /**
     * Matched ignoring case, so "icon" gives Icon. Null or "" gives no tier, and any other text,
     * for example "gold", is kept in Unknown.
     */
    private fun String?.toTier(): PersonalizationInfo.Tier? = when {
        isNullOrEmpty() -> null
        equals("ICON", true) -> PersonalizationInfo.Tier.Icon
        equals("CORE", true) -> PersonalizationInfo.Tier.Core
        equals("ENTHUSIAST", true) -> PersonalizationInfo.Tier.Enthusiast
        else -> PersonalizationInfo.Tier.Unknown(this)
    }
}
