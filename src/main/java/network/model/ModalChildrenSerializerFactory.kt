/*
 * Supplies the polymorphic serializer for LayoutNode as a no-argument function object, so it can
 * be passed wherever a serializer factory lambda is expected. Each call to invoke builds a new
 * SealedClassSerializer from two parallel arrays: the subclass types and their generated
 * serializers, matched by index. When encoding, the serializer is chosen from the node's runtime
 * class. When decoding, the subclass is chosen by matching the type discriminator against each
 * subclass's serial name.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds the polymorphic serializer for [LayoutNode] and all of its subclasses.
 */
@OptIn(InternalSerializationApi::class)
internal object ModalChildrenSerializerFactory : () -> KSerializer<LayoutNode> {
    /**
     * The two arrays must keep the same length and order, because entry i of subclasses is bound
     * to entry i of subclassSerializers. The constructor rejects a length mismatch, and a swapped
     * pair would bind a type to the wrong serializer. A LayoutNode subclass left out of these
     * arrays cannot be encoded or decoded through this serializer.
     */
    override fun invoke(): KSerializer<LayoutNode> = SealedClassSerializer(
        serialName = "com.raltetia.network.model.LayoutNode",
        baseClass = LayoutNode::class,
        subclasses = arrayOf(
            LayoutNode.AccessibilityGrouped::class,
            LayoutNode.BasicText::class,
            LayoutNode.CarouselDistribution::class,
            LayoutNode.CloseButton::class,
            LayoutNode.Column::class,
            LayoutNode.GroupedDistribution::class,
            LayoutNode.OneByOneDistribution::class,
            LayoutNode.ProgressControl::class,
            LayoutNode.ProgressIndicator::class,
            LayoutNode.RichText::class,
            LayoutNode.Row::class,
            LayoutNode.ScrollableColumn::class,
            LayoutNode.ScrollableRow::class,
            LayoutNode.StaticIcon::class,
            LayoutNode.StaticImage::class,
            LayoutNode.StaticLink::class,
            LayoutNode.ToggleButtonStateTrigger::class,
            LayoutNode.When::class,
            LayoutNode.ZStack::class
        ),
        subclassSerializers = arrayOf(
            LayoutNode.AccessibilityGrouped.serializer(),
            LayoutNode.BasicText.serializer(),
            LayoutNode.CarouselDistribution.serializer(),
            LayoutNode.CloseButton.serializer(),
            LayoutNode.Column.serializer(),
            LayoutNode.GroupedDistribution.serializer(),
            LayoutNode.OneByOneDistribution.serializer(),
            LayoutNode.ProgressControl.serializer(),
            LayoutNode.ProgressIndicator.serializer(),
            LayoutNode.RichText.serializer(),
            LayoutNode.Row.serializer(),
            LayoutNode.ScrollableColumn.serializer(),
            LayoutNode.ScrollableRow.serializer(),
            LayoutNode.StaticIcon.serializer(),
            LayoutNode.StaticImage.serializer(),
            LayoutNode.StaticLink.serializer(),
            LayoutNode.ToggleButtonStateTrigger.serializer(),
            LayoutNode.When.serializer(),
            LayoutNode.ZStack.serializer()
        )
    )
}
