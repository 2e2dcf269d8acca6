/*
 * Models a tree of layout nodes as a closed set of serializable variants, each wrapping a node
 * model. Variants whose model takes LayoutVariant as a child type nest further variants, so
 * decoding recurses down the tree.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName is the class discriminator value matched when decoding, so renaming
 * one stops existing payloads of that kind from decoding.
 */
@Serializable
@SerialName("com.raltetia.network.model.LayoutVariantNonInteractableChildren")
sealed class LayoutVariant {

    /**
     * Leaf variants pass only LayoutVariantWhenPredicate to their model and cannot hold nested
     * variants.
     */
    @Serializable
    @SerialName("BasicText")
    data class BasicText(
        val node: BasicTextModel<LayoutVariantWhenPredicate>
    ) : LayoutVariant()

    /**
     * Supplying LayoutVariant as the child type lets a column contain any variant, including other
     * containers.
     */
    @Serializable
    @SerialName("Column")
    data class Column(
        val node: ColumnModel<LayoutVariant, LayoutVariantWhenPredicate>
    ) : LayoutVariant()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(
        val node: DataIconModel<LayoutVariantWhenPredicate>
    ) : LayoutVariant()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(
        val node: DataImageModel<LayoutVariantWhenPredicate>
    ) : LayoutVariant()

    @Serializable
    @SerialName("Row")
    data class Row(
        val node: RowModel<LayoutVariant, LayoutVariantWhenPredicate>
    ) : LayoutVariant()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(
        val node: StaticIconModel<LayoutVariantWhenPredicate>
    ) : LayoutVariant()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(
        val node: StaticImageModel<LayoutVariantWhenPredicate>
    ) : LayoutVariant()

    /**
     * Like the containers, When takes both LayoutVariant children and the predicate type.
     */
    @Serializable
    @SerialName("When")
    data class When(
        val node: WhenModel<LayoutVariant, LayoutVariantWhenPredicate>
    ) : LayoutVariant()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(
        val node: ZStackModel<LayoutVariant, LayoutVariantWhenPredicate>
    ) : LayoutVariant()
}
