/*
 * Builds the overlay UI model for a section from its layout, children, item properties and
 * content. toSectionModel passes every value to OverlayUiModel by position and resolves light and
 * dark image urls and theme colors for the given mode. It takes the overlay alignment first from
 * the first child's alignSelf and otherwise from the layout's first alignment entry, using the two
 * private helpers. Most nested values are read with safe calls, so a missing layout, background,
 * child or content turns into a default or null instead of an exception.
 */
package ui.model

import app.layout.model.AlignSelf
import app.layout.model.ColorResource
import app.layout.model.ContentGroup
import ui.model.Element
import app.layout.model.FlexJustificationModel
import app.layout.model.ImageUrlMapper
import app.layout.model.SectionModel
import app.layout.model.ThemeColorMapper
import app.layout.model.TypedPropertyWrapper
import layout.compose.k_2
import androidx.compose.ui.Alignment
import r1.u1_2

/**
 * Only the first entry of layout.background and of layout.alignments is read, and only the first
 * child supplies the alignSelf value and the child background image and color. Later entries are
 * ignored.
 */
internal fun SectionModel.toSectionModel(isDarkModeEnabled: Boolean): OverlayUiModel {
    // The arguments are positional, so their order must match OverlayUiModel's constructor.
    // Children and itemProperties pair up by index: with three children and two itemProperties,
    // the third child gets null default properties through getOrNull.
    return OverlayUiModel(
        children?.mapIndexed { index, childWrapper ->
            UiModelMappers.createStyleWrapper(
                    wrapper = childWrapper,
                    defaultProperties = itemProperties?.getOrNull(index)
            )
        },
        toAlignmentProperty(children?.firstOrNull())
                ?: toAlignmentFromWrapper(
                        wrapperVerticalAlignments = layout?.alignments?.getOrNull(0)?.vertical,
                        wrapperHorizontalArrangements = layout?.alignments?.getOrNull(0)?.horizontal
                ),
        layout?.background?.getOrNull(0)?.value?.backgroundImage?.imageUrl?.lightUrl?.let {
            // A background image url is built only when a light url exists, and the dark url may
            // be null. With no light url the whole value is null, even if a dark url is set.
            ImageUrlUiModel(
                    it,
                    layout?.background?.getOrNull(0)?.value?.backgroundImage?.imageUrl?.darkUrl
            )
        },
        layout?.background?.getOrNull(0)?.value?.backgroundImage?.alignment?.toAlignment()
                ?: Alignment.Center,
        layout?.background?.getOrNull(0)?.value?.backgroundImage?.scaleType?.toContentScale()
                ?: k_2.a.d(),
        indicator?.isVisible ?: false,
        layout?.background?.getOrNull(0)?.value?.fontFamily
                ?.let { ThemeColorMapper.resolve(it, isDarkModeEnabled) }
                ?.let { UiModelMappers.colorFromString(it) }
                ?: u1_2.b.g(),
        children?.mapIndexed { index, childWrapper ->
            UiModelMappers.createStyleWrapper(
                    wrapper = childWrapper,
                    defaultProperties = itemProperties?.getOrNull(index)
            )
        },
        brushes.map {
            // Each brush is converted with the same dark-mode flag used for the urls and colors.
            UiModelMappers.toBrush(it, isDarkModeEnabled)
        },
        children?.firstOrNull()?.value?.background?.backgroundImage?.let { image ->
            ImageUiModel(
                    null,
                    url = ImageUrlMapper.resolve(image.imageUrl, isDarkModeEnabled),
                    scaleType = image.scaleType?.toContentScale() ?: k_2.a.d(),
                    alignment = image.alignment?.toAlignment() ?: Alignment.TopStart
            )
        },
        children?.firstOrNull()?.value?.background?.fontFamily
                ?.let { ThemeColorMapper.resolve(it, isDarkModeEnabled) }
                ?.let { UiModelMappers.colorFromString(it) }
                ?: u1_2.b.f(),
        itemProperties?.map {
            // Gives one overflow value per item, taken from its width percentage. A null or empty
            // itemProperties list gives a single Overflow.Auto, the same value the background box
            // in PropertyMapping.kt uses.
            UiModelMappers.mapOverflow(percentage = it.width?.value)
        }?.takeIf { it.isNotEmpty() } ?: listOf(Overflow.Auto),
        content?.let { c ->
            (c as? ContentGroup)?.let { g ->
                g.style?.let {
                    // The style modifiers, child predicates and index are read only when content
                    // is a ContentGroup. Any other content type, or null content, gives null for
                    // the first two and 0 for the index.
                    UiModelMappers.toModifierProperties(
                            modifierPropertiesModel = it.modifierProperties,
                            modifierPropertiesModel2 = it.extraModifierProperties
                    )
                }
            }
        },
        content?.let { c ->
            (c as? ContentGroup)?.children?.map { PredicateMapper.toPredicate(it) }
        },
        content?.let { c ->
            (c as? ContentGroup)?.index
        } ?: 0
    )
}
/**
 * Gives an alignment only for a Start, Center or End alignSelf, always centered horizontally, so
 * End gives BottomCenter. Any other or missing value returns null, and the caller then uses
 * toAlignmentFromWrapper.
 */
