/*
 * Models transitions as a sealed serializable hierarchy; the FadeInOut subclass is selected by the
 * FadeInOut type discriminator.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "com.raltetia.network.model.Transition")
public sealed class Transition {
    @Serializable
    @SerialName(value = "FadeInOut")
    public data class FadeInOut(
        public val settings: FadeInOutTransitionSettings,
    ) : Transition()
}
