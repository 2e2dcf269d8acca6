package storage

import kotlinx.coroutines.flow.Flow

/**
 * The model size the shopper picked on the product page, kept per brand.
 */
interface ModelSizeStorage {
    fun saveModelSize(brandName: String, modelSize: String): Flow<Unit>

    /** Emits null when the brand has no saved size. */
    fun loadModelSize(brandName: String): Flow<String?>
}
