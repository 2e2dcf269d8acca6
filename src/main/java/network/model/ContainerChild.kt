/*
 * Defines the closed set of element kinds a layout container may hold, so that
 * kotlinx.serialization can decode a nested layout tree polymorphically. Each variant wraps one
 * model object in a field named node. Container and conditional variants take ContainerChild as
 * their own child type, so a tree can nest to any depth.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each object is matched to a subclass by the class discriminator, which is "type" unless the Json
 * configuration changes it, and whose value is the subclass's SerialName; renaming any SerialName
 * stops existing payloads from decoding.
 */
@Serializable
@SerialName("com.raltetia.network.model.ScrollableLayoutVariantChildren")
sealed class ContainerChild {

    /**
     * Column, Row, ZStack and When pass ContainerChild as their child type, which is what makes
     * the hierarchy recursive.
     */
    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<ContainerChild, LayoutVariantWhenPredicate>) : ContainerChild()

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowModel<ContainerChild, LayoutVariantWhenPredicate>) : ContainerChild()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: ZStackModel<ContainerChild, LayoutVariantWhenPredicate>) : ContainerChild()

    @Serializable
    @SerialName("When")
    data class When(val node: WhenModel<ContainerChild, LayoutVariantWhenPredicate>) : ContainerChild()

    /**
     * StaticImage through BasicText have no child type parameter and take only the predicate type.
     */
    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<LayoutVariantWhenPredicate>) : ContainerChild()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(val node: DataImageModel<LayoutVariantWhenPredicate>) : ContainerChild()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: StaticIconModel<LayoutVariantWhenPredicate>) : ContainerChild()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(val node: DataIconModel<LayoutVariantWhenPredicate>) : ContainerChild()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<LayoutVariantWhenPredicate>) : ContainerChild()

    /**
     * This subtree's children decode through AccessibilityGroupedLayoutChildren rather than
     * ContainerChild.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) :
        ContainerChild()

    /**
     * CloseButton, ToggleButtonStateTrigger, StaticLink and CreativeResponse also take
     * LayoutVariant as a type argument, alongside the predicate type.
     */
    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(val node: CloseButtonModel<LayoutVariant, LayoutVariantWhenPredicate>) : ContainerChild()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(val node: ToggleButtonStateTriggerModel<LayoutVariant, LayoutVariantWhenPredicate>) : ContainerChild()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(val node: StaticLinkModel<LayoutVariant, LayoutVariantWhenPredicate>) : ContainerChild()

    @Serializable
    @SerialName("RichText")
    data class RichText(val node: RichTextModel<LayoutVariantWhenPredicate>) : ContainerChild()

    @Serializable
    @SerialName("CreativeResponse")
    data class CreativeResponse(val node: CreativeResponseModel<LayoutVariant, LayoutVariantWhenPredicate>) : ContainerChild()

}
