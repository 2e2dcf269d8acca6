/*
 * Serializable value holding one required name string; two instances are equal exactly when their
 * names match, and the hash is the name's hash.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.NetworkCreativeIcon")
public class NetworkCreativeIcon(
   public val name: String
) {
   public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkCreativeIcon) return false

      if (name != other.name) return false

      return true
   }

   public override fun hashCode(): Int {
      return name.hashCode()
   }

   public override fun toString(): String {
      return "NetworkCreativeIcon(name=$name)"
   }
}
