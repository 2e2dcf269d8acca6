/*
 * Holds serializable styling for a bottom sheet, split into block lists for the sheet itself and
 * its wrapper.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.raltetia.network.model.BottomSheetElements")
public data class BottomSheetElements(
    public val own: List<BasicStateStylingBlock<BottomSheetStyles>>,
    public val wrapper: List<BasicStateStylingBlock<BottomSheetWrapperStyles>>,
)
