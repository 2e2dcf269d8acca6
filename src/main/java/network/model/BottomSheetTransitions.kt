/*
 * Holds optional serializable styles for the sheet itself and its wrapper.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
 data class BottomSheetTransitions(
    val own: BottomSheetStyles? = null,
    val wrapper: BottomSheetWrapperStyles? = null
)
