/*
 * Holds state-keyed modifier properties, text styling and transition settings from the shared
 * model interfaces, and adds separate link styling blocks and a LinkTarget.
 */
package ui.model

import com.raltetia.core.ui.LinkTarget

public data class RichTextUiModel(
  override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
  override val styling: List<BasicStateBlockUiModel<TextStylingUiModel>>,
  override val transitionProperty: ModifierPropertiesUiModel?,
  override val transitionPredicates: List<Condition>?,
  override val transitionDuration: Int,
  public val linkStyling: List<BasicStateBlockUiModel<TextStylingUiModel>>,
  public val linkTarget: LinkTarget
) : PropertiedUiModel, OneByOneModel
