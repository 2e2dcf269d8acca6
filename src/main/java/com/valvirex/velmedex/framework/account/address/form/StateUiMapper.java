/*
 * Converts domain State objects to StateUiModel instances by copying each id and name, keeping the
 * input order. The result list is presized from the input's size, and an empty input gives an
 * empty list.
 */
package com.valvirex.velmedex.framework.account.address.form;

import com.valvirex.velmedex.domain.home.account.address.form.model.State;
import com.valvirex.velmedex.framework.account.address.form.model.StateUiModel;

import kotlinjvm.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlincollections.CollectionsKt;

public final class StateUiMapper {
    public final List<StateUiModel> stateToUiState(List<State> states) {
        Intrinsics.checkNotNullParameter(states, "states");
        ArrayList<StateUiModel> uiStates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(states, 10));
        for (State state : states) {
            uiStates.add(new StateUiModel(state.getId(), state.getName()));
        }
        return uiStates;
    }
}
