package network.model

import kotlinx.serialization.Serializable

/**
 * Model used to describe setups of a Z Stack Layout
 *
 * @property styles Defines [ZStackElements] for the layout as well as any conditional styling to display in different
 * situations.
 * @property children Defines the children of this stack.
 */
@Serializable
data class ZStackModel<Children, Predicates>(
    val styles: LayoutStyle<ZStackElements, ConditionalStyleTransition<ZStackTransitions, Predicates>>? = null,
    val children: List<Children>
)
