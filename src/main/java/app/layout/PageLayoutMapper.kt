/*
 * Converts network image nodes into ImageModel, with one path for images resolved from offer data
 * and one for images with a fixed url. Both paths build the same optional transition group from
 * conditionalTransitions and map breakpoints with mapBreakpoints. Both take order from the first
 * element's default flexChild and fix the scale type to fit. They differ in per-element state
 * styles: the data path copies each element's states on their own. The static path merges each
 * element with the ones before it through StyleMerger and also builds separate border models.
 */
package app.layout

import app.data.ValueBinder
import app.layout.model.ContentGroup
import app.layout.model.ElementProperties
import app.layout.model.ImageModel
import app.layout.model.ImageUrl
import app.layout.model.ItemSource
import app.layout.model.ScaleType
import com.raltetia.core.model.placement.CreativeImage
import network.model.NetworkOffer
import network.model.BasicStateStylingBlock
import network.model.DataImageModel
import network.model.NetworkGeneralProperties
import network.model.StaticImageModel
import network.model.StyleMerger
import network.model.WhenPredicate

/**
 * Resolves the image through dataBinding by reading imageKey against the offer as a CreativeImage,
 * so url and alt follow the offer while styling comes only from the node. layoutType is used only
 * in the predicate mapping.
 */
internal fun DataImageModel<WhenPredicate>.mapCreativeLayout(
    breakpoints: Map<String, Int>?,
    offer: NetworkOffer?,
    contextKey: String?,
    dataBinding: ValueBinder,
    layoutType: LayoutType,
): app.layout.model.ImageModel {
    val styles = this.styles

    // Null when the node has no conditional transitions. Each predicate is mapped with layoutType,
    // and the group's styles come from the transition value's own block; if that block is null,
    // every style argument is null.
    val containerStyle = styles?.conditionalTransitions?.let {
        ContentGroup(
            children = it.predicates.map { item ->
                mapPredicate(item, layoutType)
            },
            duration = it.duration,
            styles = createItemLayout(
                null,
                border = it.value.own?.border,
                background = it.value.own?.background,
                dimension = it.value.own?.dimension,
                flexChild = it.value.own?.flexChild,
                spacing = it.value.own?.spacing,
            )
        )
    }

    // Each state is copied on its own, with no merging between elements. Pressed, hovered,
    // focussed and disabled always become a NetworkGeneralProperties, and all four of its fields
    // are null when the source state is missing. Only dimension, spacing, flexChild and background
    // are carried over.
    val children = styles?.elements?.own?.map {
        BasicStateStylingBlock(
            defaultState = NetworkGeneralProperties(
                dimension = it.defaultState.dimension,
                spacing = it.defaultState.spacing,
                flexChild = it.defaultState.flexChild,
                background = it.defaultState.background
            ),
            pressed = NetworkGeneralProperties(
                dimension = it.pressed?.dimension,
                spacing = it.pressed?.spacing,
                flexChild = it.pressed?.flexChild,
                background = it.pressed?.background
            ),
            hovered = NetworkGeneralProperties(
                dimension = it.hovered?.dimension,
                spacing = it.hovered?.spacing,
                flexChild = it.hovered?.flexChild,
                background = it.hovered?.background
            ),
            focussed = NetworkGeneralProperties(
                dimension = it.focussed?.dimension,
                spacing = it.focussed?.spacing,
                flexChild = it.focussed?.flexChild,
                background = it.focussed?.background
            ),
            disabled = NetworkGeneralProperties(
                dimension = it.disabled?.dimension,
                spacing = it.disabled?.spacing,
                flexChild = it.disabled?.flexChild,
                background = it.disabled?.background
            ),
        )
    }

    // If nothing is bound, the light url falls back to an empty string; the dark url and alt stay null.
    val image = dataBinding.bindValueAs(inputKey = imageKey, clazz = CreativeImage::class.java, offer = offer)

    // properties stays null when there were no element styles, because let is skipped. For order,
    // if the first element's default flexChild has order 3 the model gets 3; with no elements, or
    // no flexChild, it gets 0.
    return app.layout.model.ImageModel(
        properties = children?.let(::toPropertyItemSources),
        transitionProperties = containerStyle,
        breakpoints = mapBreakpoints(breakpoints),
        order = styles?.elements?.own?.getOrNull(0)?.defaultState?.flexChild?.order ?: 0,
        scaleType = ScaleType.SCALE_TYPE_FIT,
        url = ImageUrl(
            light = image?.light.orEmpty(),
            dark = image?.dark
        ),
        alt = image?.alt,
    )
}

/**
 * Has the same shape as the data path, but url and alt are read straight from the node, and
 * nothing depends on an offer or a binder.
 */
