/*
 * Declares saving an AmsKeyValueContentModel and reading one back, once or as a flow that may emit
 * null, with an optional AmsSupportedKeys filter.
 */
package app.keyvalue

import com.valvirex.velmedex.domain.ams.model.AmsKeyValueContentModel
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys

import kotlinx.coroutines.flow.Flow

interface AmsKeyValueRepository {
    suspend fun save(model: AmsKeyValueContentModel)
    fun observe(filter: AmsSupportedKeys?): Flow<AmsKeyValueContentModel?>
    suspend fun fetch(filter: AmsSupportedKeys?): AmsKeyValueContentModel?
}
