package app.modelsize.preference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import storage.ModelSizeStorage

/**
 * Reads and saves the shopper's preferred model size per brand.
 */
class ModelSizePreferenceUseCase(private val storage: ModelSizeStorage) {

    fun observe(brandName: String): Flow<String?> = storage.loadModelSize(brandName)

    /** A null size saves nothing. */
    fun save(brandName: String, modelSize: String?): Flow<Unit> =
        if (modelSize == null) emptyFlow() else storage.saveModelSize(brandName, modelSize)
}
