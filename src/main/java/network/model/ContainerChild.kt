package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name set here does not match the Kotlin class name, so renaming or moving this class
 * leaves the format unchanged, while editing this string does change it.
 */
@Serializable
@SerialName("com.raltetia.network.model.ScrollableLayoutVariantChildren")
sealed class ContainerChild {

    /**
     * Each subtype's serial name is the class discriminator value written on encode and matched on
     * decode. Changing one breaks existing payloads, and input naming an unlisted variant fails to
     * decode.
     */
    @Serializable
    @SerialName("Column")
    data class Column(val node: NodeTree<ContainerChild, NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("Row")
    data class Row(val node: NodeTreeWrapper<ContainerChild, NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(val node: StackNode<ContainerChild, NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("When")
    data class When(val node: ConditionalNode<ContainerChild, NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: ImageContent<NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("DataImage")
    data class DataImage(val node: NodeArray<NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(val node: IconContent<NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("DataIcon")
    data class DataIcon(val node: FeaturedRoutes<NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) :
        ContainerChild()

    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(val node: KeyedPair<NodeKey, NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(val node: ToggleTrigger<NodeKey, NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(val node: LinkContent<NodeKey, NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("RichText")
    data class RichText(val node: TextContent<NodeValue>) : ContainerChild()

    @Serializable
    @SerialName("CreativeResponse")
    data class CreativeResponse(val node: AnimationProperty<NodeKey, NodeValue>) : ContainerChild()

}
