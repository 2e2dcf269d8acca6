/*
 * These extensions wrap a float decay spec as a generic spec. They also work out where a decay
 * settles for a single float start value and velocity.
 */
package animation.decay

fun AnimationSpec2<Float>.calculateTargetValue(
    initialValue: Float,
    initialVelocity: Float
): Float {
    // convert to AnimationVector
    val initialValueVector = TwoWayConverters.floatVectorConverter(Float.Companion)
    val vectorizedAnimationSpec =  vectorize(initialValueVector)
    // calculate the target value
    val initialValueVal = AnimationVectorFactory.create(initialValue)
    val initialVelocityVal = AnimationVectorFactory.create(initialVelocity)
    // The vectorized spec derives the resting value from the start value and velocity, and its one
    // component is returned as a plain float.
    val targetValueVector: AnimationVector1D = vectorizedAnimationSpec.getTargetValue(initialValueVal, initialVelocityVal)
    return targetValueVector.value
}

fun <T> FloatDecaySpec.createAnimationSpec(): AnimationSpec2<T> {
    return DecayAnimationSpecImpl<T>(this)
}
