/*
 * Forms a closed union over six predicate kinds, with each variant wrapping exactly one predicate.
 * kotlinx.serialization writes the variant's SerialName into the class discriminator, and decoding
 * chooses the subclass from that tag.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wraps one of the `*Predicate` types ([BreakpointPredicate], [DarkModePredicate], etc.).
 */
@Serializable
@SerialName("com.raltetia.network.model.OuterLayoutWhenPredicate")
sealed class OuterLayoutWhenPredicate {
    /**
     * "Breakpoint" is this variant's wire tag. Renaming any SerialName here stops payloads written
     * with the old tag from decoding.
     */
    @Serializable
    @SerialName("Breakpoint")
    data class Breakpoint(
        val predicate: BreakpointPredicate,
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("DarkMode")
    data class DarkMode(
        val predicate: DarkModePredicate,
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("StaticString")
    data class StaticString(
        val predicate: StaticStringPredicate,
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("StaticBoolean")
    data class StaticBoolean(
        val predicate: StaticBooleanPredicate,
    ) : OuterLayoutWhenPredicate()

    @Serializable
    @SerialName("Progression")
    data class Progression(
        val predicate: ProgressionPredicate,
    ) : OuterLayoutWhenPredicate()

    /**
     * With default settings, a tag outside these six fails to decode.
     */
    @Serializable
    @SerialName("CustomState")
    data class CustomState(
        val predicate: CustomStatePredicate,
    ) : OuterLayoutWhenPredicate()
}
