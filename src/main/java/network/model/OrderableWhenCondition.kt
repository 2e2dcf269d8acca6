/*
 * Comparison operators for a condition, serialized as hyphenated lowercase text such as is-not;
 * the string property holds that same text.
 */
package network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("com.raltetia.network.model.OrderableWhenCondition")
public enum class OrderableWhenCondition(
   public val string: String
) {
   @SerialName("is")
   Is("is"),
   @SerialName("is-not")
   IsNot("is-not"),
   @SerialName("is-below")
   IsBelow("is-below"),
   @SerialName("is-above")
   IsAbove("is-above");
}
