/*
 * Serializable style model for a bottom sheet wrapper; container and background default to null,
 * so the input may omit either.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.BottomSheetWrapperStyles")
data class BottomSheetWrapperStyles(
    val container: ContainerStylingProperties? = null,
    val background: BackgroundStylingProperties? = null,
)
