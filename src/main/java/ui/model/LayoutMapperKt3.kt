package ui.model

import app.layout.model.ContainerDirection
import app.layout.model.ContainerModel
import app.layout.model.ContentGroup
import com.raltetia.core.model.placement.Action
import com.raltetia.core.model.placement.ResponseOption
import com.raltetia.core.model.placement.SignalType

private fun mapDirection(direction: ContainerDirection): DirectionOption = when (direction) {
    ContainerDirection.UpDirectionSource -> DirectionOption.UpDirection
    ContainerDirection.DownDirectionSource -> DirectionOption.DownDirection
}

/**
 * A missing action stays null rather than falling back to a default link action.
 */
private fun mapAction(action: Action?): LinkAction? = when (action) {
    null -> null
    Action.Url -> LinkAction.Url
    Action.CaptureOnly -> LinkAction.CaptureOnly
}

/**
 * Maps each container variant to its UI model, keeping shared arrangements, styles, transitions
 * and children. The result is wrapped in a background model when the first base style has a color.
 */
fun ContainerModel.toLayoutModel(isDarkModeEnabled: Boolean): Element {
    // With no containerProperties, a single default entry is used, so this list is never empty
    // even when properties has several entries.
    val horizontalArrangements = containerProperties?.map {
        it.horizontal.toArrangementSet(it.vertical)
    } ?: listOf(StateBlockUIModelImpl(i0.a_2.a.e()))
    val verticalAlignments = containerProperties?.map {
        it.alignment.toAlignmentSet()
    } ?: listOf(StateBlockUIModelImpl(androidx.compose.ui.Alignment.Top))
    val children = this@toLayoutModel.children.map { it.toBrush(isDarkModeEnabled) }
    // Only the first entry's base style decides whether a background wrapper is used, and only
    // when it sets a color; other states or later entries never trigger it.
    val backgroundProperties =
        properties?.firstOrNull()?.base?.properties?.takeIf { it.color != null }
    // When the first base style carries a background, the background is removed from every
    // state style and drawn by a background wrapper instead.
    val elements = properties?.mapIndexed { index, it ->
        val itSource = if (backgroundProperties != null) {
            it.copy(
                base = it.base.copy(properties = null),
                hovered = it.hovered?.copy(properties = null),
                pressed = it.pressed?.copy(properties = null),
                focussed = it.focussed?.copy(properties = null),
                disabled = it.disabled?.copy(properties = null),
            )
        } else {
            it
        }
        // containerProperties is matched to properties by index; when it is null or shorter,
        // getOrNull passes null for the missing entries.
        itSource.toElement(containerProperties?.getOrNull(index))
    }
    // Any transitionProperties that is not a ContentGroup leaves the modifier and predicates null
    // and the duration at 0.
    val contentGroup = transitionProperties as? ContentGroup
    val transitionModifier =
        contentGroup?.style?.run {
            properties.toModifierProperties(
                breakpoints
            )
        }
    val predicates = contentGroup?.childDescriptors?.map {
        it.toPredicate()
    }
    val duration = contentGroup?.index ?: 0
    return when (this) {
        is ContainerModel.PlainContainer -> ContainerUiModel(
            items = elements,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            modifierProperties = transitionModifier,
            predicates = predicates,
            duration = duration,
            children = children
        ).run {
            // Safe to index because backgroundProperties is only non-null when properties has a
            // first entry, so elements is non-null and non-empty; the background wrapper takes the
            // first element's default style.
            backgroundProperties?.let { background ->
                toBackgroundItemModel(
                    backgroundItem = elements!![0].default,
                    properties = background,
                    modifierProperties = transitionModifier,
                    predicates = predicates,
                    duration = duration,
                    isDarkModeActive = isDarkModeEnabled
                )
            } ?: this
        }

        is ContainerModel.DirectionalContainer -> ProgressControlUiModel(
            items = elements,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            modifierProperties = transitionModifier,
            predicates = predicates,
            duration = duration,
            direction = mapDirection(direction),
            children = children
        ).run {
            backgroundProperties?.let { background ->
                toBackgroundItemModel(
                    backgroundItem = elements!![0].default,
                    properties = background,
                    modifierProperties = transitionModifier,
                    predicates = predicates,
                    duration = duration,
                    isDarkModeActive = isDarkModeEnabled
                )
            } ?: this
        }

        is ContainerModel.ResponseContainer -> ResponseButtonUiModel(
            items = elements,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            children = children,
            modifierProperties = transitionModifier,
            predicates = predicates,
            duration = duration,
            responseOption = mapResponseOption(responseOption),
            openTarget = openTarget.toLinkTarget()
        ).run {
            backgroundProperties?.let { background ->
                toBackgroundItemModel(
                    backgroundItem = elements!![0].default,
                    properties = background,
                    modifierProperties = transitionModifier,
                    predicates = predicates,
                    duration = duration,
                    isDarkModeActive = isDarkModeEnabled
                )
            } ?: this
        }

        is ContainerModel.UrlContainer -> StaticLinkUiModel(
            items = elements,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            modifierProperties = transitionModifier,
            predicates = predicates,
            duration = duration,
            children = children,
            staticLink = src,
            openTarget = openTarget.toLinkTarget()
        ).run {
            backgroundProperties?.let { background ->
                toBackgroundItemModel(
                    backgroundItem = elements!![0].default,
                    properties = background,
                    modifierProperties = transitionModifier,
                    predicates = predicates,
                    duration = duration,
                    isDarkModeActive = isDarkModeEnabled
                )
            } ?: this
        }

        is ContainerModel.CustomStateContainer -> ToggleButtonUiModel(
            items = elements,
            horizontalArrangements = horizontalArrangements,
            verticalAlignments = verticalAlignments,
            modifierProperties = transitionModifier,
            predicates = predicates,
            duration = duration,
            children = children,
            customStateIdentifier = customStateKey
        ).run {
            backgroundProperties?.let { background ->
                toBackgroundItemModel(
                    backgroundItem = elements!![0].default,
                    properties = background,
                    modifierProperties = transitionModifier,
                    predicates = predicates,
                    duration = duration,
                    isDarkModeActive = isDarkModeEnabled
                )
            } ?: this
        }
    }
}

/**
 * Inverse of toSignalEnum below. Both whens list every case with no else, so a new SignalType or
 * SignalEnum value fails to compile until both are updated.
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
 * A null response option yields null, so containers without one carry no response model.
 */
fun mapResponseOption(responseOption: ResponseOption?): ResponseOptionUiModel? = responseOption?.let {
    ResponseOptionUiModel(
        buttonText = it.buttonText,
        action = mapAction(it.action),
        category = it.category,
        order = it.order,
        signalType = it.signalType.toSignalEnum(),
        shortName = it.shortName,
        longName = it.longName,
        instanceGuid = it.instanceGuid,
        responseText = it.responseText,
        responseValue = it.responseValue,
        url = it.url
    )
}