private fun toAlignmentProperty(properties: TypedPropertyWrapper<Element>?): Alignment? =
    when (properties?.value?.style?.alignSelf) {
        AlignSelf.Start -> Alignment.TopCenter
        AlignSelf.Center -> Alignment.Center
        AlignSelf.End -> Alignment.BottomCenter
        else -> null
    }
/**
 * The vertical value picks the row, and a missing horizontal counts as Start. With no vertical
 * value, the horizontal value alone uses the FlexStart row. With neither, the result is
 * TopCenter.
 */
private fun toAlignmentFromWrapper(
    wrapperVerticalAlignments: TypedPropertyWrapper<ColorResource>?,
    wrapperHorizontalArrangements: TypedPropertyWrapper<FlexJustificationModel>?
): Alignment {
    // The return inside let leaves the function, so the run block runs only when there is no
    // vertical value. A vertical value other than FlexEnd, FlexStart or FlexCenter gives TopStart.
    wrapperVerticalAlignments?.value?.let { value ->
        return when (value) {
            // For example, FlexEnd with a null horizontal wrapper treats the horizontal value as
            // Start and gives BottomStart.
            ColorResource.FlexEnd -> when (
                wrapperHorizontalArrangements?.value ?: FlexJustificationModel.Start
            ) {
                FlexJustificationModel.End -> Alignment.BottomEnd
                FlexJustificationModel.Start -> Alignment.BottomStart
                FlexJustificationModel.Center -> Alignment.BottomCenter
                else -> Alignment.BottomStart
            }
            ColorResource.FlexStart -> when (
                wrapperHorizontalArrangements?.value ?: FlexJustificationModel.Start
            ) {
                FlexJustificationModel.End -> Alignment.TopEnd
                FlexJustificationModel.Start -> Alignment.TopStart
                FlexJustificationModel.Center -> Alignment.TopCenter
                else -> Alignment.TopStart
            }
            ColorResource.FlexCenter -> when (
                wrapperHorizontalArrangements?.value ?: FlexJustificationModel.Start
            ) {
                FlexJustificationModel.End -> Alignment.CenterEnd
                FlexJustificationModel.Start -> Alignment.CenterStart
                FlexJustificationModel.Center -> Alignment.Center
                else -> Alignment.CenterStart
            }
            else -> Alignment.TopStart
        }
    } ?: run {
        // For example, no vertical value with horizontal Center gives TopCenter. If the horizontal
        // value is also null, let yields null and control reaches the final return.
        wrapperHorizontalArrangements?.value?.let { value ->
            return when (value) {
                FlexJustificationModel.End -> Alignment.TopEnd
                FlexJustificationModel.Start -> Alignment.TopStart
                FlexJustificationModel.Center -> Alignment.TopCenter
                else -> Alignment.TopStart
            }
        }
    }
    return Alignment.TopCenter
}
