/*
 * Wraps an AmsKeyValueRepository: save and fetch delegate directly, while observe also moves the
 * flow to the dispatcher and drops repeated equal models.
 */
package app.keyvalue

import com.valvirex.velmedex.domain.ams.model.AmsKeyValueContentModel
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys

import kotlinx.coroutines.flow.distinctUntilChanged

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class AmsKeyValueInteractor(
    private val repository: AmsKeyValueRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun save(model: AmsKeyValueContentModel) = repository.save(model)

    fun observe(filter: AmsSupportedKeys?): Flow<AmsKeyValueContentModel?> =
        repository.observe(filter).flowOn(dispatcher).distinctUntilChanged()

    suspend fun fetch(filter: AmsSupportedKeys?): AmsKeyValueContentModel? = repository.fetch(filter)

    /**
     * Yields null when fetch returns no model. Otherwise it reads this key's value from the
     * fetched model.
     */
    suspend fun fetchValue(filter: AmsSupportedKeys): String? =
        repository.fetch(filter)?.getValue(filter)
}
