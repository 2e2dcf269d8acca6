/*
 * Builds the kotlinx SealedClassSerializer for ComponentNode2 under the serial name
 * LayoutVariantSchemaModel, registering seventeen subclasses with their generated serializers.
 * When decoding, it reads the class discriminator, matches it against each subclass's serial name,
 * and hands the rest of the object to that serializer. When encoding, it looks up the runtime
 * class instead. The object is a function, so each invoke builds a new serializer.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/** Builds the polymorphic serializer for the sealed layout node hierarchy. */
@OptIn(InternalSerializationApi::class)
internal object LayoutVariantSchemaSerializersProvider : () -> KSerializer<ComponentNode2> {
    /**
     * Classes and serializers are paired by index, so a serializer must sit at the same position
     * as its class. Arrays of unequal length are rejected at construction. A subclass left out of
     * both arrays can be neither encoded nor decoded.
     */
    override fun invoke(): KSerializer<ComponentNode2> = SealedClassSerializer(
        "com.raltetia.network.model.LayoutVariantSchemaModel",
        ComponentNode2::class,
        arrayOf(
            ComponentNode2.AccessibilityGrouped::class,
            ComponentNode2.BasicText::class,
            ComponentNode2.CloseButton::class,
            ComponentNode2.Column::class,
            ComponentNode2.CreativeResponse::class,
            ComponentNode2.DataIcon::class,
            ComponentNode2.DataImage::class,
            ComponentNode2.RichText::class,
            ComponentNode2.Row::class,
            ComponentNode2.ScrollableColumn::class,
            ComponentNode2.ScrollableRow::class,
            ComponentNode2.StaticIcon::class,
            ComponentNode2.StaticImage::class,
            ComponentNode2.StaticLink::class,
            ComponentNode2.ToggleButtonStateTrigger::class,
            ComponentNode2.When::class,
            ComponentNode2.ZStack::class,
        ),
        arrayOf(
            ComponentNode2.AccessibilityGrouped.serializer(),
            ComponentNode2.BasicText.serializer(),
            ComponentNode2.CloseButton.serializer(),
            ComponentNode2.Column.serializer(),
            ComponentNode2.CreativeResponse.serializer(),
            ComponentNode2.DataIcon.serializer(),
            ComponentNode2.DataImage.serializer(),
            ComponentNode2.RichText.serializer(),
            ComponentNode2.Row.serializer(),
            ComponentNode2.ScrollableColumn.serializer(),
            ComponentNode2.ScrollableRow.serializer(),
            ComponentNode2.StaticIcon.serializer(),
            ComponentNode2.StaticImage.serializer(),
            ComponentNode2.StaticLink.serializer(),
            ComponentNode2.ToggleButtonStateTrigger.serializer(),
            ComponentNode2.When.serializer(),
            ComponentNode2.ZStack.serializer(),
        )
    )
}
