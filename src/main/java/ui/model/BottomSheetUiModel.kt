/*
 * Describes a bottom sheet's backdrop, background, corner radius, overflow and children, plus the
 * property, predicates and duration of a transition. Per-state modifier properties are exposed
 * through PropertiedUiModel. The image, background color and radius may be null.
 */
package ui.model

import androidx.compose.ui.graphics.Color

data class BottomSheetUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val backDropBackgroundColor:Color,
    val borderRadius: Int?,
    val allowBackdropToClose:Boolean,
    val children: List<Element>,
    val backgroundImageUiModel: ImageUiModel? ,
    val backgroundColor: Color? ,
    val overflow: List<Overflow> ,
    val transitionProperty:ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration:Int,
):PropertiedUiModel
