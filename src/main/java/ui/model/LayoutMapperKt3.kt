/*
 * Converts a layout container description into a UI element model, and maps direction, link
 * action, signal type and response options between their source and UI forms. toLayoutModel
 * gathers arrangement and alignment lists, converted children, per-state style blocks and
 * transition data. It then picks the UI model class by container subtype. When the first base
 * style carries a background colour, it wraps that model in a background item model.
 * mapResponseOption relies on mapAction and toSignalEnum, while toSignalType maps the other way.
 */
package ui.model

import androidx.compose.foundation.layout.Arrangement
import app.layout.model.ContainerDirection
import app.layout.model.ContainerModel
import app.layout.model.ContentGroup
import network.model.NetworkSignalType as SignalType
import network.model.ResponseOption
import ui.model.CloseButtonUiModel as ContainerUiModel
import ui.model.ResponseSignal as SignalEnum

/**
 * Exhaustive over both source directions, so a new ContainerDirection value will not compile until
 * it gets a branch here.
 */
private fun mapDirection(direction: ContainerDirection): DirectionOption = when (direction) {
    ContainerDirection.UpDirectionSource -> DirectionOption.UpDirection
    ContainerDirection.DownDirectionSource -> DirectionOption.DownDirection
}

/**
 * A missing or unknown action stays null rather than falling back to a default link action.
 */
private fun mapAction(action: String?): LinkAction? = when (action) {
    // The raw string must equal the enum constant name exactly, so "Url" maps to LinkAction.Url
    // but "url" or "URL" yields null.
    LinkAction.Url.name -> LinkAction.Url
    LinkAction.CaptureOnly.name -> LinkAction.CaptureOnly
    else -> null
}

