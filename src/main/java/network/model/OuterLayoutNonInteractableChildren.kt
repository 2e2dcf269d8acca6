/*
 * Defines a closed, serializable set of node variants, each wrapping one model; Row, Column,
 * ZStack and When pass this same sealed type as their child type, so these nodes nest recursively,
 * and every model uses OuterLayoutWhenPredicate as its predicate type.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.OuterLayoutNonInteractableChildren")
sealed class OuterLayoutNonInteractableChildren {
    @Serializable
    @SerialName("Row")
    data class Row(val node: RowModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) :
        OuterLayoutNonInteractableChildren()

    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) :
        OuterLayoutNonInteractableChildren()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: ZStackModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) :
        OuterLayoutNonInteractableChildren()

    /**
     * BasicText, StaticImage and StaticIcon take only the predicate type, so they get no child
     * type.
     */
    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<OuterLayoutWhenPredicate>) : OuterLayoutNonInteractableChildren()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<OuterLayoutWhenPredicate>) : OuterLayoutNonInteractableChildren()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<OuterLayoutWhenPredicate>) : OuterLayoutNonInteractableChildren()

    @Serializable
    @SerialName("When")
    data class When(val node: WhenModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) :
        OuterLayoutNonInteractableChildren()
}
