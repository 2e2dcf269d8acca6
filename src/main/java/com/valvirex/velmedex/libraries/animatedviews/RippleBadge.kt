/*
 * Shows a pulsing ripple: a filled circle centred in a FrameLayout, with an identical circle
 * behind it that grows and fades in a loop. Color, cycle length and start and end scale come from
 * XML attributes, defaulting to cyan, 3000 ms, 1 and 2. The init block configures one shared Paint
 * and posts the start so the badge's width is known. startRippleAnimation adds both circles sized
 * from that width and plays three animators on the back circle together. Detaching cancels and
 * drops the set, so later calls through the nullable set are skipped.
 */
package com.valvirex.velmedex.libraries.animatedviews

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import res.R

class RippleBadge(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    private val color: Int
    private val duration: Int
    private val scaleFrom: Float
    private val scaleTo: Float

    /**
     * A single Paint shared by both circles, configured once in init.
     */
    private val paintLazy : Paint by lazy { createPaint() }

    /**
     * Nullable so detaching can release it; every use goes through a safe call.
     */
    private var animatorSet: AnimatorSet? = AnimatorSet()

    private fun getPaint() : Paint {
        return paintLazy
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinitely repeating animators once the badge leaves the window.
        animatorSet?.cancel()
        animatorSet = null
    }

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RippleBadge)
        color = typedArray.getColor(R.styleable.RippleBadge_rb_color, Color.CYAN)
        duration = typedArray.getInt(R.styleable.RippleBadge_rb_duration, 3000)

        // ********** scale **********
        scaleFrom = typedArray.getFloat(R.styleable.RippleBadge_rb_scale_from, 1f)
        scaleTo = typedArray.getFloat(R.styleable.RippleBadge_rb_scale_to, 2f)
        typedArray.recycle()

        getPaint().isAntiAlias = true
        getPaint().style = Paint.Style.FILL_AND_STROKE
        getPaint().color = color

        // Posted so the badge has been laid out; before layout its width is 0, which would give
        // circles of radius 0.
        post {
            startRippleAnimation(this@RippleBadge, context)
        }
    }

    private fun startRippleAnimation(badge: RippleBadge, context: Context) {
        // A 200 px wide badge gives radius 50 and 100 px circles, half the badge; a scale of 2
        // grows the ripple to the full width.
        val radius = (badge.width / 4).toFloat()
        val parameters: LayoutParams = createLayoutParams(badge.width / 4)
        val solidCircle = SolidCircle(context, radius, badge.getPaint())
        val sampleCircle = SolidCircle(context, radius, badge.getPaint())

        // Added first, so the growing circle is drawn beneath the solid one.
        badge.addView(sampleCircle, parameters)
        badge.addView(solidCircle, parameters)

        // Scaling happens around each view's pivot, which defaults to its centre, so the ripple
        // stays centred.
        val objectAnimatorList = listOf(
            ObjectAnimator.ofFloat(sampleCircle, "ScaleX", scaleFrom, scaleTo),
            ObjectAnimator.ofFloat(sampleCircle, "ScaleY", scaleFrom, scaleTo),
            ObjectAnimator.ofFloat(sampleCircle, "Alpha", 1f, 0f)
        )

        objectAnimatorList.map {
            it.repeatCount = ValueAnimator.INFINITE
            // RESTART makes each cycle jump back to scaleFrom at full alpha instead of shrinking
            // back.
            it.repeatMode = ValueAnimator.RESTART
            it.duration = duration.toLong()
        }

        // The set's interpolator is applied to every child animator.
        animatorSet?.interpolator = AccelerateDecelerateInterpolator()
        animatorSet?.playTogether(objectAnimatorList)
        animatorSet?.start()
    }

    private fun createPaint(): Paint = Paint()

    private fun createLayoutParams(size: Int): LayoutParams {
        val sizeFloat = size.toFloat()
        val intValue = sizeFloat.toInt()
        // A square of twice the given size, so a circle of that radius fills it exactly;
        // Gravity.CENTER centres it in the badge.
        val params = LayoutParams(intValue * 2, intValue * 2)
        params.gravity = Gravity.CENTER
        return params
    }

    private class SolidCircle(context: Context, private val radius: Float, paint: Paint) : View(context) {
        /**
         * The badge's lazy field keeps the paint strongly reachable while the badge exists.
         */
        private val paintRef = WeakReference(paint)

        override fun onDraw(canvas: Canvas) {
            // If the paint reference has been cleared, nothing is drawn.
            val paint: Paint = paintRef.get() ?: return
            // Centre at (radius, radius) so the circle touches all four edges of its 2r square
            // view.
            canvas.drawCircle(radius, radius, radius, paint)
        }
    }
}
