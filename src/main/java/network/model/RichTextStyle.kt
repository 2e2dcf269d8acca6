/*
 * Serializable bundle of five optional style groups covering dimension, flex child, spacing,
 * background and text, each defaulting to null when absent. Equality compares the fields in
 * declaration order and stops at the first mismatch.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.RichTextStyle")
public class RichTextStyle(
   public val dimension: DimensionStyle? = null,
   public val flexChild: FlexChildStyle? = null,
   public val spacing: SpacingStylingProperties? = null,
   public val background: BackgroundStylingProperties? = null,
   public val text: TextStyle? = null
) {
   public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RichTextStyle) return false

      if (dimension != other.dimension) return false
      if (flexChild != other.flexChild) return false
      if (spacing != other.spacing) return false
      if (background != other.background) return false
      if (text != other.text) return false

      return true
   }

   public override fun hashCode(): Int {
      // Chains the field hashes by multiplying by 31; null fields contribute 0, so a style with
      // every field null hashes to 0.
      return (((dimension.hashCode() * 31 + flexChild.hashCode()) * 31 + spacing.hashCode()) * 31 + background.hashCode()) * 31 + text.hashCode()
   }

   public override fun toString(): String {
      return "RichTextStyle(dimension=$dimension, flexChild=$flexChild, spacing=$spacing, background=$background, text=$text)"
   }
}
