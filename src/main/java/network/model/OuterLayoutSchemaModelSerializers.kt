/*
 * Supplies, as a function object, a kotlinx.serialization serializer that encodes and decodes
 * every listed subclass of the sealed OuterLayoutSchemaModel. Invoking it builds a
 * SealedClassSerializer from a serial name, the base class and two parallel arrays of subclasses
 * and their generated serializers. The result is cast to KSerializer<Any>, so callers get a
 * type-erased serializer. Because the object is a () -> KSerializer<Any>, it can be passed
 * wherever a serializer factory of that shape is expected.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/** Builds the polymorphic serializer for the sealed [OuterLayoutSchemaModel] hierarchy. */
@OptIn(InternalSerializationApi::class)
internal object OuterLayoutSchemaModelSerializers : () -> KSerializer<Any> {
    /**
     * SealedClassSerializer pairs the nth class with the nth serializer, so both arrays must keep
     * the same order and length; mismatched lengths make its constructor throw
     * IllegalArgumentException. A new subclass needs both its class and its serializer() added at
     * the same position. The string is the serial name given to the descriptor and is not derived
     * from the Kotlin package. Every call builds a fresh serializer, since nothing is cached. The
     * unchecked cast cannot fail at runtime because of type erasure. Encoding a subclass that is
     * missing from the arrays raises a SerializationException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer(
            "com.raltetia.network.model.OuterLayoutSchemaModel",
            OuterLayoutSchemaModel::class,
            arrayOf(
                OuterLayoutSchemaModel.AccessibilityGrouped::class,
                OuterLayoutSchemaModel.BasicText::class,
                OuterLayoutSchemaModel.BottomSheet::class,
                OuterLayoutSchemaModel.CarouselDistribution::class,
                OuterLayoutSchemaModel.CloseButton::class,
                OuterLayoutSchemaModel.Column::class,
                OuterLayoutSchemaModel.GroupedDistribution::class,
                OuterLayoutSchemaModel.OneByOneDistribution::class,
                OuterLayoutSchemaModel.Overlay::class,
                OuterLayoutSchemaModel.ProgressControl::class,
                OuterLayoutSchemaModel.ProgressIndicator::class,
                OuterLayoutSchemaModel.RichText::class,
                OuterLayoutSchemaModel.Row::class,
                OuterLayoutSchemaModel.ScrollableColumn::class,
                OuterLayoutSchemaModel.ScrollableRow::class,
                OuterLayoutSchemaModel.StaticIcon::class,
                OuterLayoutSchemaModel.StaticImage::class,
                OuterLayoutSchemaModel.StaticLink::class,
                OuterLayoutSchemaModel.ToggleButtonStateTrigger::class,
                OuterLayoutSchemaModel.When::class,
                OuterLayoutSchemaModel.ZStack::class
            ),
            arrayOf(
                OuterLayoutSchemaModel.AccessibilityGrouped.serializer(),
                OuterLayoutSchemaModel.BasicText.serializer(),
                OuterLayoutSchemaModel.BottomSheet.serializer(),
                OuterLayoutSchemaModel.CarouselDistribution.serializer(),
                OuterLayoutSchemaModel.CloseButton.serializer(),
                OuterLayoutSchemaModel.Column.serializer(),
                OuterLayoutSchemaModel.GroupedDistribution.serializer(),
                OuterLayoutSchemaModel.OneByOneDistribution.serializer(),
                OuterLayoutSchemaModel.Overlay.serializer(),
                OuterLayoutSchemaModel.ProgressControl.serializer(),
                OuterLayoutSchemaModel.ProgressIndicator.serializer(),
                OuterLayoutSchemaModel.RichText.serializer(),
                OuterLayoutSchemaModel.Row.serializer(),
                OuterLayoutSchemaModel.ScrollableColumn.serializer(),
                OuterLayoutSchemaModel.ScrollableRow.serializer(),
                OuterLayoutSchemaModel.StaticIcon.serializer(),
                OuterLayoutSchemaModel.StaticImage.serializer(),
                OuterLayoutSchemaModel.StaticLink.serializer(),
                OuterLayoutSchemaModel.ToggleButtonStateTrigger.serializer(),
                OuterLayoutSchemaModel.When.serializer(),
                OuterLayoutSchemaModel.ZStack.serializer()
            )
        ) as KSerializer<Any>
}
