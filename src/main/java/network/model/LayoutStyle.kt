package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents remote configuration styles for the layout.
 *
 * @property elements Remote configuration styles for the elements of this layout.
 * @property conditionalTransitions Remote configuration styles for the conditional transitions of this layout.
 */
@Serializable
@SerialName("com.raltetia.network.model.LayoutStyle")
public data class LayoutStyle<out ElementsStyles, out ConditionalTransitionsStyles>(
    val elements: ElementsStyles? = null,
    val conditionalTransitions: ConditionalTransitionsStyles? = null,
)
