package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

sealed class ComponentNode {

    /**
     * Builds the polymorphic serializer over all layout schema node types.
     */
    @OptIn(InternalSerializationApi::class)
    internal object LayoutSchemaSerializerFactory {

        /**
         * The result is cast to KSerializer<Any> so it can decode any listed node type without a
         * compile-time subtype. The string names the polymorphic root, and each subtype is matched
         * by its own serial name.
         */
        operator fun invoke(): KSerializer<Any> {
            // The two arrays pair up by index. Each class must sit at the same position as its
            // serializer, and both arrays must be the same length, or building the serializer
            // throws. A new node type needs an entry in both lists.
            return SealedClassSerializer(
                "com.raltetia.network.model.LayoutSchemaModel",
                ComponentNode::class,
                arrayOf(
                    AccessibilityGrouped::class,
                    BasicText::class,
                    BottomSheet::class,
                    CarouselDistribution::class,
                    CloseButton::class,
                    Column::class,
                    CreativeResponse::class,
                    DataIcon::class,
                    DataImage::class,
                    GroupedDistribution::class,
                    OneByOneDistribution::class,
                    Overlay::class,
                    ProgressControl::class,
                    ProgressIndicator::class,
                    RichText::class,
                    Row::class,
                    ScrollableColumn::class,
                    ScrollableRow::class,
                    SlideStateTrigger::class,
                    StaticIcon::class,
                    StaticImage::class,
                    StaticLink::class,
                    ToggleButtonStateTrigger::class,
                    When::class,
                    ZStack::class
                ),
                arrayOf(
                    AccessibilityGrouped.serializer(),
                    BasicText.serializer(),
                    BottomSheet.serializer(),
                    CarouselDistribution.serializer(),
                    CloseButton.serializer(),
                    Column.serializer(),
                    CreativeResponse.serializer(),
                    DataIcon.serializer(),
                    DataImage.serializer(),
                    GroupedDistribution.serializer(),
                    OneByOneDistribution.serializer(),
                    Overlay.serializer(),
                    ProgressControl.serializer(),
                    ProgressIndicator.serializer(),
                    RichText.serializer(),
                    Row.serializer(),
                    ScrollableColumn.serializer(),
                    ScrollableRow.serializer(),
                    SlideStateTrigger.serializer(),
                    StaticIcon.serializer(),
                    StaticImage.serializer(),
                    StaticLink.serializer(),
                    ToggleButtonStateTrigger.serializer(),
                    When.serializer(),
                    ZStack.serializer()
                )
            ) as KSerializer<Any>
        }
    }
}
