/*
 * Turns layout predicate descriptors into Condition values and evaluates them against screen
 * width, offer position, dark mode, custom state and creative copy. ChildDescriptor.toPredicate
 * maps each descriptor and its operator to a Condition. ScreenModel2.toRenderState bundles those
 * conditions with breakpoints, children and fade transitions into a WhenUiModel, which
 * WhenUiModel.evaluate later checks. Evaluation is an AND: each Condition is resolved to an input
 * and a comparison value, compared by its operator, and the list passes only when no entry fails.
 */
package ui.model

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.unit.DpSize
import app.layout.model.BooleanOperatorModel
import app.layout.model.ChildDescriptor
import app.layout.model.EqualityOperatorModel
import app.layout.model.ExistenceOperatorModel
import app.layout.model.ExitAnimation
import app.layout.model.NumericOperatorModel
import app.layout.model.PredicateStatus
import app.layout.model.ScreenModel2
import app.layout.model.Transition2

/**
 * Delegates to the list-based evaluate, passing the model's own predicates and breakpoints along
 * with the caller's runtime state.
 */
fun WhenUiModel.evaluate(
    dpSize: DpSize,
    offerPosition: Int,
    totalOffer: Int,
    viewableItems: Int,
    isDarkModeEnabled: Boolean,
    customStateMap: Map<String, Int>,
    creativeCopy: Map<String, String>
): Boolean = evaluate(
    predicates,
    dpSize,
    offerPosition,
    totalOffer,
    viewableItems,
    isDarkModeEnabled,
    breakpoints,
    customStateMap,
    creativeCopy
)

@Suppress("LongMethod", "ReturnCount", "CyclomaticComplexMethod")
fun evaluate(
    predicates: List<Condition>,
    dpSize: DpSize,
    offerPosition: Int,
    totalOffer: Int,
    viewableItems: Int,
    isDarkModeEnabled: Boolean,
    breakpoints: Map<ScreenType, Int>,
    customStateMap: Map<String, Int>,
    creativeCopy: Map<String, String>
): Boolean {
    // Each predicate goes through three matching when blocks: the left-hand input, then the
    // right-hand value, then the comparison. StringCondition uses screen width in dp.
    // StringMatchCondition uses the current page, offerPosition / viewableItems truncated, so 7 /
    // 3 gives 2. OptionalCondition uses the raw offer position. IntCondition reads custom state
    // and uses 0 for a missing key.
    val validationList = predicates.map { predicate ->
        val input: Int? = when(predicate) {
            is Condition.StringCondition -> dpSize.width.value.toInt()
            is Condition.StringMatchCondition -> (offerPosition.toDouble() / viewableItems).toInt()
            is Condition.OptionalCondition -> offerPosition
            is Condition.IntCondition -> customStateMap[predicate.key] ?: 0
            is Condition.FlagCondition -> if (predicate.value) 1 else 0
            is Condition.EnumCondition -> null
            is Condition.FlagMatchCondition -> null
            is Condition.PairCondition -> null
        }

        // A screen type that fromValue cannot resolve, or one missing from breakpoints, gives
        // null, and compareNumbers then returns false.
        val value: Int? = when(predicate) {
            is Condition.StringCondition -> ScreenType.fromValue(predicate.value)?.let { breakpoints[it] }
            is Condition.StringMatchCondition -> {
                // Page count uses the same truncated division, so 10 offers at 3 per view gives 3
                // pages, and a predicate value of -1 resolves to page 2.
                val total = (totalOffer.toDouble() / viewableItems).toInt()
                resolvePageOffset(total, predicate.value.toInt())
            }
            is Condition.OptionalCondition -> predicate.value?.let {
                resolveOfferOffset(totalOffer, it.toInt())
            }
            is Condition.IntCondition -> predicate.value
            is Condition.FlagCondition -> null
            is Condition.EnumCondition -> null
            is Condition.FlagMatchCondition -> null
            is Condition.PairCondition -> null
        }

        // FlagCondition compares its stored flag with the dark-mode state. EnumCondition checks
        // the creative copy entry keyed by its value. FlagMatchCondition tests only its own value.
        // PairCondition compares its two stored strings, without using any runtime input.
        val result: Boolean = when(predicate) {
            is Condition.StringCondition ->
                compareNumbers(predicate.condition, input, value)
            is Condition.FlagCondition ->
                compareBooleans(predicate.condition, input == 1, isDarkModeEnabled)
            is Condition.EnumCondition ->
                checkExistence(predicate.condition, creativeCopy[predicate.value])
            is Condition.FlagMatchCondition ->
                applyBooleanOperator(predicate.condition, predicate.value)
            is Condition.IntCondition ->
                compareNumbers(predicate.condition, input, value)
            is Condition.OptionalCondition ->
                compareNumbers(predicate.condition, input, value)
            is Condition.PairCondition ->
                compareStrings(predicate.condition, predicate.input, predicate.value)
            is Condition.StringMatchCondition ->
                compareNumbers(predicate.condition, input as Int, value)
        }
        result
    }

    // An empty predicate list yields true, so a model without predicates always passes.
    return !validationList.contains(false)
}

