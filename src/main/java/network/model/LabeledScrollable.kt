package network.model

import kotlinx.serialization.Serializable

/** A scrollable column; the wire name of its node is "ScrollableColumn". */
@Serializable
data class LabeledScrollable<Children, Predicates>(
    val styles: LayoutStyle<ScrollableColumnElements, ConditionalStyleTransition<ScrollableColumnTransitions, Predicates>>? = null,
    val children: List<Children>,
)
