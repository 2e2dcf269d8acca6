/*
 * Models a response button whose own fields are mapped by getters onto the names required by
 * PropertiedUiModel, ResponsiveSpec and LeafNode. Code reading those interfaces therefore sees the
 * button's values. The mapping is by position, not by name: transitionDuration serves as priority,
 * horizontal arrangements as enterEffects and vertical alignments as exitEffects.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import com.raltetia.core.ui.LinkTarget

data class ResponseButtonUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val horizontalArrangements: List<BasicStateBlockUiModel<Arrangement.Horizontal>>,
    val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    val children: List<Element>,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
    val responseOption: ResponseOptionUiModel?,
    val openTarget: LinkTarget
) : PropertiedUiModel, ResponsiveSpec, LeafNode {

    /**
     * Each getter returns its backing field directly, so interface readers see the constructor
     * values.
     */
    override val elements: List<Element>
        get() = children

    override val conditions: List<Condition>?
        get() = transitionPredicates

    override val fallback: ModifierPropertiesUiModel?
        get() = transitionProperty

    /**
     * A transitionDuration of 300 is reported as priority 300.
     */
    override val priority: Int
        get() = transitionDuration

    override val enterEffects: List<BasicStateBlockUiModel<Arrangement.Horizontal>>
        get() = horizontalArrangements

    override val exitEffects: List<BasicStateBlockUiModel<Alignment.Vertical>>
        get() = verticalAlignments
}
