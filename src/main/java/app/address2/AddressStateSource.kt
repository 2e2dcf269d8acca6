/*
 * Declares a source for the states an address form can offer, delivered as a flow of results.
 */
package app.address2

import com.valvirex.velmedex.domain.home.profile.account.address.form.model.State
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface AddressStateSource {
  fun fetchStates(): Flow<Result<List<State>, ApiError>>
}
