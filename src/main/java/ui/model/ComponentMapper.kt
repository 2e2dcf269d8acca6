package ui.model

import androidx.compose.ui.Alignment
import app.layout.model.BackgroundPropertiesModel
import app.layout.model.ContentGroup
import app.layout.model.LayoutElement

/**
 * Takes the background path when the first element property has a background colour; otherwise
 * builds a plain OneByOneUiModel.
 */
fun LayoutElement.mapToComponent(
    isDarkModeEnabled: Boolean
): Element {
    // One alignment per carousel item; without carousel items a single fallback entry is used.
    val contentAlignments = carouselItems?.map { modelWrapper ->
        StatelessStyleUiModel(
            value = modelWrapper.arrangement.value.toAlignment(modelWrapper.gravity.value)
        )
    } ?: listOf(StatelessStyleUiModel(Alignment.Companion.o())) // fallback

    // Content of any other type leaves transition property and predicates null and duration 0.
    val contentGroup  = content as? ContentGroup<*>
    val propertyTransition = contentGroup?.layoutStyle?.let {
        it.style.toStyleProperties(it.styleOptions)
    }
    // One predicate per group child, in child order.
    val transitionPredicates = contentGroup?.children?.map {
        it.toPredicate()
    }
    val transitionDuration = contentGroup?.count ?:0
    elementProperties?.firstOrNull()?.value?.background?.let {
        if (it.backgroundColor != null){
            // The background is applied separately, so the displayed properties drop it
            val properties = this.elementProperties?.mapIndexed { index,modelWrapper ->
                modelWrapper.copy(value = modelWrapper.value.copy(background = null)).createStyleWrapper(
                    carouselItems?.getOrNull(index)
                )
            }
            // Only the first entry's background is passed on.
            val backgroundModifierProperties =
                this.elementProperties?.firstOrNull()?.value?.background as BackgroundPropertiesModel
            // Unlike properties above, these keep their background.
            val elementProperties = this.elementProperties?.mapIndexed { index,modelWrapper ->
                modelWrapper.createStyleWrapper(
                    carouselItems?.getOrNull(index)
                )
            }
            // A null result falls through to the plain model below; properties has an entry
            // because firstOrNull was non-null.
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
                properties!![0].value,
                backgroundModifierProperties,
                propertyTransition,
                transitionPredicates,
                transitionDuration,
                isDarkModeEnabled
            )?.let { result -> return result }
        }
    }

    // Plain path: properties and oneByOneProperties are built the same way and keep any
    // background.
    return OneByOneUiModel(
        properties = elementProperties?.mapIndexed { index,
                                                      modelWrapper ->
            modelWrapper.createStyleWrapper(
                carouselItems?.getOrNull(index)
            )
        },
        children = children.map {_brush -> _brush.toBrush(isDarkModeEnabled) },
        viewableItems = listOf(1),
        contentAlignments = contentAlignments,
        oneByOneProperties = elementProperties?.mapIndexed { index,
                                                              modelWrapper ->
            modelWrapper.createStyleWrapper(
                carouselItems?.getOrNull(index)
            )
        },
        transitionUiModel  = transitions.toTransitionUiModel(),
        transitionProperty = propertyTransition,
        transitionPredicates=transitionPredicates,
        transitionDuration = transitionDuration
    )
}
