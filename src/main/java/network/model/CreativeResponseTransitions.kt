/*
 * Serializable holder for one optional styles value named own; equals, hashCode and toString are
 * hand-written and depend only on that field.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.CreativeResponseTransitions")
public class CreativeResponseTransitions(
   public val own: CreativeResponseStyles? = null
) {
   public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreativeResponseTransitions) return false

      if (own != other.own) return false

      return true
   }

   public override fun hashCode(): Int {
      // A null own hashes to 0 through Kotlin's nullable hashCode.
      return own.hashCode()
   }

   public override fun toString(): String {
      return "CreativeResponseTransitions(own=$own)"
   }
}
