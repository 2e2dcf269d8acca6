/*
 * Supplies a kotlinx.serialization serializer for the UiNode4 variants that can be children of a
 * scrollable outer layout. The object is itself a zero-argument function that delegates to a
 * lambda, so each call builds a new SealedClassSerializer over a fixed list of seventeen subtypes.
 * Encoding and decoding through it accept only the listed subtypes, and the serializer rejects any
 * other UiNode4 subclass.
 */
package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * The opt-in is needed because SealedClassSerializer is internal serialization API. The class
 * array and the serializer array are matched by index. Adding, removing or reordering a subtype
 * means changing both arrays the same way. Arrays of different lengths fail when the serializer is
 * constructed.
 */
@OptIn(InternalSerializationApi::class)
internal object ScrollableOuterLayoutChildrenSerializerFactory : () -> KSerializer<UiNode4> by {
    /**
     * Builds the polymorphic serializer for the scrollable outer layout children, pairing each
     * subtype with its own serializer in the same order.
     */
    SealedClassSerializer(
        "com.raltetia.network.model.ScrollableOuterLayoutChildren",
        UiNode4::class,
        arrayOf(
            UiNode4.AccessibilityGrouped::class,
            UiNode4.BasicText::class,
            UiNode4.CarouselDistribution::class,
            UiNode4.CloseButton::class,
            UiNode4.Column::class,
            UiNode4.GroupedDistribution::class,
            UiNode4.OneByOneDistribution::class,
            UiNode4.ProgressControl::class,
            UiNode4.ProgressIndicator::class,
            UiNode4.RichText::class,
            UiNode4.Row::class,
            UiNode4.StaticIcon::class,
            UiNode4.StaticImage::class,
            UiNode4.StaticLink::class,
            UiNode4.ToggleButtonStateTrigger::class,
            UiNode4.When::class,
            UiNode4.ZStack::class
        ),
        arrayOf(
            UiNode4.AccessibilityGrouped.serializer(),
            UiNode4.BasicText.serializer(),
            UiNode4.CarouselDistribution.serializer(),
            UiNode4.CloseButton.serializer(),
            UiNode4.Column.serializer(),
            UiNode4.GroupedDistribution.serializer(),
            UiNode4.OneByOneDistribution.serializer(),
            UiNode4.ProgressControl.serializer(),
            UiNode4.ProgressIndicator.serializer(),
            UiNode4.RichText.serializer(),
            UiNode4.Row.serializer(),
            UiNode4.StaticIcon.serializer(),
            UiNode4.StaticImage.serializer(),
            UiNode4.StaticLink.serializer(),
            UiNode4.ToggleButtonStateTrigger.serializer(),
            UiNode4.When.serializer(),
            UiNode4.ZStack.serializer(),
        ),
    )
}
