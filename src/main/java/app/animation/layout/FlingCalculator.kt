/*
 * Keeps a 101-point position table that init fills once, before any method runs, by passing both
 * arrays to ContainerLayoutModel.computeSplines. computeFlingResult maps a normalized time to a
 * distance fraction and the local slope by linear interpolation between neighbouring samples of
 * that table. computeDecelerationLog is a standalone formula that reads no table.
 */
package app.animation.layout

import kotlin.math.abs
import kotlin.math.ln

object FlingCalculator {

    private const val SPLINE_PRECISION = 100
    private const val INFLEXION = 0.35f

    /**
     * Sized SPLINE_PRECISION + 1 so that reading positionIndex + 1 stays in bounds for every index
     * below SPLINE_PRECISION.
     */
    private val SPLINE_POSITIONS  = FloatArray(SPLINE_PRECISION + 1)
    private val SPLINE_VELOCITIES = FloatArray(SPLINE_PRECISION + 1)

    init {
        ContainerLayoutModel.computeSplines(
            SPLINE_POSITIONS,
            SPLINE_VELOCITIES,
            SPLINE_PRECISION
        )
    }

    data class FlingResult(
        val distanceCoefficient: Float,
        val velocityCoefficient: Float
    )

    @Suppress("MagicNumber")
    fun computeDecelerationLog(velocity: Float, friction: Float): Double {
        /**
         * The result is ln(0.35 * |velocity| / friction); a velocity of 0 with positive friction
         * gives negative infinity.
         */
        val pixelsRatio = INFLEXION * abs(velocity)
        return ln(pixelsRatio.toDouble() / friction)
    }

    @Suppress("MagicNumber")
    fun computeFlingResult(time: Float): FlingResult {
        val clampedTime = time.coerceIn(0f, 1f)
        // Example: time 0.257 gives index 25 and the segment 0.25 to 0.26, so the slope is (P[26]
        // - P[25]) / 0.01 and the distance is P[25] + 0.007 * slope.
        val positionIndex = (clampedTime * SPLINE_PRECISION).toInt()

        return if (positionIndex < SPLINE_PRECISION) {
            val segmentStart    = positionIndex / SPLINE_PRECISION.toFloat()
            val segmentNext     = (positionIndex + 1) / SPLINE_PRECISION.toFloat()
            val segmentVelocity = (SPLINE_POSITIONS[positionIndex + 1] - SPLINE_POSITIONS[positionIndex]) /
                    (segmentNext - segmentStart)

            FlingResult(
                distanceCoefficient = SPLINE_POSITIONS[positionIndex] +
                        (clampedTime - segmentStart) * segmentVelocity,
                velocityCoefficient = segmentVelocity
            )
        } else {
            // A time at or above 1 clamps to index 100, which has no next sample, so the full
            // distance with zero velocity is reported.
            FlingResult(distanceCoefficient = 1f, velocityCoefficient = 0f)
        }
    }

}
