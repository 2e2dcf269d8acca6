/*
 * A closed set of condition variants, each pairing a typed `condition` field with a value; because
 * the class is sealed, a `when` over Condition can be exhaustive.
 */
package ui.model

sealed class Condition {
    class StringCondition(
        val condition: PredicateOperator,
        val value: String,
    ) : Condition()

    class EnumCondition(
        val condition: ExistenceState, val value: String
    ) : Condition()

    /**
     * The only variant that carries a separate key alongside its value.
     */
    class IntCondition(
        val condition: PredicateOperator, val key: String, val value: Int
    ) : Condition()

    class FlagCondition(
        val condition: ComparisonOperator, val value: Boolean
    ) : Condition()

    /**
     * The value may be null here, unlike in the other variants.
     */
    class OptionalCondition(
        val condition: PredicateOperator, val value: String?
    ) : Condition()

    class StringMatchCondition(
        val condition: PredicateOperator,
        val value: String
    ) : Condition()

    class FlagMatchCondition(
        val condition: Toggle, val value: Boolean
    ) : Condition()

    /**
     * Carries two strings, an input and a value.
     */
    class PairCondition(
        val condition: ComparisonOperator,
        val input: String,
        val value: String,
    ) : Condition()
}
