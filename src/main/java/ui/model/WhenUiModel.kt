/*
 * Represents a conditional block: children governed by a list of predicates, screen breakpoints
 * keyed by ScreenType, a dark-mode flag, Compose enter and exit transitions and a
 * functionallyHidden flag. It stores these eight values and defines equality, hashing and text
 * over all of them.
 */
package ui.model

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

class WhenUiModel(
    override val properties: List<BasicStateBlockUiModel<ModifierPropertiesUiModel>>?,
    val predicates: List<Condition>,
    val breakpoints: Map<ScreenType, Int>,
    val children: List<Element>,
    val isDarkModeEnabled: Boolean,
    val enterTransitions: EnterTransition,
    val exitTransitions: ExitTransition,
    val functionallyHidden: Boolean
) : PropertiedUiModel {

    /**
     * breakpoints is compared as a map, so its entry order does not matter, while predicates and
     * children must match element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhenUiModel) return false
        if (properties != other.properties) return false
        if (predicates != other.predicates) return false
        if (breakpoints != other.breakpoints) return false
        if (children != other.children) return false
        if (isDarkModeEnabled != other.isDarkModeEnabled) return false
        if (enterTransitions != other.enterTransitions) return false
        if (exitTransitions != other.exitTransitions) return false
        if (functionallyHidden != other.functionallyHidden) return false
        return true
    }

    /**
     * Both flags add 1 when true and 0 when false. isDarkModeEnabled is followed by three more
     * multiplications by 31, so toggling it changes the hash by 29791. functionallyHidden comes
     * last, so toggling it changes the hash by 1.
     */
    override fun hashCode(): Int {
        var result = properties.hashCode()
        result = 31 * result + predicates.hashCode()
        result = 31 * result + breakpoints.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + (if (isDarkModeEnabled) 1 else 0)
        result = 31 * result + enterTransitions.hashCode()
        result = 31 * result + exitTransitions.hashCode()
        result = 31 * result + (if (functionallyHidden) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "WhenUiModel(properties=$properties, predicates=$predicates, breakpoints=$breakpoints, children=$children, isDarkModeEnabled=$isDarkModeEnabled, enterTransitions=$enterTransitions, exitTransitions=$exitTransitions, functionallyHidden=$functionallyHidden)"
    }
}
