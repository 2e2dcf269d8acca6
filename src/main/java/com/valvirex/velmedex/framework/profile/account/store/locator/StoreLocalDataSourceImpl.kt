/*
 * Keeps stores in the local Room database, converting rows to Store models and back through
 * StoreEntityMapper. Cached search results go through the coupon DAO. The store chosen for a brand
 * goes through the browse DAO, keyed by brand code, so it is saved and read separately from the
 * cached lists.
 */
package com.valvirex.velmedex.framework.profile.account.store.locator

import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import storedata.StoreEntity
import storedata.StoreEntityMapper
import stores.StoreLocalDataSource

internal class StoreLocalDataSourceImpl(
	private val database: VelmedexDatabase,
	private val storeEntityMapper: StoreEntityMapper
) : StoreLocalDataSource {
	override suspend fun getCachedStores(ids: List<String>): List<Store> {
		// A null result from the DAO becomes an empty list, and rows that the mapper turns into
		// null are dropped.
		return database.getCouponDao().getStoresByIds(ids)
			?.mapNotNull {
				storeEntityMapper.toStore(it)
			} ?: emptyList()
	}

	override suspend fun cacheStoreResults(storeList: List<Store>) {
		database.getCouponDao()
			.insertAll(
				storeList.map {
					StoreEntity.create(storeEntityMapper.toEntity("", it))
				}
			)
	}

	/**
	 * The row for the brand goes straight to the mapper, so the nullable result comes from the
	 * mapper's conversion.
	 */
	override suspend fun getSelectedStoreByBrand(brandCode: String): Store? {
		return storeEntityMapper.toStore(
			database.getBrowseDao()
				.getByBrand(brandCode)
		)
	}

	override suspend fun saveSelectedStore(brandCode: String, store: Store) {
		database.getBrowseDao()
			.insert(
				storeEntityMapper.toEntity(brandCode, store)
			)
	}
}
