/*
 * Tests StoreRepositoryImpl with the real StoreMapper over fake data sources. Remote answers every
 * search with one fixed Result and every id lookup with a fixed SimpleStoreDTO. Local stores
 * nothing and finds nothing. Each test takes the single value of the repository's flow inside
 * runBlocking. It then checks how DTOs become Store models, or how a failure is handed through.
 */
package stores

import android.app.Application
import app.store2.StoreMapper
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.domain.home.profile.account.store.model.ActiveFeatureTogglesDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.AddressDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.PhonesDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.SimpleStoreDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.StatusDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.StoreDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.StoresDTO
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiError

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreRepositoryImplTest {

    /**
     * One store fixture with three feature toggles, a null third address field and a ZIP+4 postal
     * code, so the mapping of pickup modes and postal codes can be checked.
     */
    private val store = StoreDTO(
        id = 1101, hours = listOf("Mon 10:00 AM - 9:00 PM"),
        address = AddressDTO(listOf("890 Market St"), "San Francisco", null, "94102-1234", "CA"),
        phoneNumber = "(415) 555-0141", distance = 1.5, latitude = 37.78, longitude = -122.4, storeName = "Market Street",
        activeFeatureToggles = ActiveFeatureTogglesDTO(listOf("inStorePickup", "shipToStore", "curbsidePickup")),
        specialHours = emptyList(), status = StatusDTO("OPE", "Open", null, null), timeZone = "America/Los_Angeles",
        siteType = "PHYSICAL"
    )

    /**
     * Returns the given Result for both geolocation and zip-code searches whatever the arguments,
     * so each test picks success or failure when it builds Remote.
     */
    private class Remote(private val stores: Result<StoresDTO, ApiError>) : StoreRemoteDataSource {
        override fun getStoresByGeolocation(brandCode: String, latitude: Double, longitude: Double, queryParameters: Map<String, String>) = stores
        override fun getStoresByZipCode(brandCode: String, zipCode: String, queryParameters: Map<String, String>) = stores
        // Store 7 has only its phone set. The nulls lead to the defaults asserted in the last
        // test.
        override fun getStoreById(storeId: String): Result<SimpleStoreDTO, ApiError> =
            Success(SimpleStoreDTO(7, null, null, null, null, null, SimpleStoreDTO.Phones(listOf(PhonesDTO("415", "555-0100")))))
    }

    /**
     * Saves are dropped and lookups return null or an empty list, so results can come only from
     * Remote.
     */
    private object Local : StoreLocalDataSource {
        override suspend fun saveSelectedStore(brandCode: String, store: Store) = Unit
        override suspend fun getSelectedStoreByBrand(brandCode: String): Store? = null
        override suspend fun cacheStoreResults(storeList: List<Store>) = Unit
        override suspend fun getCachedStores(ids: List<String>): List<Store> = emptyList()
    }

    @Test
    fun zipCodeSearchGivesTheStoresWithTheirPickupModes() = runBlocking {
        val result = StoreRepositoryImpl(Remote(Success(StoresDTO(listOf(store)))), Local, StoreMapper())
            .getStoresByZipCode("GP", "94102", emptyMap()).single()

        val found = (result as Success).value.single()
        // Of the three toggles only inStorePickup and curbsidePickup become pickup types, and
        // shipToStore adds none.
        assertEquals(listOf(PickupType.InStore, PickupType.Curbside), found.pickupTypes)
        // The ZIP+4 94102-1234 comes out as 94102, and the country is US even though the DTO gives
        // none.
        assertEquals("94102", found.address.postalCode)
        assertEquals("US", found.address.country)
        assertEquals(listOf("890 Market St"), found.address.addressLines)
    }

    @Test
    fun aFailedSearchIsPassedOn() = runBlocking {
        val failure = Failure(ApiError.GenericError("Unknown zip code 00000", 400))
        val result = StoreRepositoryImpl(Remote(failure), Local, StoreMapper())
            .getStoresByZipCode("GP", "00000", emptyMap()).single()

        // The very same Failure instance comes out of the flow, not a copy or a rewrapped error.
        assertSame(failure, result)
    }

    @Test
    fun aStoreWithoutLocationOrHoursGetsTheDefaults() = runBlocking {
        val info = (StoreRepositoryImpl(Remote(Success(StoresDTO(emptyList()))), Local, StoreMapper())
            .getStoreById("7").single() as Success).value

        // With no location the latitude defaults to 1.0, and hours and pickup modes default to
        // empty lists.
        assertEquals(1.0, info.latitude, 0.0)
        assertEquals(emptyList<String>(), info.hours)
        // The phone is built from the PhonesDTO's area code and number: 415 and 555-0100 give
        // (415) 555-0100.
        assertEquals("(415) 555-0100", info.phone)
        assertEquals(emptyList<PickupType>(), info.pickupMode)
    }
}
