package app.layout.model

/** A condition under which a node takes its conditional styles (mapped from the schema's WhenPredicate). */
sealed class ChildDescriptor {
    /** The screen is below/above/at the named breakpoint. */
    data class BreakpointPredicateModel(val operator: NumericOperatorModel, val value: String) : ChildDescriptor()

    data class CustomStatePredicateModel(val operator: NumericOperatorModel, val key: String, val value: Int) : ChildDescriptor()

    /** The offer's position among the offers. */
    data class PositionPredicateModel(val operator: NumericOperatorModel, val value: String?) : ChildDescriptor()

    /** The page of viewable offers reached so far. */
    data class ViewablePredicateModel(val operator: NumericOperatorModel, val value: String) : ChildDescriptor()

    data class DarkModePredicateModel(val operator: EqualityOperatorModel, val value: Boolean) : ChildDescriptor()

    data class BooleanPredicateModel(val operator: BooleanOperatorModel, val value: Boolean) : ChildDescriptor()

    data class StringPredicateModel(val operator: EqualityOperatorModel, val input: String, val value: String) : ChildDescriptor()

    /** The offer's creative copy has (or lacks) the named key. */
    data class CreativeCopyPredicateModel(val operator: ExistenceOperatorModel, val value: String) : ChildDescriptor()
}

enum class NumericOperatorModel { Is, IsNot, IsBelow, IsAbove }

enum class EqualityOperatorModel { Is, IsNot }

enum class BooleanOperatorModel { IsTrue, IsFalse }

enum class ExistenceOperatorModel { Exists, NotExists }
