package com.valvirex.velmedex.libraries.custom.image

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image the shopper can pinch to zoom (1x to 4x) and drag while zoomed. While zoomed it reports
 * whether it can still pan horizontally, so a pager holding it (ExtendedViewPager) leaves it the
 * drag until the image's edge is reached.
 */
class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val zoom = Matrix()
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE) / scale
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && scale > MIN_SCALE) {
                zoom.postTranslate(event.x - lastX, event.y - lastY)
                applyZoom()
                lastX = event.x
                lastY = event.y
            }
        }
        parent?.requestDisallowInterceptTouchEvent(scale > MIN_SCALE)
        // Taps still reach the view's click listener.
        super.onTouchEvent(event)
        return true
    }

    /** Keeps the zoomed image over the whole view (no gap at an edge) and shows it. */
    private fun applyZoom() {
        val bounds = imageBounds() ?: return
        val dx = when {
            bounds.width() <= width -> (width - bounds.width()) / 2 - bounds.left
            bounds.left > 0 -> -bounds.left
            bounds.right < width -> width - bounds.right
            else -> 0f
        }
        val dy = when {
            bounds.height() <= height -> (height - bounds.height()) / 2 - bounds.top
            bounds.top > 0 -> -bounds.top
            bounds.bottom < height -> height - bounds.bottom
            else -> 0f
        }
        zoom.postTranslate(dx, dy)
        scaleType = ScaleType.MATRIX
        imageMatrix = baseMatrix()
    }

    /** The matrix that fits the image in the view (fitCenter), then zooms it. */
    private fun baseMatrix(): Matrix {
        val d = drawable ?: return Matrix()
        return Matrix().apply {
            setRectToRect(
                RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER
            )
            postConcat(zoom)
        }
    }

    private fun imageBounds(): RectF? {
        val d = drawable ?: return null
        return RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()).also { baseMatrix().mapRect(it) }
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        if (scale <= MIN_SCALE) return false
        val bounds = imageBounds() ?: return false
        return if (direction < 0) bounds.left < -EDGE else bounds.right > width + EDGE
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
        private const val EDGE = 1f
    }
}
