package rawresources

import com.valvirex.mobile.gap.R

/** Raw resources the app reads by name. */
object RawResources {
    /** Model sizes per brand (res/raw/model_size_mapping.json, in ModelSizeMapping's shape). */
    val modelSizeMapping: Int get() = R.raw.model_size_mapping
}
