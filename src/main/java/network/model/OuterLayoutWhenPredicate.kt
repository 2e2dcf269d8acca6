package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wraps one of the `*Predicate` types ([BreakpointPredicate], [DarkModePredicate], etc.).
 */
@Serializable
@SerialName("com.raltetia.network.model.OuterLayoutWhenPredicate")
sealed class OuterLayoutWhenPredicate {
    @Serializable
    @SerialName("Breakpoint")
    data class Breakpoint(
        private val predicate: BreakpointPredicate,
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("DarkMode")
    data class DarkMode(
        private val predicate: DarkModePredicate,
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("StaticString")
    data class StaticString(
        private val predicate: StaticStringPredicate,
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("StaticBoolean")
    data class StaticBoolean(
        private val predicate: StaticBooleanPredicate,
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("Progression")
    data class Progression(
        private val predicate: ProgressionPredicate,
    ) : OuterLayoutWhenPredicate()

    /**
     * Each wrapped predicate is private: it still drives equals, hashCode and serialization, but
     * no code outside the wrapper can read it.
     */
    @Serializable
    @SerialName("CustomState")
    data class CustomState(
        private val predicate: CustomStatePredicate,
    ) : OuterLayoutWhenPredicate()
}