private fun resolveOfferOffset(totalOffer: Int, predicateValue: Int): Int {
    // Negative values count back from the end: -3 resolves to totalOffer - 3.
    return if (predicateValue < 0) predicateValue + totalOffer else predicateValue
}

private fun resolvePageOffset(totalPages: Int, predicateValue: Int): Int {
    // Negative values count back from the last page: -3 resolves to totalPages - 3.
    return if (predicateValue < 0) predicateValue + totalPages else predicateValue
}

private fun applyBooleanOperator(
    operator: Toggle,
    value: Boolean
): Boolean {
    return when (operator) {
        Toggle.IsTrue -> {
            value
        }
        Toggle.IsFalse -> {
            !value
        }
    }
}

/**
 * Uses plain equality, so two null strings count as equal under Is.
 */
private fun compareStrings(
    operator: ComparisonOperator,
    input: String?,
    value: String?
): Boolean {
    return when (operator) {
        ComparisonOperator.Is -> input == value
        ComparisonOperator.IsNot -> input != value
    }
}

private fun compareBooleans(
    operator: ComparisonOperator,
    value1: Boolean,
    value2: Boolean
): Boolean =
    when (operator) {
        ComparisonOperator.Is ->
            value1 == value2
        ComparisonOperator.IsNot ->
            value1 != value2
    }

/**
 * An empty string counts the same as a missing key.
 */
private fun checkExistence(
    operator: ExistenceState,
    value: String?
): Boolean {
    return when (operator) {
        ExistenceState.Exists -> value != null && value.isNotEmpty()
        ExistenceState.NotExists -> value == null || value.isEmpty()
    }
}

/**
 * A null on either side fails every operator, IsNot included.
 */
private fun compareNumbers(
    operator: PredicateOperator,
    viewableChildren: Int?,
    value: Int?
): Boolean {
    if (viewableChildren == null || value == null) return false
    return when (operator) {
        PredicateOperator.Is -> {
            viewableChildren == value
        }
        PredicateOperator.IsNot -> {
            viewableChildren != value
        }
        PredicateOperator.IsBelow -> {
            viewableChildren < value
        }
        PredicateOperator.IsAbove -> {
            viewableChildren > value
        }
    }
}

/**
 * Fade-in transitions are added together with + starting from None, each with its own tween
 * duration. Other transition types are ignored, and a null list leaves None.
 */
private fun buildEnterTransition(transitions: List<Transition2>?): EnterTransition {
    var enterTransition = EnterTransition.None
    transitions?.forEach { transition ->
        when (transition) {
            is Transition2.FadeInTransition -> {
                enterTransition += fadeIn(tween(transition.duration))
            }
            else -> {}
        }
    }
    return enterTransition
}

