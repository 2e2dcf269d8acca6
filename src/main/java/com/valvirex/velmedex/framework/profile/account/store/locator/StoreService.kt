package com.valvirex.velmedex.framework.profile.account.store.locator

import com.valvirex.velmedex.domain.home.profile.account.store.model.SimpleStoreDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.StoresDTO
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Declares the Retrofit endpoints for looking up stores. Two searches share the same geo path, one
 * by zip code and one by latitude and longitude. A third endpoint fetches a single store, with its
 * id in the path. Each method returns an unexecuted Call, and default parameters set the market
 * code, the enabled application and the list of store details to include.
 */
internal interface StoreService {

	@GET("commerce/locations/stores/geo")
	fun getStoresByZipCode(
		@Query("brandCode") brandCode: String,
		@Query("zipCode") zipCode: String,
		@QueryMap queryParameters: Map<String, String>,
		@Query("marketCode") marketCode: String = "US",
	): Call<StoresDTO>

	@GET("commerce/locations/stores/geo")
	fun getStoresByGeolocation(
		@Query("brandCode") brandCode: String,
		@Query("latitude") latitude: Double,
		@Query("longitude") longitude: Double,
		@QueryMap queryParameters: Map<String, String>,
		@Query("marketCode") marketCode: String = "US",
	): Call<StoresDTO>

	@GET("commerce/locations/stores/{storeId}")
	fun getStoreById(
		@Path("storeId") storeId: String,
		@Query("applicationsEnabled") appEnabled: String = "DRALATIX",
		@Query("includes") includes: String = "activeFeatureToggles,hours,addresses,phones,status,timeZone,geolocation",
	): Call<SimpleStoreDTO>

}
