/*
 * Serializes ULongArray values element by element, storing each ULong as a Long with the same 64
 * bits through inline element encoders.
 */
package serialization

import kotlin.ExperimentalUnsignedTypes
import kotlin.PublishedApi
import kotlin.ULong
import kotlin.ULongArray
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PrimitiveArraySerializer
import kotlinx.serialization.internal.ULongArrayBuilder

@ExperimentalUnsignedTypes
@PublishedApi
internal object ULongArraySerializer :
    PrimitiveArraySerializer<ULong, ULongArray, ULongArrayBuilder>(ULong.serializer()) {

    override fun ULongArray.collectionSize() = size
    /**
     * Elements are appended in the order they arrive, and checkIndex is not consulted.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ULongArrayBuilder, checkIndex: Boolean) {
        // toULong restores the unsigned value, so a stored -1 becomes 18446744073709551615.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeLong().toULong())
    }

    override fun ULongArray.toBuilder() = ULongArrayBuilder(this)

    override fun empty(): ULongArray = ULongArray(0)

    /**
     * Only the first size elements of content are written, each at its own index.
     */
    override fun writeContent(encoder: CompositeEncoder, content: ULongArray, size: Int) {
        return repeat(size) { index ->
            val inline = encoder.encodeInlineElement(descriptor, index)
            inline.encodeLong(content[index].toLong())
        }
    }
}
