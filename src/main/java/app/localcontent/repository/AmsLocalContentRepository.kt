/*
 * Passes saving, observing and reading of the device's AMS key/values straight to
 * LocalContentDataSource.
 */
package app.localcontent.repository

import app.keyvalue.AmsKeyValueRepository
import app.localcontent.datasource.LocalContentDataSource
import com.valvirex.velmedex.domain.ams.model.AmsKeyValueContentModel
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import kotlinx.coroutines.flow.Flow

/** The AMS key/values saved on the device (the content feed's keyValuePairs). */
class AmsLocalContentRepository(private val dataSource: LocalContentDataSource) : AmsKeyValueRepository {

    /**
     * Suspends in name only: the data source writes on the caller's thread, in one transaction.
     */
    override suspend fun save(model: AmsKeyValueContentModel) = dataSource.save(model)

    /**
     * Emits again after every save, in any data source instance; null observes all keys.
     */
    override fun observe(filter: AmsSupportedKeys?): Flow<AmsKeyValueContentModel?> = dataSource.observe(filter)

    override suspend fun fetch(filter: AmsSupportedKeys?): AmsKeyValueContentModel? = dataSource.fetch(filter)
}
