/*
 * Wraps a float decay spec so that vectorize returns a vectorized float decay spec, whatever
 * converter is passed.
 */
package animation.decay

internal class DecayAnimationSpecImpl<T>(
    private val floatDecaySpec: FloatDecaySpec
) : AnimationSpec2<T> {
    override fun <V : AnimationVector> vectorize(typeConverter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> {
        return VectorizedFloatDecayAnimationSpec(floatDecaySpec)
    }
}
