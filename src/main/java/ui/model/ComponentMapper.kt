/*
 * Converts a layout element into a one-by-one UI model. It resolves an alignment for each carousel
 * item, takes transition settings from the content when that content is a ContentGroup, and pairs
 * each style wrapper with the carousel item at the same index. When the first property's default
 * background has a color, it first tries a background-wrapped variant built from copies with that
 * background removed. If that variant is null, or there is no such color, it returns the plain
 * model.
 */
package ui.model

import androidx.compose.ui.Alignment
import network.model.BackgroundStylingProperties as BackgroundPropertiesModel
import app.layout.model.ContentGroup
import app.layout.model.LayoutElement

fun LayoutElement.mapToComponent(
    isDarkModeEnabled: Boolean
): Element {
    // An empty carouselItems list gives an empty list, and only null falls back to TopStart. An
    // item missing either its arrangement or its alignment gets a null default.
    val contentAlignments = carouselItems?.map { modelWrapper ->
        StatelessStyleUiModel(
            default = modelWrapper.arrangement?.default?.let { arrangement ->
                modelWrapper.alignment?.default?.let { toAlignment(arrangement, it) }
            }
        )
    } ?: listOf(StatelessStyleUiModel<Alignment?>(Alignment.TopStart)) // fallback

    // For any other content type, the transition property and predicates stay null and the
    // duration is 0.
    val contentGroup  = content as? ContentGroup
    val propertyTransition = contentGroup?.styles?.let {
        toModifierProperties(it)
    }
    val transitionPredicates = contentGroup?.children?.map {
        it.toPredicate()
    }
    val transitionDuration = contentGroup?.duration ?:0
    // Only the first entry's default background decides this branch. A background whose color is
    // null falls through to the plain model.
    elementProperties?.firstOrNull()?.default?.background?.let {
        if (it.backgroundColor != null){
            // The background is applied separately, so the displayed properties drop it
            val properties = this.elementProperties?.mapIndexed { index,modelWrapper ->
                createStyleWrapper(
                    modelWrapper.copy(default = modelWrapper.default.copy(background = null)),
                    carouselItems?.getOrNull(index)
                )
            }
            // The first entry's background is handed over on its own here, so removing it from the
            // displayed copies does not lose it.
            val backgroundModifierProperties =
                this.elementProperties?.firstOrNull()?.default?.background as BackgroundPropertiesModel
            val elementProperties = this.elementProperties?.mapIndexed { index,modelWrapper ->
                createStyleWrapper(
                    modelWrapper,
                    carouselItems?.getOrNull(index)
                )
            }
            // properties holds the copies without a background and oneByOneProperties holds the
            // untouched wrappers. properties is not null at this point because elementProperties
            // had a first entry. A null result from toBackgroundItemModel falls through to the
            // plain model below.
            OneByOneUiModel(
                properties = properties,
                children = children.map {_brush -> _brush.toBrush(isDarkModeEnabled) },
                viewableItems = listOf(1),
                contentAlignments = contentAlignments,
                oneByOneProperties = elementProperties,
                transitionUiModel  = transitions.toTransitionUiModel(),
                transitionProperty = propertyTransition,
                transitionPredicates=transitionPredicates,
                transitionDuration = transitionDuration
            ).toBackgroundItemModel(
                properties!![0].default,
                backgroundModifierProperties,
                propertyTransition,
                transitionPredicates,
                transitionDuration,
                isDarkModeEnabled
            )?.let { result -> return result }
        }
    }

    // Here properties and oneByOneProperties are built from the same inputs. Each wrapper is
    // paired with the carousel item at its index, or with null past the end of that list.
    return OneByOneUiModel(
        properties = elementProperties?.mapIndexed { index,
                                                      modelWrapper ->
            createStyleWrapper(
                modelWrapper,
                carouselItems?.getOrNull(index)
            )
        },
        children = children.map {_brush -> _brush.toBrush(isDarkModeEnabled) },
        viewableItems = listOf(1),
        contentAlignments = contentAlignments,
        oneByOneProperties = elementProperties?.mapIndexed { index,
                                                              modelWrapper ->
            createStyleWrapper(
                modelWrapper,
                carouselItems?.getOrNull(index)
            )
        },
        transitionUiModel  = transitions.toTransitionUiModel(),
        transitionProperty = propertyTransition,
        transitionPredicates=transitionPredicates,
        transitionDuration = transitionDuration
    )
}