public fun StaticImageModel<WhenPredicate>.mapStaticLayout(
    breakpoints: Map<String, Int>?,
    layoutType: LayoutType
): ImageModel {
    val styles = this.styles

    val containerStyle = styles?.conditionalTransitions?.let {
        ContentGroup(
            children = it.predicates.map { item ->
                mapPredicate(item, layoutType)
            },
            duration = it.duration,
            styles = createItemLayout(
                null,
                border = it.value.own?.border,
                background = it.value.own?.background,
                dimension = it.value.own?.dimension,
                flexChild = it.value.own?.flexChild,
                spacing = it.value.own?.spacing,
            )
        )
    }

    // Yields one entry per element, in list order, or null when styles, elements or own is
    // missing; an empty own list gives an empty list.
    val children: List<ItemSource<ElementProperties>>? = styles?.elements?.own?.let {
        // Each element's state styles are merged with those accumulated from the elements before it.
        var defaultStates: NetworkGeneralProperties? = null
        var pressedStates: NetworkGeneralProperties? = null
        var hoveredStates: NetworkGeneralProperties? = null
        var focussedStates: NetworkGeneralProperties? = null
        var disabledStates: NetworkGeneralProperties? = null

        // map walks the elements in order, and this lambda captures the five running values, so
        // reordering elements changes the styles of every later entry.
        it.map {
            // The current element's default state goes first and the running value second. The
            // cast asserts that the merged default is a non-null NetworkGeneralProperties, while
            // the other four running states may stay null.
            defaultStates = StyleMerger.merge(
                NetworkGeneralProperties(
                    dimension = it.defaultState.dimension,
                    spacing = it.defaultState.spacing,
                    flexChild = it.defaultState.flexChild,
                    background = it.defaultState.background
                ),
                defaultStates
            ) as NetworkGeneralProperties
            // A missing pressed state is passed as null, and the running value is still re-merged
            // with it; hovered, focussed and disabled follow the same pattern.
            pressedStates = StyleMerger.merge(
                it.pressed?.let {
                    NetworkGeneralProperties(
                        dimension = it.dimension,
                        spacing = it.spacing,
                        flexChild = it.flexChild,
                        background = it.background
                    )
                },
                pressedStates
            )
            hoveredStates = StyleMerger.merge(
                it.hovered?.let {
                    NetworkGeneralProperties(
                        dimension = it.dimension,
                        spacing = it.spacing,
                        flexChild = it.flexChild,
                        background = it.background
                    )
                },
                hoveredStates
            )
            focussedStates = StyleMerger.merge(
                it.focussed?.let {
                    NetworkGeneralProperties(
                        dimension = it.dimension,
                        spacing = it.spacing,
                        flexChild = it.flexChild,
                        background = it.background
                    )
                },
                focussedStates
            )
            disabledStates = StyleMerger.merge(
                it.disabled?.let {
                    NetworkGeneralProperties(
                        dimension = it.dimension,
                        spacing = it.spacing,
                        flexChild = it.flexChild,
                        background = it.background
                    )
                },
                disabledStates
            )
            // The block holds the running values after this element, so the second entry is built
            // from merges over the first and second elements; toElementProperties turns it into
            // the list entry.
            BasicStateStylingBlock(
                defaultState = defaultStates,
                pressed = pressedStates,
                hovered = hoveredStates,
                focussed = focussedStates,
                disabled = disabledStates,
            ).toElementProperties()
        }
    }

    // Borders are kept out of the merge above: each block holds only that element's own border for
    // each state.
    val borders = styles?.elements?.own?.map {
        BasicStateStylingBlock(
            defaultState = it.defaultState.border,
            pressed = it.pressed?.border,
            hovered = it.hovered?.border,
            focussed = it.focussed?.border,
            disabled = it.disabled?.border
        )
    }

    return ImageModel(
        properties = children,
        transitionProperties = containerStyle,
        breakpoints = mapBreakpoints(breakpoints),
        order = styles?.elements?.own?.getOrNull(0)?.defaultState?.flexChild?.order ?: 0,
        scaleType = ScaleType.SCALE_TYPE_FIT,
        url = ImageUrl(
            light = this.url.light,
            dark = this.url.dark
        ),
        alt = this.alt,
        borderPropertiesModels = (0 until (styles?.elements?.own?.size ?: 0)).map {
            // The index range runs over own's size, which matches the size of borders, so each
            // block rebuilds the borders at that index. With two elements, indices 0 and 1 give
            // two blocks. toBorderItemSources is called with false and null results are dropped,
            // so the list can be shorter than the element count.
            BasicStateStylingBlock(
                defaultState = borders?.getOrNull(it)?.defaultState,
                pressed = borders?.getOrNull(it)?.pressed,
                hovered = borders?.getOrNull(it)?.hovered,
                focussed = borders?.getOrNull(it)?.focussed,
                disabled = borders?.getOrNull(it)?.disabled
            )
        }.let { toBorderItemSources(it, false).filterNotNull() }
    )
}
