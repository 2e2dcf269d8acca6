/*
 * Baseline-shift enum; each entry serializes as its SerialName text, which its string property
 * repeats verbatim.
 */
package network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("com.raltetia.network.model.FontBaselineAlignment")
public enum class FontBaselineAlignment(
   public val string: String
) {
   @SerialName("super")
   Super("super"),
   @SerialName("sub")
   Sub("sub"),
   @SerialName("baseline")
   Baseline("baseline");
}
