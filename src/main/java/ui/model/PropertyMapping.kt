/*
 * Converts layout-model values into Compose layout values and builds the UI model for an element
 * that has a background. toAlignment and toContentScale are plain lookups with no state.
 * toBackgroundItemModel uses toContentScale and an extension toAlignment on the image position to
 * fill in a background image layer. It then puts that layer and the receiver element together in
 * one box. The receiver's modifier properties go on the box, and its arrangement, alignment and
 * alignSelf values are copied onto the image layer.
 */
package ui.model

import network.model.BackgroundStylingProperties as BackgroundProperties
import app.layout.model.FlexAlignmentModel
import network.model.BackgroundImageScale
import app.layout.model.FlexJustificationModel
import app.layout.model.ImageUrlMapper
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment

/**
 * Maps a vertical value and a horizontal arrangement to one Alignment value. The three Flex rows match
 * the table in toAlignmentFromWrapper, so a change here needs the same change there. A horizontal
 * value other than Start, Center or End falls back to the Start entry of its row.
 */
internal fun toAlignment(
    horizontalArrangement: FlexJustificationModel,
    verticalAlignment: FlexAlignmentModel
): Alignment = when (verticalAlignment) {
    // For example, horizontal Center with FlexCenter gives Alignment.Center, and horizontal End
    // with FlexEnd gives BottomEnd.
    FlexAlignmentModel.FlexCenter -> when (horizontalArrangement) {
        FlexJustificationModel.Start -> Alignment.CenterStart
        FlexJustificationModel.Center -> Alignment.Center
        FlexJustificationModel.End -> Alignment.CenterEnd
        else -> Alignment.CenterStart
    }
    FlexAlignmentModel.FlexStart -> when (horizontalArrangement) {
        FlexJustificationModel.Start -> Alignment.TopStart
        FlexJustificationModel.Center -> Alignment.TopCenter
        FlexJustificationModel.End -> Alignment.TopEnd
        else -> Alignment.TopStart
    }
    FlexAlignmentModel.FlexEnd -> when (horizontalArrangement) {
        FlexJustificationModel.Start -> Alignment.BottomStart
        FlexJustificationModel.Center -> Alignment.BottomCenter
        FlexJustificationModel.End -> Alignment.BottomEnd
        else -> Alignment.BottomStart
    }
    // FlexStretch ignores the horizontal value and gives TopStart for every arrangement, so
    // stretched content is anchored at the top-start corner.
    FlexAlignmentModel.FlexStretch -> Alignment.TopStart
}

/**
 * Builds a box whose first child is an image layer for the background and whose second child is
 * the receiver itself. The box takes modifierPropertiesUiModel as its default state, uses Auto
 * overflow and has a transition duration of zero. The transition property, predicates and duration
 * are passed to the image layer, not to the box. With no background image, the layer gets an empty
 * url, Crop scale and TopStart alignment, and matchParentSize is set on the layer.
 */
internal fun Element.toBackgroundItemModel(
    modifierPropertiesUiModel: ModifierPropertiesUiModel,
    backgroundPropertiesModel: BackgroundProperties,
    transitionProperty: ModifierPropertiesUiModel?,
    transitionPredicates: List<Condition>?,
    transitionDuration: Int,
    isDarkModeEnabled: Boolean
): BoxUiModel = BoxUiModel(
        properties = listOf(
                BasicStateBlockUiModel(
                        default = modifierPropertiesUiModel
                )
        ),
        alignments = null,
        overflow = listOf(Overflow.Auto),
        groupDescendants = false,
        children = listOf(
                ImageUiModel(
                        listOf(
                                BasicStateBlockUiModel(
                                        default =
                                                ModifierPropertiesUiModel(
                                                        0.0f,
                                                        backgroundColor =
                                                                backgroundPropertiesModel.backgroundColor
                                                                        ?.let {
                                                                            // The light and dark colors are both carried into
                                                                            // ThemeColorUiModel unchanged, and isDarkModeEnabled
                                                                            // is not applied to the color here. A null
                                                                            // backgroundColor leaves the layer's background
                                                                            // color null.
                                                                            ThemeColorUiModel(
                                                                                    it.light,
                                                                                    it.dark
                                                                            )
                                                                        },
                                                        matchParentSize = true,
                                                        arrangementUiModel =
                                                                modifierPropertiesUiModel.arrangementUiModel,
                                                        alignmentUiModel = modifierPropertiesUiModel.alignmentUiModel,
                                                        alignSelfVertical = modifierPropertiesUiModel.alignSelfVertical,
                                                        alignSelfHorizontal = modifierPropertiesUiModel.alignSelfHorizontal
                                                )
                                )
                        ),
                        url =
                                backgroundPropertiesModel.backgroundImage
                                        ?.url
                                        ?.let {
                                            // The url is resolved for the current mode here, so
                                            // the image layer receives a single url rather than a
                                            // light and dark pair.
                                            ImageUrlMapper.resolve(it, isDarkModeEnabled)
                                        }
                                        ?: "",
                        scale =
                                backgroundPropertiesModel.backgroundImage
                                        ?.scale
                                        ?.toContentScale()
                                        ?: ContentScale.Crop,
                        alignment =
                                backgroundPropertiesModel.backgroundImage
                                        ?.position
                                        ?.toAlignment()
                                        ?: Alignment.TopStart,
                        transitionProperty =
                        transitionProperty,
                        transitionPredicates = transitionPredicates,
                        transitionDuration = transitionDuration
                ),
                this
        ),
        transitionDuration = 0
)
/**
 * This when has no else, so a new BackgroundImageScale value fails to compile here until it is mapped.
 * Crop gives the same ContentScale value used as the fallback elsewhere.
 */
internal fun BackgroundImageScale.toContentScale(): ContentScale =
    when (this) {
        BackgroundImageScale.Fit -> ContentScale.Fit
        // Fill maps to FillBounds, which scales width and height independently and may distort the
        // image, while Fit and Crop keep the aspect ratio.
        BackgroundImageScale.Fill -> ContentScale.FillBounds
        BackgroundImageScale.Crop -> ContentScale.Crop
    }
