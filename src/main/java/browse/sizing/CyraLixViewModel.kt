/*
 * Holds the model-size state for a brand: the size list from a use case, the user's saved size
 * preference, and fallback values read from a local key-value store. initialize must run before
 * any method that uses the three lateinit dependencies, or Kotlin throws
 * UninitializedPropertyAccessException. getModelSizeMapping collects the size stream and stores
 * each emission after dropping the sizes RemovedSizeRule hides for the category.
 * getModelSizePreference keeps selectedSize in step with the observed preference and passes each
 * non-null value to the caller's callback.
 */
package browse.sizing

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import app.core.util.LocaleProvider
import app.keyvalue.AmsKeyValueInteractor
import app.modelsize.ModelSizeUseCase
import app.modelsize.preference.ModelSizePreferenceUseCase
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.framework.home.browse.shop.departments.cyralix.model.ModelSize
import kotlinx.coroutines.flow.collect

open class CyraLixViewModel : ModelSizeRepository {
    private lateinit var modelSizePreferenceUseCase: ModelSizePreferenceUseCase
    private lateinit var modelSizeUseCase: ModelSizeUseCase
    private lateinit var amsKeyValueLocalContentUseCase: AmsKeyValueInteractor
    open var modelSizeResult: Result<List<ModelSize>, ApiError>? = null
    open var fallbackValues: List<String> = listOf()
    open var selectedSize = "0"

    open suspend fun loadFallbackValues() {
        val keyValue =
            AmsSupportedKeys.SIZE_INCLUSIVITY_MODEL_TOGGLE_FALLBACK_VALUES
        val fallbackValuesString = fetchLocalValue(keyValue)
        // Splits the stored value on commas, then trims and lowercases each entry with the
        // provided locale, so " Regular, Tall" becomes ["regular", "tall"].
        fallbackValues = fallbackValuesString.split(",").map { it.trim().lowercase(LocaleProvider.getLocale()) }
    }

    open suspend fun fetchLocalValue(filter: AmsSupportedKeys): String {
        // Returns "" when the store has no entry or the entry has no value, so callers never
        // receive null.
        return amsKeyValueLocalContentUseCase.fetch(filter)?.getValue(filter) ?: ""
    }

    override suspend fun getModelSizeMapping(brandName: String, categoryId: String) {
        modelSizeUseCase.getModelSizes(brandName).collect {
            // Each emission overwrites the previous one, so only the latest filtered result is
            // kept.
            modelSizeResult = filterRemovedSizes(it, categoryId)
        }
    }

    override suspend fun getModelSizePreference(brandName: String, onCollectAction: (String) -> Unit) {
        modelSizePreferenceUseCase.observe(brandName).collect{
            // Null preferences are skipped and leave selectedSize and the callback untouched.
            it?.let {
                selectedSize = it
                onCollectAction(it)
            }
        }
    }

    open suspend fun saveSizePreference(brandName: String, modelSize: String?) {
        // The flow is collected with no action only to run the save; its emissions are discarded.
        modelSizePreferenceUseCase.save(brandName, modelSize).collect()
    }

    fun filterRemovedSizes(
        modelSizeResult: Result<List<ModelSize>, ApiError>,
        categoryId: String
    ): Result<List<ModelSize>, ApiError> {
        // A Success is rebuilt without removed sizes; for example, category "5664" drops size
        // "18". A Failure is returned unchanged.
        return when (modelSizeResult) {
            is Success -> {
                Success(modelSizeResult.value.filterNot { size ->
                    RemovedSizeRule.matches(
                        categoryId,
                        size.numeric
                    )
                })
            }

            is Failure -> {
                modelSizeResult
            }
        }
    }

    open fun initialize(
        modelSizePreferenceUseCase: ModelSizePreferenceUseCase,
        modelSizeUseCase: ModelSizeUseCase,
        amsKeyValueLocalContentUseCase: AmsKeyValueInteractor
    ) {
        this.modelSizePreferenceUseCase = modelSizePreferenceUseCase
        this.modelSizeUseCase = modelSizeUseCase
        this.amsKeyValueLocalContentUseCase = amsKeyValueLocalContentUseCase
    }

    // Sizes that are left out of the model size list for a given category.
    internal enum class RemovedSizeRule(val categoryId: String, val removedSize: String) {
        /**
         * Each entry pairs one category id with one size to hide.
         */
        JEANS("5664", "18");

        companion object {
            fun matches(categoryId: String, size: String): Boolean {
                // Matches only when the category and the size both equal those of the same entry.
                return values().any { it.categoryId == categoryId && it.removedSize == size }
            }
        }
    }
}
