package app.data

import flows.DataFlow
import model.BorderModifier

internal interface InitRepository {
    /**
     * Suspends, then returns a DataFlow instead of a single value.
     */
    suspend fun fetchInit(): DataFlow<BorderModifier>
}
