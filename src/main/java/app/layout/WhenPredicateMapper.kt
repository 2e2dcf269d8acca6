/*
 * Converts each schema condition to the layout model's condition, mapping its operator one-to-one
 * and keeping its key, input and value. Breakpoint, custom-state, domain-state, position and
 * progression conditions use the ordered operators. Dark mode and static-string conditions use
 * equality, while static-boolean and creative-copy conditions each pick between two operators.
 */
package app.layout

import app.layout.model.BooleanOperatorModel
import app.layout.model.ChildDescriptor
import app.layout.model.EqualityOperatorModel
import app.layout.model.ExistenceOperatorModel
import app.layout.model.NumericOperatorModel
import network.model.BooleanWhenCondition
import network.model.EqualityWhenCondition
import network.model.ExistenceWhenCondition
import network.model.OrderableWhenCondition
import network.model.WhenPredicate

/**
 * Each orderable condition maps to the numeric operator of the same name, so the two enums must
 * keep matching cases.
 */
private fun OrderableWhenCondition.toOperatorModel() = when (this) {
    OrderableWhenCondition.Is -> NumericOperatorModel.Is
    OrderableWhenCondition.IsNot -> NumericOperatorModel.IsNot
    OrderableWhenCondition.IsBelow -> NumericOperatorModel.IsBelow
    OrderableWhenCondition.IsAbove -> NumericOperatorModel.IsAbove
}

/**
 * Equality conditions map by name to the model's two equality operators.
 */
private fun EqualityWhenCondition.toOperatorModel() = when (this) {
    EqualityWhenCondition.Is -> EqualityOperatorModel.Is
    EqualityWhenCondition.IsNot -> EqualityOperatorModel.IsNot
}

/**
 * Maps a schema condition to the layout model. A domain state (e.g. offerComplete) is kept by its
 * key with the custom states. layoutType is passed down by every mapper; no condition depends on it yet.
 */
@Suppress("UNUSED_PARAMETER")
fun mapPredicate(predicate: WhenPredicate, layoutType: LayoutType): ChildDescriptor = when (predicate) {
    is WhenPredicate.Breakpoint -> predicate.predicate.let {
        ChildDescriptor.BreakpointPredicateModel(it.condition.toOperatorModel(), it.value)
    }
    is WhenPredicate.CustomState -> predicate.predicate.let {
        ChildDescriptor.CustomStatePredicateModel(it.condition.toOperatorModel(), it.key, it.value)
    }
    is WhenPredicate.DomainState -> predicate.predicate.let {
        // A domain state becomes a custom-state model keyed by its key's string. The model has no
        // separate domain-state kind, so a domain state and a custom state with the same key
        // string, operator and value give equal models.
        ChildDescriptor.CustomStatePredicateModel(it.condition.toOperatorModel(), it.key.string, it.value)
    }
    is WhenPredicate.Position -> predicate.predicate.let {
        ChildDescriptor.PositionPredicateModel(it.condition.toOperatorModel(), it.value)
    }
    is WhenPredicate.Progression -> predicate.predicate.let {
        ChildDescriptor.ViewablePredicateModel(it.condition.toOperatorModel(), it.value)
    }
    is WhenPredicate.DarkMode -> predicate.predicate.let {
        ChildDescriptor.DarkModePredicateModel(it.condition.toOperatorModel(), it.value)
    }
    is WhenPredicate.StaticBoolean -> predicate.predicate.let {
        // Any condition other than IsTrue maps to IsFalse.
        ChildDescriptor.BooleanPredicateModel(
            if (it.condition == BooleanWhenCondition.IsTrue) BooleanOperatorModel.IsTrue else BooleanOperatorModel.IsFalse,
            it.value,
        )
    }
    is WhenPredicate.StaticString -> predicate.predicate.let {
        ChildDescriptor.StringPredicateModel(it.condition.toOperatorModel(), it.input, it.value)
    }
    is WhenPredicate.CreativeCopy -> predicate.predicate.let {
        // Any condition other than Exists maps to NotExists.
        ChildDescriptor.CreativeCopyPredicateModel(
            if (it.condition == ExistenceWhenCondition.Exists) ExistenceOperatorModel.Exists else ExistenceOperatorModel.NotExists,
            it.value,
        )
    }
}