/**
 * Works like the enter builder: only ExitFade entries contribute a fadeOut, and a null list leaves
 * None.
 */
private fun buildExitTransition(transitions: List<ExitAnimation>?): ExitTransition {
    var exitTransition = ExitTransition.None
    transitions?.forEach { transition ->
        when (transition) {
            is ExitAnimation.ExitFade -> {
                exitTransition += fadeOut(tween(transition.duration))
            }
            else -> {}
        }
    }
    return exitTransition
}


/**
 * Each descriptor kind maps to exactly one Condition subtype, with its model operator converted to
 * the matching evaluation operator. That pairing decides which runtime inputs evaluate reads for
 * the condition.
 */
fun ChildDescriptor.toPredicate(): Condition {
    return when (this) {
        is ChildDescriptor.BreakpointPredicateModel -> Condition.StringCondition(toNumericOperator(operator), value)
        is ChildDescriptor.CustomStatePredicateModel -> Condition.IntCondition(toNumericOperator(operator), key, value)
        is ChildDescriptor.PositionPredicateModel -> Condition.OptionalCondition(toNumericOperator(operator), value)
        is ChildDescriptor.ViewablePredicateModel -> Condition.StringMatchCondition(toNumericOperator(operator), value)
        is ChildDescriptor.DarkModePredicateModel -> Condition.FlagCondition(toEqualityOperator(operator), value)
        is ChildDescriptor.BooleanPredicateModel -> Condition.FlagMatchCondition(toBooleanOperator(operator), value)
        is ChildDescriptor.StringPredicateModel -> Condition.PairCondition(toEqualityOperator(operator), input, value)
        is ChildDescriptor.CreativeCopyPredicateModel -> Condition.EnumCondition(toExistenceOperator(operator), value)
    }
}

private fun toBooleanOperator(operator: BooleanOperatorModel): Toggle =
    when (operator) {
        BooleanOperatorModel.IsTrue -> Toggle.IsTrue
        BooleanOperatorModel.IsFalse -> Toggle.IsFalse
    }

private fun toEqualityOperator(operator: EqualityOperatorModel): ComparisonOperator =
    when (operator) {
        EqualityOperatorModel.Is -> ComparisonOperator.Is
        EqualityOperatorModel.IsNot -> ComparisonOperator.IsNot
    }

private fun toExistenceOperator(operator: ExistenceOperatorModel): ExistenceState =
    when (operator) {
        ExistenceOperatorModel.Exists -> ExistenceState.Exists
        ExistenceOperatorModel.NotExists -> ExistenceState.NotExists
    }

private fun toNumericOperator(operator: NumericOperatorModel): PredicateOperator =
    when (operator) {
        NumericOperatorModel.Is -> PredicateOperator.Is
        NumericOperatorModel.IsNot -> PredicateOperator.IsNot
        NumericOperatorModel.IsBelow -> PredicateOperator.IsBelow
        NumericOperatorModel.IsAbove -> PredicateOperator.IsAbove
    }

fun ScreenModel2.toRenderState(isDarkModeEnabled: Boolean): Element {
    val predicates = this.predicates.map { it.toPredicate() }
    // Breakpoints are re-keyed by ScreenType, which the StringCondition branch of evaluate looks
    // up.
    val breakpoints = this.breakpoints.toScreenTypeBreakpoints()
    val children = this.children.map { it.toBrush(isDarkModeEnabled) }
    val animation = this.animation
    val enterTransitions = buildEnterTransition(animation?.enterTransitions)
    val exitTransitions = buildExitTransition(animation?.exitTransitions)
    // Only the Functionally status marks the result as functionally hidden.
    val functionallyHidden = this.status == PredicateStatus.Functionally

    return WhenUiModel(
        properties = null,
        predicates = predicates,
        breakpoints = breakpoints,
        children = children,
        isDarkModeEnabled = isDarkModeEnabled,
        enterTransitions = enterTransitions,
        exitTransitions = exitTransitions,
        functionallyHidden = functionallyHidden
    )
}
