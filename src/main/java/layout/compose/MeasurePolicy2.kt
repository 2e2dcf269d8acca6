package layout.compose

import androidx.compose.ui.Modifier

/**
 * Only measure is abstract; the four intrinsic methods default to forwarding this policy, the
 * receiver and the arguments to API_WIDTH_MAX_INTRINSIC_HEIGHT.
 */
internal interface MeasurePolicy2 : Modifier.Element {
    /**
     * Measures the given [Measurable] with the given constraints and returns the [MeasureResult].
     */
    fun CreativeCopyPredicate.measure(
        measurable: Measurable,
        constraints: Long,
    ): MeasureResult

    /**
     * Delegates to [API_WIDTH_MAX_INTRINSIC_HEIGHT] by default.
     * @see maxIntrinsicWidth
     */
    fun ContainerModel.minIntrinsicWidth(
        measurable: ImageLoaderKt,
        width: Int,
    ): Int =
        API_WIDTH_MAX_INTRINSIC_HEIGHT.minIntrinsicWidth(
            this@MeasurePolicy2,
            this,
            measurable,
            width,
        )

    /**
     * Delegates to [API_WIDTH_MAX_INTRINSIC_HEIGHT] by default.
     * @see minIntrinsicWidth
     */
    fun ContainerModel.maxIntrinsicWidth(
        measurable: ImageLoaderKt,
        width: Int,
    ): Int =
        API_WIDTH_MAX_INTRINSIC_HEIGHT.maxIntrinsicWidth(
            this@MeasurePolicy2,
            this,
            measurable,
            width,
        )

    /**
     * Delegates to [API_WIDTH_MAX_INTRINSIC_HEIGHT] by default.
     * @see maxIntrinsicHeight
     */
    fun ContainerModel.minIntrinsicHeight(
        measurable: ImageLoaderKt,
        height: Int,
    ): Int =
        API_WIDTH_MAX_INTRINSIC_HEIGHT.minIntrinsicHeight(
            this@MeasurePolicy2,
            this,
            measurable,
            height,
        )

    /**
     * Delegates to [API_WIDTH_MAX_INTRINSIC_HEIGHT] by default.
     * @see minIntrinsicHeight
     */
    fun ContainerModel.maxIntrinsicHeight(
        measurable: ImageLoaderKt,
        height: Int,
    ): Int = API_WIDTH_MAX_INTRINSIC_HEIGHT.maxIntrinsicHeight(this@MeasurePolicy2, this, measurable, height)
}
