package serialization

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

/**
 * ElementMapper that computes the serializer for a specific type if necessary and caches lookups
 * for subsequent queries.
 */
internal class ComputingSerializerCache<T>(
    private val compute: (KClass<Any>, List<KType>) -> KSerializer<T>?
) : ElementMapper<T> {

    ///Class.Kotlin type		Class.java type
    ///Byte::class			Byte::class.java
    ///ByteArray::class		ByteArray::class.java
    ///IntArray::class		IntArray::class.java
    private val cache = ConcurrentHashMap<Class<*>, TypeCache<T>>()

    /**
     * [ComputingSerializerCache.serializerFor] wrapper of [compute] with caching.
     */
    override fun serializerFor(key: KClass<Any>, types: List<KType>): Result<KSerializer<T>?> {
        // Keyed by the Java class, so separate KClass instances for one class share an entry.
        val typeCache = cache.getOrPut(key.java) { TypeCache() }
        val wrappedTypes = types.map { KTypeWrapper(it) }
        // Failures are cached too, so a failing computation is not repeated.
        val serializer = typeCache.serializers.getOrPut(wrappedTypes) { runCatching { compute(key, types) } }
        // A null serializer comes back as a success, not a failure.
        return serializer
    }
}
