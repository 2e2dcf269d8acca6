/*
 * Exposes the state list from AddressStateSource as a flow of results, passed straight through
 * with no mapping, dispatcher change or deduplication.
 */
package app.address

import com.valvirex.velmedex.domain.home.profile.account.address.form.model.State

import app.address2.AddressStateSource

import kotlinx.coroutines.flow.Flow

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class StatesFetcher(
    private val statesRepository: AddressStateSource
) {
    fun fetchStates(): Flow<Result2<List<State>, ApiError>> = statesRepository.fetchStates()

}
