/*
 * Supplies a kotlinx serializer for the sealed LayoutVariantChildren hierarchy by pairing
 * seventeen node classes with their generated serializers. The object is called as a function and
 * returns a SealedClassSerializer. That serializer writes and reads each node using the node's
 * serial name as the type discriminator. Adding a node type means extending both arrays below.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.SealedClassSerializer

// Builds the polymorphic serializer covering every LayoutVariantChildren subtype.
@OptIn(InternalSerializationApi::class)
internal object ChildrenSerializerProvider : () -> KSerializer<LayoutVariantChildren> {
    /**
     * Nothing is cached: every invocation constructs a new serializer, so repeated calls repeat
     * the setup work.
     */
    override fun invoke(): KSerializer<LayoutVariantChildren> {
        // The class array and the serializer array are matched by index, so both must list the
        // same subtypes in the same order. A length mismatch, or two subtypes sharing a serial
        // name, makes this constructor throw. Encoding a subtype absent from the lists raises a
        // SerializationException, as does decoding a discriminator matching none of their names.
        // The first argument names the base type, and the trailing empty array attaches no class
        // annotations.
        return SealedClassSerializer(
            "com.raltetia.network.model.LayoutVariantChildren",
            LayoutVariantChildren::class,
            arrayOf(
                LayoutVariantChildren.AccessibilityGroupedNode::class,
                LayoutVariantChildren.BasicTextNode::class,
                LayoutVariantChildren.CloseButtonNode::class,
                LayoutVariantChildren.ColumnNode::class,
                LayoutVariantChildren.CreativeResponseNode::class,
                LayoutVariantChildren.DataIconNode::class,
                LayoutVariantChildren.DataImageNode::class,
                LayoutVariantChildren.RichTextNode::class,
                LayoutVariantChildren.RowNode::class,
                LayoutVariantChildren.ScrollableColumnNode::class,
                LayoutVariantChildren.ScrollableRowNode::class,
                LayoutVariantChildren.StaticIconNode::class,
                LayoutVariantChildren.StaticImageNode::class,
                LayoutVariantChildren.StaticLinkNode::class,
                LayoutVariantChildren.ToggleButtonStateTriggerNode::class,
                LayoutVariantChildren.WhenNode::class,
                LayoutVariantChildren.ZStackNode::class
            ),
            arrayOf(
                LayoutVariantChildren.AccessibilityGroupedNode.serializer(),
                LayoutVariantChildren.BasicTextNode.serializer(),
                LayoutVariantChildren.CloseButtonNode.serializer(),
                LayoutVariantChildren.ColumnNode.serializer(),
                LayoutVariantChildren.CreativeResponseNode.serializer(),
                LayoutVariantChildren.DataIconNode.serializer(),
                LayoutVariantChildren.DataImageNode.serializer(),
                LayoutVariantChildren.RichTextNode.serializer(),
                LayoutVariantChildren.RowNode.serializer(),
                LayoutVariantChildren.ScrollableColumnNode.serializer(),
                LayoutVariantChildren.ScrollableRowNode.serializer(),
                LayoutVariantChildren.StaticIconNode.serializer(),
                LayoutVariantChildren.StaticImageNode.serializer(),
                LayoutVariantChildren.StaticLinkNode.serializer(),
                LayoutVariantChildren.ToggleButtonStateTriggerNode.serializer(),
                LayoutVariantChildren.WhenNode.serializer(),
                LayoutVariantChildren.ZStackNode.serializer()
            ), arrayOf()
        )
    }
}
