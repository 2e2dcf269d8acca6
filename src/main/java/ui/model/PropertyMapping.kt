package ui.model

import app.layout.model.BackgroundProperties
import app.layout.model.ColorResource
import app.layout.model.ContentScaleType
import app.layout.model.FlexJustificationModel
import app.layout.model.ImageUrlMapper
import layout.compose.k_2
import androidx.compose.ui.Alignment

/**
 * Maps a vertical value and a horizontal arrangement to one Alignment value. The three Flex rows match
 * the table in toAlignmentFromWrapper, so a change here needs the same change there. A horizontal
 * value other than Start, Center or End falls back to the Start entry of its row.
 */
internal fun toAlignment(
    horizontalArrangement: FlexJustificationModel,
    verticalAlignment: ColorResource
): Alignment = when (verticalAlignment) {
    ColorResource.FlexCenter -> when (horizontalArrangement) {
        FlexJustificationModel.Start -> Alignment.BottomCenter
        FlexJustificationModel.Center -> Alignment.BottomEnd
        FlexJustificationModel.End -> Alignment.BottomStart
        else -> Alignment.BottomCenter
    }
    ColorResource.FlexStart -> when (horizontalArrangement) {
        FlexJustificationModel.Start -> Alignment.Center
        FlexJustificationModel.Center -> Alignment.CenterEnd
        FlexJustificationModel.End -> Alignment.CenterStart
        else -> Alignment.Center
    }
    ColorResource.FlexEnd -> when (horizontalArrangement) {
        FlexJustificationModel.Start -> Alignment.TopCenter
        FlexJustificationModel.Center -> Alignment.TopEnd
        FlexJustificationModel.End -> Alignment.TopStart
        else -> Alignment.TopCenter
    }
    // FlexStretch ignores the horizontal arrangement and gives the same value as FlexStart with
    // Start.
    ColorResource.FlexStretch -> Alignment.Center
}

/**
 * Wraps the receiver in a box with a background image, listed before the receiver in childrens.
 * The box takes the caller's modifier properties. The image copies their arrangement, alignment
 * and align-self fields, so both are placed alike, and sets expandProperty to true.
 */
internal fun ComponentUiModel.toBackgroundItemModel(
    modifierPropertiesUiModel: ModifierPropertiesUiModel,
    backgroundPropertiesModel: BackgroundProperties,
    transitionProperty: ModifierPropertiesUiModel?,
    transitionPredicates: List<Condition>?,
    transitionDuration: Int,
    isDarkModeEnabled: Boolean
): BoxUiModel = BoxUiModel(
        predicate = listOf(
                BasicStateBlockUiModel(
                        modifierPropertiesUiModel = modifierPropertiesUiModel
                )
        ),
        stateDefault = null,
        sizeUiModel = listOf(Overflow.Auto),
        isScrollable = false,
        childrens = listOf(
                ImageUiModel(
                        listOf(
                                BasicStateBlockUiModel(
                                        modifierPropertiesUiModel =
                                                ModifierPropertiesUiModel(
                                                        0.0f,
                                                        themeColorUiModel =
                                                                backgroundPropertiesModel.fontFamily
                                                                        ?.let {
                                                                            // A color is set only when fontFamily is non-null;
                                                                            // otherwise themeColorUiModel is null.
                                                                            ThemeColorUiModel(
                                                                                    it.lightColor,
                                                                                    it.darkColor
                                                                            )
                                                                        },
                                                        expandProperty = true,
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
                                        ?.imageUrl
                                        ?.let {
                                            // The URL is picked by isDarkModeEnabled. A missing
                                            // image or URL gives an empty string, not null; scale
                                            // and alignment then use their defaults.
                                            ImageUrlMapper.resolve(it, isDarkModeEnabled)
                                        }
                                        ?: "",
                        scaleType =
                                backgroundPropertiesModel.backgroundImage
                                        ?.scaleType
                                        ?.toContentScale()
                                        ?: k_2.a.d(),
                        alignment =
                                backgroundPropertiesModel.backgroundImage
                                        ?.alignment
                                        ?.toAlignment()
                                        ?: Alignment.TopStart,
                        modifier =
                        transitionProperty,
                        predicate = transitionPredicates,
                        index = transitionDuration
                ),
                this
        ),
        index = 0
)
/**
 * This when has no else, so a new ContentScaleType value fails to compile here until it is mapped.
 * Crop gives the same k_2 value used as the fallback elsewhere.
 */
internal fun ContentScaleType.toContentScale(): k_2 =
    when (this) {
        ContentScaleType.Fit -> k_2.a.f()
        ContentScaleType.Fill -> k_2.a.a()
        ContentScaleType.Crop -> k_2.a.d()
    }
