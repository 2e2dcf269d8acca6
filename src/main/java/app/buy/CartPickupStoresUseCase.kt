/*
 * Fetches the cart and, before passing each cart result on, looks up the store for every item that
 * names a ship-to node. Each store found is written into the caller's map and the store cache. A
 * custom Flow wraps the cart flow, and its collector does these lookups inline, so each emission
 * waits until all of its store flows complete. Cart failures pass through untouched, and failed
 * store lookups are dropped.
 */
package app.buy

import com.valvirex.velmedex.domain.home.buy.cart.CartRepository
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import optimizely.OptimizelyClient
import app.store.StoreRepository
import adapter.adaptResponse

class CartPickupStoresUseCase(
    private val cartRepository: CartRepository,
    private val storeRepository: StoreRepository,
    private val featureFlagHelper: OptimizelyClient,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    fun getCartPickupStores(
        sharedStores: MutableMap<String, PickupType.SimpleStoreInfo?>,
        isAssociate: Boolean
    ): Flow<Result2<CartData, ApiError>> {
        val headers = mutableMapOf<String, Any>()
        headers["x-associate"] = isAssociate
        // Same header rules as the adjustment calls: x-associate is always sent, and
        // x-api-mode=microservice only when the legacy flag is on.
        val apiMode = if (featureFlagHelper.isEnabledLegacy) "microservice" else null
        if (apiMode != null) {
            headers["x-api-mode"] = apiMode
        }

        val cartFlow = cartRepository.getCart(headers)
            .adaptResponse()

        // flowOn comes after the wrapper, so the store lookups and the writes into sharedStores
        // run on the dispatcher, not in the collector's context.
        return CartWithStoresFlow(
            sourceFlow = cartFlow,
            useCase = this,
            sharedPickupStoreData = sharedStores
        )
            .flowOn(dispatcher)
            .conflate()
    }

    private class CartWithStoresFlow(
        private val sourceFlow: Flow<Result2<CartData, ApiError>>,
        private val useCase: CartPickupStoresUseCase,
        private val sharedPickupStoreData: MutableMap<String, PickupType.SimpleStoreInfo?>
    ) : Flow<Result2<CartData, ApiError>> {
        override suspend fun collect(collector: FlowCollector<Result2<CartData, ApiError>>) {
            // Each collection of this flow collects the cart flow anew, with a fresh collector
            // bound to the same shared map.
            sourceFlow.collect(CartStoreFlowCollector(collector, useCase, sharedPickupStoreData))
        }

        private class CartStoreFlowCollector(
            private val downstream: FlowCollector<Result2<CartData, ApiError>>,
            private val useCase: CartPickupStoresUseCase,
            private val sharedPickupStoreData: MutableMap<String, PickupType.SimpleStoreInfo?>
        ) : FlowCollector<Result2<CartData, ApiError>> {
            // On success, loads the store of every item shipped to a store before passing the cart on
            override suspend fun emit(value: Result2<CartData, ApiError>) {
                val transformedValue = when (value) {
                    is Success -> {
                        val cartData = value.data
                        // Lookups run one after another in item order. Items that share a node are
                        // each looked up again, and items with a null node are skipped.
                        cartData.cartItems.forEach { item ->
                            val storeId = item.shipToNode
                            if (storeId != null) {
                                useCase.storeRepository.getStoreById(storeId)
                                    .collect(
                                        StoreInfoCollector(
                                            sharedStores = sharedPickupStoreData,
                                            useCase = useCase
                                        ))
                            }
                        }
                        // The cart itself is unchanged; the stores end up only in sharedStores and
                        // the cache.
                        Success(cartData)
                    }
                    is Failure -> value
                }
                downstream.emit(transformedValue)
            }
        }
    }

    private class StoreInfoCollector(
        private val sharedStores: MutableMap<String, PickupType.SimpleStoreInfo?>,
        private val useCase: CartPickupStoresUseCase
    ) : FlowCollector<Result2<PickupType.SimpleStoreInfo, ApiError>> {
        override suspend fun emit(value: Result2<PickupType.SimpleStoreInfo, ApiError>) {
            // Failures and null store data are ignored, so the cart is still emitted without that
            // store.
            if (value is Success) {
                val store = value.data
                if (store != null) {
                    // The key is the store's own id as text, so id 42 gives the key "42". A later
                    // store with the same id replaces the earlier one.
                    sharedStores[store.id.toString()] = store
                    useCase.storeRepository.cacheSimpleStoreInfo(store)
                }
            }
        }
    }
}
