/*
 * Holds a carousel's settings as an immutable value: styled properties, child elements, the
 * indices of viewable items, per-state vertical alignments, peek sizes, optional gaps and a
 * transition block. Nothing is derived; the class only stores the nine constructor values and
 * gives them value semantics. It does this through hand-written equals, hashCode and toString that
 * all walk those values in declaration order. Two instances built from equal inputs therefore
 * compare equal and hash alike.
 */
package ui.model

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

class CarouselUiModel(
    override val properties: List<StatelessStyleUiModel<ModifierPropertiesUiModel>>?,
    override val children: List<Element>,
    override val viewableItems: List<Int>,
    val contentAlignments: List<StatelessStyleUiModel<Alignment.Vertical>>,
    val peekThroughSize: List<Dimension>,
    val gaps: List<StatelessStyleUiModel<Dp>>?,
    val transitionProperty: ModifierPropertiesUiModel?,
    val transitionPredicates: List<Condition>?,
    val transitionDuration: Int,
) : ChildrenProvider {

    /**
     * Every field is compared by its own equals, so lists match only when they hold equal elements
     * in the same order, and reordering children or viewableItems makes two models unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselUiModel) return false
        if (properties != other.properties) return false
        if (children != other.children) return false
        if (viewableItems != other.viewableItems) return false
        if (contentAlignments != other.contentAlignments) return false
        if (peekThroughSize != other.peekThroughSize) return false
        if (gaps != other.gaps) return false
        if (transitionProperty != other.transitionProperty) return false
        if (transitionPredicates != other.transitionPredicates) return false
        if (transitionDuration != other.transitionDuration) return false
        return true
    }

    /**
     * Folds the fields in the same order as equals with a multiplier of 31. The nullable
     * properties uses Kotlin's Any?.hashCode(), which gives 0 for null. That matches the explicit
     * ?: 0 used for gaps and the transition fields.
     */
    override fun hashCode(): Int {
        var result = properties.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + viewableItems.hashCode()
        result = 31 * result + contentAlignments.hashCode()
        result = 31 * result + peekThroughSize.hashCode()
        result = 31 * result + (gaps?.hashCode() ?: 0)
        result = 31 * result + (transitionProperty?.hashCode() ?: 0)
        result = 31 * result + (transitionPredicates?.hashCode() ?: 0)
        result = 31 * result + transitionDuration.hashCode()
        return result
    }

    override fun toString(): String {
        return "CarouselUiModel(properties=$properties, children=$children, viewableItems=$viewableItems, contentAlignments=$contentAlignments, peekThroughSize=$peekThroughSize, gaps=$gaps, transitionProperty=$transitionProperty, transitionPredicates=$transitionPredicates, transitionDuration=$transitionDuration)"
    }
}
