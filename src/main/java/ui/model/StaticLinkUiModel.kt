package ui.model

import com.raltetia.core.ui.LinkTarget
import i0.a_2
import androidx.compose.ui.Alignment

/**
 * UI model for StaticLink elements.
 *
 * Implements ResponsiveSpec to expose its children, transition predicates and transition configs.
 */
data class StaticLinkUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    override val horizontalArrangements: List<BasicStateBlockUiModel<a_2.e_2>>,
    override val verticalAlignments: List<BasicStateBlockUiModel<Alignment.Vertical>>,
    override val transitionProperty: ModifierPropertiesUiModel?,
    override val transitionPredicates: List<Condition>?,
    override val transitionDuration: Int,
    override val children: List<Element>,
    val src: String,
    val openTarget: LinkTarget,
) : PropertiedUiModel, ResponsiveSpec
