/*
 * Fetches stores from the remote API. Each method gets a Retrofit Call from StoreService and
 * passes it to makeCall from BaseApiCaller, which returns a Result holding either the DTO or an
 * ApiError. Callers supply the brand and any extra query parameters, and the service adds its own
 * defaults.
 */
package com.valvirex.velmedex.framework.profile.account.store.locator

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.home.profile.account.store.model.SimpleStoreDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.StoresDTO
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import stores.StoreRemoteDataSource

internal class StoreRemoteDataSourceImpl(private val storeService: StoreService) : BaseApiCaller(), StoreRemoteDataSource {

	override fun getStoresByZipCode(
		brandCode: String,
		zipCode: String,
		queryParameters: Map<String, String>
	):
		Result2<StoresDTO, ApiError> {
		// The entries in queryParameters are sent as extra query keys alongside brandCode and
		// zipCode.
		return makeCall(storeService.getStoresByZipCode(brandCode, zipCode, queryParameters))
	}

	override fun getStoresByGeolocation(
		brandCode: String,
		latitude: Double,
		longitude: Double,
		queryParameters: Map<String, String>
	):
		Result2<StoresDTO, ApiError> {
		return makeCall(storeService.getStoresByGeolocation(brandCode, latitude, longitude, queryParameters))
	}

	override fun getStoreById(storeId: String): Result2<SimpleStoreDTO, ApiError> {
		// Only the id is passed, so the service's default applicationsEnabled and includes values
		// are sent with the request.
		return makeCall(storeService.getStoreById(storeId))
	}

}
