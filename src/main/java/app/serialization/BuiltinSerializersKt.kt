/*
 * Exposes serializers for Kotlin's built-in types as extensions on their companions, such as
 * Int.serializer(), and as top-level factories for arrays, collections, pairs and triples. The
 * simple functions hand back a serializer from the serialization package with no extra logic, and
 * the generic factories pass the serializers they receive straight to the matching composite.
 * Composites are built by nesting calls, for example mapSerializer(String.serializer(),
 * listSerializer(Int.serializer())) for Map<String, List<Int>>. nullable() is the only function
 * with a branch.
 */
package app.serialization

import kotlin.ExperimentalUnsignedTypes
import kotlin.Pair
import kotlin.Triple
import kotlin.UByte
import kotlin.UByteArray
import kotlin.UInt
import kotlin.UIntArray
import kotlin.ULong
import kotlin.ULongArray
import kotlin.UShort
import kotlin.UShortArray
import kotlin.Unit
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlinx.serialization.KSerializer
import serialization.ArraySerializer
import serialization.BooleanArraySerializer
import serialization.BooleanSerializer
import serialization.ByteArraySerializer
import serialization.ByteSerializer
import serialization.CharArraySerializer
import serialization.CharSerializer
import serialization.DoubleArraySerializer
import serialization.DoubleSerializer
import serialization.DurationSerializer
import serialization.EmptySerializer
import serialization.FloatArraySerializer
import serialization.FloatSerializer
import serialization.IntArraySerializer
import serialization.IntSerializer
import serialization.ListSerializer
import serialization.LongArraySerializer
import serialization.LongSerializer
import serialization.MapEntrySerializer
import serialization.MapSerializer
import serialization.NullableSerializer
import serialization.PairSerializer
import serialization.SetSerializer
import serialization.ShortArraySerializer
import serialization.ShortSerializer
import serialization.StringSerializer
import serialization.TripleSerializer
import serialization.UByteArraySerializer
import serialization.UByteSerializer
import serialization.UIntArraySerializer
import serialization.UIntSerializer
import serialization.ULongArraySerializer
import serialization.ULongSerializer
import serialization.UShortArraySerializer
import serialization.UShortSerializer
import serialization.UnitSerializer

/**
 * Extensions on String.Companion let callers write String.serializer() as if the type declared it;
 * the same pattern repeats for the other primitive and unsigned types below.
 */
public fun String.Companion.serializer(): KSerializer<String> = StringSerializer

public fun Char.Companion.serializer(): KSerializer<Char> = CharSerializer

public fun Byte.Companion.serializer(): KSerializer<Byte> = ByteSerializer

public fun UByte.Companion.serializer(): KSerializer<UByte> = UByteSerializer

public fun Short.Companion.serializer(): KSerializer<Short> = ShortSerializer

public fun UShort.Companion.serializer(): KSerializer<UShort> = UShortSerializer

public fun Int.Companion.serializer(): KSerializer<Int> = IntSerializer

public fun UInt.Companion.serializer(): KSerializer<UInt> = UIntSerializer

public fun Long.Companion.serializer(): KSerializer<Long> = LongSerializer

public fun ULong.Companion.serializer(): KSerializer<ULong> = ULongSerializer

public fun Float.Companion.serializer(): KSerializer<Float> = FloatSerializer

public fun Double.Companion.serializer(): KSerializer<Double> = DoubleSerializer

public fun Boolean.Companion.serializer(): KSerializer<Boolean> = BooleanSerializer

/**
 * Unit is an object with no companion, so this extension is declared on Unit itself and is called
 * as Unit.serializer().
 */
public fun Unit.serializer(): KSerializer<Unit> = UnitSerializer

/**
 * Duration has a companion object, so Duration.serializer() works the same way as for the
 * primitives.
 */
public fun  Duration.Companion.serializer(): KSerializer<Duration> = DurationSerializer

/**
 * Nothing has no instances, so the returned serializer can never be given a value to encode; it
 * fits only positions typed as Nothing.
 */
public fun nothingSerializer(): KSerializer<Nothing> = EmptySerializer

// Wraps the serializer so that it accepts null, unless its descriptor is already nullable.
@Suppress("UNCHECKED_CAST")
public fun <T> KSerializer<T>.nullable(): KSerializer<T?> {
    // When the descriptor already reports nullability the serializer is returned as is, so it is
    // not wrapped a second time.
    if (descriptor.isNullable) return this as KSerializer<T?>
    // The cast is unchecked and erased at run time; it only narrows the static type to T & Any for
    // the wrapper.
    return NullableSerializer(this as KSerializer<T & Any>)
}

/**
 * Arrays keep their element class at run time, unlike lists, so this factory takes kClass
 * alongside the element serializer; E may be T or T?, so arrays with nullable elements use it too.
 */
public fun <T : Any, E : T?> arraySerializer(kClass: KClass<T>, elementSerializer: KSerializer<E>): KSerializer<Array<E>> =
    ArraySerializer(kClass, elementSerializer)

public fun <K, V> mapEntrySerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map.Entry<K, V>> = MapEntrySerializer(keySerializer, valueSerializer)

public fun booleanArraySerializer(): KSerializer<BooleanArray> = BooleanArraySerializer

public fun byteArraySerializer(): KSerializer<ByteArray> = ByteArraySerializer

public fun charArraySerializer(): KSerializer<CharArray> = CharArraySerializer

public fun shortArraySerializer(): KSerializer<ShortArray> = ShortArraySerializer

public fun intArraySerializer(): KSerializer<IntArray> = IntArraySerializer

public fun longArraySerializer(): KSerializer<LongArray> = LongArraySerializer

public fun floatArraySerializer(): KSerializer<FloatArray> = FloatArraySerializer

public fun doubleArraySerializer(): KSerializer<DoubleArray> = DoubleArraySerializer

/**
 * ExperimentalUnsignedTypes is an opt-in marker, so annotating these four factories makes every
 * caller opt in as well.
 */
@ExperimentalUnsignedTypes
public fun uByteArraySerializer(): KSerializer<UByteArray> = UByteArraySerializer

@ExperimentalUnsignedTypes
public fun uShortArraySerializer(): KSerializer<UShortArray> = UShortArraySerializer

@ExperimentalUnsignedTypes
public fun uIntArraySerializer(): KSerializer<UIntArray> = UIntArraySerializer

@ExperimentalUnsignedTypes
public fun uLongArraySerializer(): KSerializer<ULongArray> = ULongArraySerializer

public fun <K, V> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> = MapSerializer(keySerializer, valueSerializer)

/**
 * For a List<Int?>, pass Int.serializer().nullable() as elementSerializer, since T is inferred
 * from it.
 */
public fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> =
    ListSerializer(elementSerializer)

public fun <T> setSerializer(elementSerializer: KSerializer<T>): KSerializer<Set<T>> =
    SetSerializer(elementSerializer)

public fun <K, V> pairSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Pair<K, V>> = PairSerializer(keySerializer, valueSerializer)

public fun <A, B, C> tripleSerializer(
    aSerializer: KSerializer<A>,
    bSerializer: KSerializer<B>,
    cSerializer: KSerializer<C>
): KSerializer<Triple<A, B, C>> = TripleSerializer(aSerializer, bSerializer, cSerializer)
