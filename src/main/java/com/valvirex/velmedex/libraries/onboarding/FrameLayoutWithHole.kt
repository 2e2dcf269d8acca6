/*
 * Covers the screen with a drawn overlay and passes touches inside a target view through to the
 * views below. Drawing goes through an offscreen bitmap the size of the decor view's visible area.
 * Each onDraw clears it and fills it with the overlay's background color. A BorderModifier
 * strategy, picked by the overlay's style, then draws on it at the target's screen position, and
 * the bitmap is copied to the view. Attaching rebuilds a dropped bitmap and plays the overlay's
 * enter animation. Detaching releases the bitmap, the hole's touch listener and the registered
 * animator sets, and dismiss removes the layer, after the exit animation when there is one.
 */
package com.valvirex.velmedex.libraries.onboarding

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.geometry.locationOnScreen

@SuppressLint("ViewConstructor")
open class FrameLayoutWithHole @JvmOverloads constructor(
    private val decorView: View,
    private var viewHole: View,
    private val motionType: Arrangement.MotionType? = null,
    private val overlay: Overlay? = null
) : FrameLayout(decorView.context) {

    /**
     * Filled through addAnimatorSet and ended on detach.
     */
    private val animatorSets: MutableList<AnimatorSet> by lazy { createList() }

    /**
     * Holds the hole's size from when it was built, so it is rebuilt whenever the hole view
     * changes.
     */
    private lateinit var strategyDispatcher: BorderModifier
    private var bitmap: Bitmap? = null
    private var textPaint: TextPaint? = null
    private var canvas: Canvas? = null
    private var overlayPaint: Paint? = null
    private var clearPaint: Paint? = null
    /**
     * Makes repeated dismiss calls start the exit animation only once.
     */
    private var exitStarted = false
    private lateinit var eraser: Paint
    private val density: Float
    private var holeRadius: Int = 0

    private val position: Point
        get() = viewHole.locationOnScreen()

    init {
        density = decorView.resources.displayMetrics.density
        // density must be set first because initialize passes it to BorderModifier.
        initialize()
        setupTouchListener()
        holeRadius = if (viewHole.height > viewHole.width) viewHole.height / 2 else viewHole.width / 2
        // A 120×80 px hole at density 2 gets 60 + 40 = 100 px.
        holeRadius += (20 * density).toInt()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // A null motion type or any other value leaves the hole view as it is.
        when (motionType) {
            Arrangement.MotionType.CLICK_ONLY -> {
                // Stops a scrolling parent from taking over the gesture; returning false leaves
                // the touch to the view's normal handling.
                viewHole.setOnTouchListener { view, motionEvent ->
                    viewHole.parent.requestDisallowInterceptTouchEvent(true)
                    false
                }
            }

            Arrangement.MotionType.SWIPE_ONLY -> viewHole.isClickable = false
            else -> {
            }
        }
    }

    private fun initialize() {
        // A ViewGroup skips onDraw by default; this turns drawing on.
        setWillNotDraw(false)
        textPaint = TextPaint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            textAlign = Paint.Align.LEFT
        }
        val dimen = Rect()
        decorView.getGlobalVisibleRect(dimen)
        // Sized to the visible rect's right and bottom edges, so it spans from the screen origin
        // and matches the raw screen positions drawn into it.
        bitmap = Bitmap.createBitmap(dimen.right, dimen.bottom, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap!!)
        overlayPaint = Paint().apply {
            color = 0xCC000000.toInt()
        }
        clearPaint = Paint().apply {
            color = ContextCompat.getColor(context, android.R.color.transparent)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        // CLEAR mode makes whatever is drawn with this paint transparent in the bitmap.
        eraser = Paint().apply {
            color = -0x1
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            flags = Paint.ANTI_ALIAS_FLAG
        }

        strategyDispatcher = BorderModifier(
            density,
            viewHole.width,
            viewHole.height,
            eraser
        )
    }

    private fun createList(): MutableList<AnimatorSet> = ArrayList()

    private fun isTouchInsideHole(ev: MotionEvent): Boolean {
        val positions = IntArray(2)
        viewHole.getLocationOnScreen(positions)
        // Compares raw screen coordinates on both sides, so where the overlay sits does not
        // matter; edges count as inside.
        val insideY = ev.rawY >= positions[1] && ev.rawY <= positions[1] + viewHole.height
        val insideX = ev.rawX >= positions[0] && ev.rawX <= positions[0] + viewHole.width
        return insideY && insideX
    }

    private fun startExitAnimation() {
        if (exitStarted) return
        exitStarted = true

        overlay?.exitAnimation()?.apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    val mParent = parent as ViewGroup
                    // Removed only when the animation ends, so the layer stays visible while it
                    // plays.
                    mParent.removeView(this@FrameLayoutWithHole)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            // Inside apply, this is the Animation, and it is started on the layout itself.
            startAnimation(this)
        }
    }

    fun addAnimatorSet(animatorSet: AnimatorSet) {
        animatorSets.add(animatorSet)
    }

    fun dismiss() {
        // Does nothing when the layer is already detached.
        if (parent == null) return
        overlay?.exitAnimation()?.let {
            startExitAnimation()
        } ?: run {
            val mParent = parent as ViewGroup
            mParent.removeView(this@FrameLayoutWithHole)
        }
    }

    // Touches inside the hole go to the views below, unless the overlay blocks them.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isTouchInsideHole(ev)) {
            overlay?.apply {
                if (disableClickThroughHole()) {
                    // Consuming the event here keeps it from reaching anything, including the
                    // views below.
                    return true
                }
            }
        }
        return if (isTouchInsideHole(ev)) {
            // Returning false leaves the touch unhandled by this layer, so it reaches the views
            // beneath; touches outside the hole go to this layer's children.
            false
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow drops the bitmap, so reattaching rebuilds it at the current visible
        // size and rebinds the canvas.
        if (bitmap == null) {
            val dimen = Rect()
            decorView.getGlobalVisibleRect(dimen)
            bitmap = Bitmap.createBitmap(dimen.right, dimen.bottom, Bitmap.Config.ARGB_8888)
            canvas?.setBitmap(bitmap)
        }
        // Re-registers the listener that onDetachedFromWindow removed.
        setupTouchListener()
        overlay?.enterAnimation()?.let {
            startAnimation(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        canvas?.setBitmap(null)
        bitmap = null
        // Only CLICK_ONLY installs a listener, so only then is there one to remove.
        if (motionType == Arrangement.MotionType.CLICK_ONLY) viewHole.setOnTouchListener(null)
        if (animatorSets.isNotEmpty()) {
            val size = animatorSets.size
            for (i in 0 until size) {
                // end() jumps each set to its final values rather than leaving it midway.
                animatorSets[i].end()
                animatorSets[i].removeAllListeners()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Cleared every frame so earlier frames do not pile up in the bitmap.
        bitmap!!.eraseColor(Color.TRANSPARENT)

        overlay?.let {
            this.canvas?.let { canvas ->
                canvas.drawColor(it.backgroundColor())

                strategyDispatcher.strategyFor(it.style()).draw(canvas, it, position)
            }
        }

        // With no overlay, only the cleared, transparent bitmap is drawn.
        canvas.drawBitmap(bitmap!!, 0f, 0f, null)
    }

    fun setViewHole(viewHole: View) {
        // Removes the listener from the old hole before swapping it out.
        if (motionType == Arrangement.MotionType.CLICK_ONLY) this.viewHole.setOnTouchListener(null)
        this.viewHole = viewHole
        // Rebuilt so the strategy uses the new hole's width and height.
        strategyDispatcher = BorderModifier(density, viewHole.width, viewHole.height, eraser)
        setupTouchListener()
    }
}
