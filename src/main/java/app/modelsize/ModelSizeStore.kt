package app.modelsize

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.flow
import app.preferences.PreferenceStore
import storage.ModelSizeStorage

class ModelSizeStore(context: Context) : ModelSizeStorage, PreferenceStore {

    override val preferences: SharedPreferences =
        context.getSharedPreferences("MODEL_SIZE_PREF", Context.MODE_PRIVATE)

    // Each brand keeps its own entry, keyed by the brand name plus the preference suffix.
    override fun saveModelSize(brandName: String, modelSize: String) = flow {
        // Nothing is written until the returned flow is collected, and each collection writes
        // again.
        putString(brandName + "MODEL_SIZE_PREF", modelSize)
        emit(Unit)
    }

    override fun loadModelSize(brandName: String) = flow {
        // Emits null when this brand has no saved size.
        val modelSize = getString(brandName + "MODEL_SIZE_PREF", null)
        emit(modelSize)
    }
}
