/*
 * Maps domain State records to StateUiModel one for one, copying id and name and keeping the
 * list's order.
 */
package com.valvirex.velmedex.framework.profile.account.address.form

import com.valvirex.velmedex.domain.home.profile.account.address.form.model.State
import com.valvirex.velmedex.framework.profile.account.address.form.model.StateUiModel

class StateUiMapper {
    fun stateToUiState(states: List<State>): List<StateUiModel> =
        states.map {
            StateUiModel(
                id = it.id,
                name = it.name
            )
        }
}