fun ContainerModel.toLayoutModel(isDarkModeEnabled: Boolean): Element {
    // One arrangement set per container property, built from its arrangement and gap; with no
    // container properties the list falls back to a single Start entry, so it is never empty.
    val horizontalArrangements = containerProperties?.map {
        toArrangementSet(it.arrangement, it.gap)
    } ?: listOf(BasicStateBlockUiModel(Arrangement.Start))
    // Same pattern as the arrangements, defaulting to a single Top alignment when
    // containerProperties is null.
    val verticalAlignments = containerProperties?.map {
        toAlignmentSet(it.alignment)
    } ?: listOf(BasicStateBlockUiModel(androidx.compose.ui.Alignment.Top))
    // Every child is converted with the same dark-mode flag as its parent.
    val children = this@toLayoutModel.children.map { it.toBrush(isDarkModeEnabled) }
    // Only the first style's default state decides this; a background whose backgroundColor is
    // null counts as no background, and later styles are never consulted.
    val backgroundProperties =
        properties?.firstOrNull()?.default?.background?.takeIf { it.backgroundColor != null }
    // When the first base style carries a background, the background is removed from every
    // state style and drawn by a background wrapper instead.
    val elements = properties?.mapIndexed { index, it ->
        val itSource = if (backgroundProperties != null) {
            // For example, with two styles where only the first default has a background colour,
            // both styles lose their background in default, hovered, pressed, focussed and
            // disabled, and the wrapper draws it once.
            it.copy(
                default = it.default.copy(background = null),
                hovered = it.hovered?.copy(background = null),
                pressed = it.pressed?.copy(background = null),
                focussed = it.focussed?.copy(background = null),
                disabled = it.disabled?.copy(background = null),
            )
        } else {
            it
        }
        // Styles and container properties are paired by position; if containerProperties is null
        // or shorter, the extra styles get null.
        toStateBlock(itSource, containerProperties?.getOrNull(index))
    }
    // Transition data is read only when transitionProperties is a ContentGroup; otherwise the
    // modifier and predicates stay null and the duration is 0.
    val contentGroup = transitionProperties as? ContentGroup
    val transitionModifier =
        contentGroup?.styles?.let {
            toModifierProperties(it)
        }
    val predicates = contentGroup?.children?.map {
        it.toPredicate()
    }
    val duration = contentGroup?.duration ?: 0
    // All five branches follow one shape: build the subtype's model from the shared values, then
    // replace it with a background item model when a background was found.
    return when (this) {
        is ContainerModel.PlainContainer -> ContainerUiModel(
            properties = elements,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            transitionProperty = transitionModifier,
            transitionPredicates = predicates,
            transitionDuration = duration,
            children = children
        ).run {
            // The non-null index holds here because a background is only found when properties has
            // a first entry, so elements has at least one block.
            backgroundProperties?.let { background ->
                toBackgroundItemModel(
                    modifierPropertiesUiModel = elements!![0].default,
                    backgroundPropertiesModel = background,
                    transitionProperty = transitionModifier,
                    transitionPredicates = predicates,
                    transitionDuration = duration,
                    isDarkModeEnabled = isDarkModeEnabled
                )
            } ?: this
        }

        is ContainerModel.DirectionalContainer -> ProgressControlUiModel(
            properties = elements,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            transitionProperty = transitionModifier,
            transitionPredicates = predicates,
            transitionDuration = duration,
            direction = mapDirection(direction),
            children = children
        ).run {
            backgroundProperties?.let { background ->
                toBackgroundItemModel(
                    modifierPropertiesUiModel = elements!![0].default,
                    backgroundPropertiesModel = background,
                    transitionProperty = transitionModifier,
                    transitionPredicates = predicates,
                    transitionDuration = duration,
                    isDarkModeEnabled = isDarkModeEnabled
                )
            } ?: this
        }

        is ContainerModel.ResponseContainer -> ResponseButtonUiModel(
            properties = elements,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            children = children,
            transitionProperty = transitionModifier,
            transitionPredicates = predicates,
            transitionDuration = duration,
            responseOption = mapResponseOption(responseOption),
            openTarget = toLinkTarget(openTarget)
        ).run {
            backgroundProperties?.let { background ->
                toBackgroundItemModel(
                    modifierPropertiesUiModel = elements!![0].default,
                    backgroundPropertiesModel = background,
                    transitionProperty = transitionModifier,
                    transitionPredicates = predicates,
                    transitionDuration = duration,
                    isDarkModeEnabled = isDarkModeEnabled
                )
            } ?: this
        }

        is ContainerModel.UrlContainer -> StaticLinkUiModel(
            properties = elements,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            transitionProperty = transitionModifier,
            transitionPredicates = predicates,
            transitionDuration = duration,
            children = children,
            src = src,
            openTarget = toLinkTarget(openTarget)
        ).run {
            backgroundProperties?.let { background ->
                toBackgroundItemModel(
                    modifierPropertiesUiModel = elements!![0].default,
                    backgroundPropertiesModel = background,
                    transitionProperty = transitionModifier,
                    transitionPredicates = predicates,
                    transitionDuration = duration,
                    isDarkModeEnabled = isDarkModeEnabled
                )
            } ?: this
        }

        is ContainerModel.CustomStateContainer -> ToggleButtonUiModel(
            properties = elements,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            transitionProperty = transitionModifier,
            transitionPredicates = predicates,
            transitionDuration = duration,
            children = children,
            customStateKey = customStateKey
        ).run {
            backgroundProperties?.let { background ->
                toBackgroundItemModel(
                    modifierPropertiesUiModel = elements!![0].default,
                    backgroundPropertiesModel = background,
                    transitionProperty = transitionModifier,
                    transitionPredicates = predicates,
                    transitionDuration = duration,
                    isDarkModeEnabled = isDarkModeEnabled
                )
            } ?: this
        }
    }
}

/**
 * Inverse of toSignalEnum; both are exhaustive, so a new signal value needs a branch in each.
 */
fun SignalEnum.toSignalType(): SignalType = when (this) {
    SignalEnum.SignalResponse -> SignalType.SignalResponse
    SignalEnum.SignalGatedResponse -> SignalType.SignalGatedResponse
}

private fun SignalType.toSignalEnum(): SignalEnum = when (this) {
    SignalType.SignalResponse -> SignalEnum.SignalResponse
    SignalType.SignalGatedResponse -> SignalEnum.SignalGatedResponse
}

/**
 * Null input gives null. A missing signalType defaults to SignalResponse, missing labels become
 * empty strings and a missing isPositive becomes false. An unrecognised action becomes null, and
 * ignoreBranch is always null.
 */
fun mapResponseOption(responseOption: ResponseOption?): ResponseOptionUiModel? = responseOption?.let {
    ResponseOptionUiModel(
        id = it.id,
        action = mapAction(it.action),
        instanceGuid = it.instanceGuid,
        token = it.token,
        signalType = (it.signalType ?: SignalType.SignalResponse).toSignalEnum(),
        shortLabel = it.shortLabel.orEmpty(),
        longLabel = it.longLabel.orEmpty(),
        shortSuccessLabel = it.shortSuccessLabel.orEmpty(),
        isPositive = it.isPositive ?: false,
        url = it.url,
        ignoreBranch = null
    )
}
