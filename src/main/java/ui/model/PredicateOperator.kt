/*
 * Lists four predicate comparisons: equality, inequality and two ordering checks.
 */
package ui.model

enum class PredicateOperator {
    Is, IsNot, IsBelow, IsAbove
}
