package network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds the polymorphic serializer for [ModalChildren] and all of its subclasses.
 */
@OptIn(InternalSerializationApi::class)
internal object ModalChildrenSerializerFactory : () -> KSerializer<ModalChildren> {
    /**
     * subclasses and subclassSerializers are paired by position, so both arrays need the same
     * length and order. Add a new subtype at the same index in each. Mismatched lengths make the
     * constructor throw, and a mismatched order pairs a class with the wrong serializer. Each
     * subtype is matched by its own serial name in the discriminator, so two subtypes must not
     * share one. invoke builds a fresh serializer on every call.
     */
    override fun invoke(): KSerializer<ModalChildren> = SealedClassSerializer(
        serialName = "com.raltetia.network.model.ModalChildren",
        baseClass = ModalChildren::class,
        subclasses = arrayOf(
            ModalChildren.AccessibilityGrouped::class,
            ModalChildren.BasicText::class,
            ModalChildren.CarouselDistribution::class,
            ModalChildren.CloseButton::class,
            ModalChildren.Column::class,
            ModalChildren.GroupedDistribution::class,
            ModalChildren.OneByOneDistribution::class,
            ModalChildren.ProgressControl::class,
            ModalChildren.ProgressIndicator::class,
            ModalChildren.RichText::class,
            ModalChildren.Row::class,
            ModalChildren.ScrollableColumn::class,
            ModalChildren.ScrollableRow::class,
            ModalChildren.StaticIcon::class,
            ModalChildren.StaticImage::class,
            ModalChildren.StaticLink::class,
            ModalChildren.ToggleButtonStateTrigger::class,
            ModalChildren.When::class,
            ModalChildren.ZStack::class
        ),
        subclassSerializers = arrayOf(
            ModalChildren.AccessibilityGrouped.serializer(),
            ModalChildren.BasicText.serializer(),
            ModalChildren.CarouselDistribution.serializer(),
            ModalChildren.CloseButton.serializer(),
            ModalChildren.Column.serializer(),
            ModalChildren.GroupedDistribution.serializer(),
            ModalChildren.OneByOneDistribution.serializer(),
            ModalChildren.ProgressControl.serializer(),
            ModalChildren.ProgressIndicator.serializer(),
            ModalChildren.RichText.serializer(),
            ModalChildren.Row.serializer(),
            ModalChildren.ScrollableColumn.serializer(),
            ModalChildren.ScrollableRow.serializer(),
            ModalChildren.StaticIcon.serializer(),
            ModalChildren.StaticImage.serializer(),
            ModalChildren.StaticLink.serializer(),
            ModalChildren.ToggleButtonStateTrigger.serializer(),
            ModalChildren.When.serializer(),
            ModalChildren.ZStack.serializer()
        )
    )
}
