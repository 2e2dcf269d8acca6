package ui.model

import app.layout.model.BackgroundProperties
import app.layout.model.ContentGroup
import app.layout.model.LayoutModel

/**
 * Converts this [LayoutModel] into an [Element].
 *
 * If the first layout wrapper has a background with a brush, the wrappers are mapped without that
 * background and the result is passed to [toBackgroundItemModel]. Otherwise, or if that returns
 * null, a plain [GroupedUiModel] is returned.
 */
fun LayoutModel.toLayoutModel(
    isDarkModeEnabled: Boolean,
): Element {
  // Without carousel items, a single default wrapper stands in for them.
  val items = carouselItems?.map {
    val alignment =
      it.justification.value.toAlignment(it.alignment.value)
    StyleWrapper(alignment)
  } ?: listOf(StyleWrapper(item = androidx.compose.ui.Alignment.TopStart))

  // Style and children stay null unless layoutContent is a ContentGroup.
  val containerModifierValue = (layoutContent as? ContentGroup)
    ?.style
    ?.let {
      it.properties.toModifierProperties(it.alignment)
    }
  val children = (layoutContent as? ContentGroup)
    ?.children
    ?.map { it.toPredicate() }
  // Content that is not a group gets z-order 0.
  val zOrder = (layoutContent as? ContentGroup)?.zIndex ?: 0
  // Only the first wrapper's brush decides whether the background path is tried.
  if (layoutWrappers?.firstOrNull()?.value?.bgProperties?.backgroundBrushId != null) {
    // The background is applied to the container, so the wrappers are mapped without it.
    val elementMap =
      layoutWrappers?.mapIndexed { index, wrapper ->
        createStyleWrapper(
          wrapper.modified(wrapper.value.copy(bgProperties = null)),
          carouselItems?.getOrNull(index),
        )
      }
    val flags = transitionStyle.flags
    val trantionMode = transitionStyle.mode.toTransitionUiModel()
    // Transition wrappers keep their background, unlike elementMap.
    val transitionElement =
      layoutWrappers?.mapIndexed { index, it ->
        createStyleWrapper(it, carouselItems?.getOrNull(index))
      }
    val outline = childModels.map { child ->
      toBrush(child, isDarkModeEnabled)
    }
    val subProperties =
      GroupedUiModel(
        elementMap,
        outline,
        items,
        flags,
        trantionMode,
        transitionElement,
        containerModifierValue,
        children,
        zOrder,
      )
    // The check above proves layoutWrappers is non-empty, so elementMap has an element 0.
    val containerModifier = elementMap!![0].item
    // This is non-null because the brush check read it from the same wrapper.
    val containerProp =
      layoutWrappers?.firstOrNull()?.value?.bgProperties as BackgroundProperties

    val backgroundModel = toBackgroundItemModel(
      subProperties,
      containerModifier,
      containerProp,
      containerModifierValue,
      children,
      zOrder,
      isDarkModeEnabled,
    )
    // A null result falls through and rebuilds the wrappers with their backgrounds kept.
    if (backgroundModel != null) {
      return backgroundModel
    }
  }
  // Without a background brush, or when no background model was built, use the plain grouped model.
  val elementMap =
    layoutWrappers?.mapIndexed { i, layoutWrapper ->
      createStyleWrapper(layoutWrapper, carouselItems?.getOrNull(i))
    }
  val flags = transitionStyle.flags
  val trantionMode = transitionStyle.mode.toTransitionUiModel()
  val transitionElement =
    layoutWrappers?.mapIndexed { index, it ->
      createStyleWrapper(it, carouselItems?.getOrNull(index))
    }
  val outline = childModels.map { child ->
    toBrush(child, isDarkModeEnabled)
  }
  val subProperties =
    GroupedUiModel(
      elementMap,
      outline,
      items,
      flags,
      trantionMode,
      transitionElement,
      containerModifierValue,
      children,
      zOrder,
    )
  return subProperties
}
