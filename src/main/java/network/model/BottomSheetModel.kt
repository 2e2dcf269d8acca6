/*
 * Serializable bottom sheet holding whether its backdrop may close it, optional conditional
 * styles, and its children.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class BottomSheetModel<Children, Predicates>(
    val allowBackdropToClose: Boolean,
    val styles: LayoutStyle<BottomSheetElements, ConditionalStyleTransition<BottomSheetTransitions, Predicates>>? = null,
    val children: List<Children>,
)
