/*
 * Loads a customer's shipping addresses from the repository, converts each response to a
 * ShippingAddress, and keeps the latest successful list in an id-keyed cache that single-address
 * lookups read. Results pass from the repository through MappedAddressFlow, whose
 * AddressMappingCollector maps each emitted value, then through the caching onEach step,
 * adaptResponse, the dispatcher and duplicate suppression. observeShippingAddress only reads that
 * cache. It therefore fails until an observeAddresses flow has been collected and has emitted a
 * success containing the requested id.
 */
package shippingaddress

import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import com.valvirex.velmedex.domain.home.profile.account.address.model.ShippingAddress
import adapter.adaptResponse
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

/**
 * Coordinates repository access, domain mapping, and cache-backed reads for shipping address flows.
 */
class ShippingAddressManager internal constructor(
    private val shippingAddressRepository: ShippingAddressRepository,
    private val shippingAddressDomainMapper: ShippingAddressDomainMapper = ShippingAddressDomainMapper(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    @Volatile
    private var addressCache: HashMap<String, ShippingAddress>? = null

    private fun fetchAddresses(customerId: String): Flow<Result2<List<ShippingAddress>, ApiError>> {
        val shippingAddressResponseFlow = shippingAddressRepository.getAddresses(customerId)
        return MappedAddressFlow(shippingAddressResponseFlow).onEach {
                    // Cache the loaded addresses by id so observeShippingAddress can serve them
                    if (it is Success) {
                        // Only successes rebuild the map, so a failed load keeps the previous
                        // cache. If two addresses share an id, the later one wins.
                        val freshCache = HashMap<String, ShippingAddress>()
                        it.value.forEach { address -> freshCache[address.id] = address }
                        addressCache = freshCache
                    }
                }.adaptResponse()
                .flowOn(dispatcher).distinctUntilChanged()
    }

    fun observeShippingAddress(id: String): Flow<Result2<ShippingAddress, ApiError>> {
        return flow {
            // Both a null cache (nothing loaded yet) and an unknown id produce a GenericError
            // failure.
            val address = addressCache?.get(id)
            if (address != null) {
                emit(Success(address))
            } else {
                emit(Failure(ApiError.GenericError()))
            }
        }.flowOn(dispatcher).distinctUntilChanged()
    }

    fun observeAddresses(customerId: String): Flow<Result2<List<ShippingAddress>, ApiError>> {
        return fetchAddresses(customerId)
    }

    /**
     * Mapping happens at collection time, and each collect starts a fresh collection of the
     * repository flow.
     */
    private inner class MappedAddressFlow(
        private val source: Flow<Result2<List<AddressResponse>, ApiError>>
    ) : Flow<Result2<List<ShippingAddress>, ApiError>> {
        override suspend fun collect(
            collector: FlowCollector<Result2<List<ShippingAddress>, ApiError>>
        ) {
            source.collect(AddressMappingCollector(collector))
        }
    }

    private inner class AddressMappingCollector(
        private val collector: FlowCollector<Result2<List<ShippingAddress>, ApiError>>
    ) : FlowCollector<Result2<List<AddressResponse>, ApiError>> {
        override suspend fun emit(value: Result2<List<AddressResponse>, ApiError>) {
            // A success list is mapped element by element in order, while failures are forwarded
            // as they are.
            val mappedResult: Result2<List<ShippingAddress>, ApiError> = when (value) {
                is Success -> Success(value.value.map { address ->
                    shippingAddressDomainMapper.toShippingAddress(address)
                })
                is Failure -> value
            }
            collector.emit(mappedResult)
        }
    }
}
