/*
 * Draws onto whatever canvas DrawParams currently holds, translating each DrawScope call into one
 * canvas call with a prepared paint. Callers set the canvas, size, density and layout direction
 * through drawContext; the draw methods and the density, fontScale and layoutDirection getters
 * read them back from the same DrawParams. Every draw reuses one of two lazily created paints, one
 * fill and one stroke. Because of that, each paint-preparing helper rewrites every property a draw
 * depends on, since the previous draw may have left a different shader, color, filter or stroke
 * setting. A property is written only when it differs from its current value.
 */
package app.graphics.drawscope

import app.geometry.CornerRadius
import app.geometry.Offset
import app.geometry.Size
import app.graphics.BlendMode
import app.graphics.Canvas
import app.graphics.Color
import app.graphics.ColorFilter
import app.graphics.FilterQuality
import app.graphics.FlexChild
import app.graphics.ImageBitmap
import app.graphics.Paint
import app.graphics.PaintFactory
import app.graphics.PaintingStyle
import app.graphics.Path
import app.graphics.PathEffect
import app.graphics.StrokeCap
import app.graphics.StrokeJoin
import app.graphics.layer.LayerHolder
import app.unit.Density
import app.unit.LayoutDirection

/**
 * [DrawScope] that sends every draw operation to the canvas held in [drawParams],
 * reusing one lazily created fill paint and one stroke paint.
 */
public class DrawScopeCanvas : DrawScope {

    @PublishedApi
    internal val drawParams: DrawParams = DrawParams()

    /**
     * Each getter and setter here forwards to drawParams, except the layer. A setDensity call is
     * therefore visible straight away through density and fontScale below.
     */
    public override val drawContext: DrawContext = object : DrawContext {
        // Kept only inside this context object, never in drawParams, so no draw method here reads
        // it.
        private var layer: LayerHolder? = null
        override val handle: DelegateHandle = DelegateFactory.create(this)

        override fun getSize(): Size = drawParams.size

        override fun setSize(value: Size) {
            drawParams.size = value
        }

        override fun setLayoutDirection(value: LayoutDirection) {
            drawParams.layoutDirection = value
        }

        override fun setDensity(value: Density) {
            drawParams.density = value
        }

        override fun setLayer(value: LayerHolder?) {
            layer = value
        }

        override fun setCanvas(value: Canvas) {
            drawParams.canvas = value
        }

        override fun getCanvas(): Canvas = drawParams.canvas

        override fun getDensity(): Density = drawParams.density

        override fun getLayoutDirection(): LayoutDirection = drawParams.layoutDirection

        override fun getLayer(): LayerHolder? = layer
    }

    override val density: Float
        get() = drawParams.density.density

    override val fontScale: Float
        get() = drawParams.density.fontScale

    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    /**
     * Scales the color's own alpha instead of replacing it. For example, a color with alpha 0.8
     * drawn at alpha 0.5 becomes 0.4. An alpha of exactly 1 returns the same color without copying
     * it.
     */
    private fun Color.applyAlpha(alpha: Float): Color {
        return if (alpha != 1.0f) {
            this.copy(alpha = this.alpha * alpha)
        } else {
            this
        }
    }

    /**
     * Both paints stay null until first requested and then live as long as this scope. Their state
     * carries over from one draw to the next.
     */
    private var fillPaint: Paint? = null
    private var strokePaint: Paint? = null

    /**
     * The Fill style is set only when the paint is created. No later code changes this paint's
     * style, so it stays a fill paint.
     */
    private fun getFillPaint(): Paint {
        val fillPaint = fillPaint
        if (fillPaint == null) {
            return PaintFactory.create().apply {
                style = PaintingStyle.Fill
            }.also { this.fillPaint = it }
        }
        return fillPaint
    }

    private fun getStrokePaint(): Paint {
        val strokePaint = strokePaint
        if (strokePaint == null) {
            return PaintFactory.create().apply {
                style = PaintingStyle.Stroke
            }.also { this.strokePaint = it }
        }
        return strokePaint
    }

    /**
     * Picks the fill or stroke paint by drawStyle. For a Stroke, it copies width, cap, miter
     * limit, join and path effect onto the shared stroke paint. The fill path sets no stroke
     * properties, because the fill paint is separate and never receives them.
     */
    private fun configurePaint(
        drawStyle: DrawStyle
    ): Paint {
        val paint = when (drawStyle) {
            Fill -> getFillPaint()
            is Stroke -> {
                getStrokePaint().apply {
                    if (this.strokeWidth != drawStyle.width) {
                        this.strokeWidth = drawStyle.width
                    }
                    if (this.strokeCap != drawStyle.cap) {
                        this.strokeCap = drawStyle.cap
                    }
                    if (this.strokeMiterLimit != drawStyle.miter) {
                        this.strokeMiterLimit = drawStyle.miter
                    }
                    if (this.strokeJoin != drawStyle.join) {
                        this.strokeJoin = drawStyle.join
                    }
                    if (this.pathEffect != drawStyle.pathEffect) {
                        this.pathEffect = drawStyle.pathEffect
                    }
                }
            }
        }
        return paint
    }

    /**
     * Prepares a paint for a solid color, using the fill or stroke paint as configurePaint
     * chooses.
     */
    private fun obtainFillPaint(
        color: Color,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ): Paint {
        val paint = configurePaint(style)
        val targetColor = color.applyAlpha(alpha)
        if (paint.color != targetColor) {
            paint.color = targetColor
        }
        // The shader is cleared because an earlier brush draw on the same paint may have left one.
        // A leftover shader would override the solid color.
        if (paint.shader != null) {
            paint.shader = null
        }
        if (paint.colorFilter != colorFilter) {
            paint.colorFilter = colorFilter
        }
        if (paint.blendMode != blendMode) {
            paint.blendMode = blendMode
        }

        if (paint.filterQuality != filterQuality) {
            paint.filterQuality = filterQuality
        }
        return paint
    }

    /**
     * Prepares a paint for a brush, or for an image when brush is null. Color filter, blend mode
     * and filter quality are applied the same way in both cases.
     */
    private fun obtainBrushPaint(
        brush: FlexChild?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ): Paint {
        val paint = configurePaint(style)
        // The brush writes its own settings into the paint, given the scope's size and the
        // requested alpha. Any color or shader left from an earlier draw is therefore the brush's
        // to replace.
        if (brush != null) {
            brush.applyTo(
                this.size, paint, alpha
            )
        } else {
            // remove the shader from the paint
            if (paint.shader != null) {
                paint.shader = null
            }
            // With no brush, the paint is reset to opaque black, and only the requested alpha is
            // applied on top. This gives image draws a known base color every time.
            if (paint.color != Color.Black) {
                paint.color = Color.Black
            }
            if (paint.alpha != alpha) {
                paint.alpha = alpha
            }
        }

        if (paint.colorFilter != colorFilter) {
            paint.colorFilter = colorFilter
        }
        if (paint.blendMode != blendMode) {
            paint.blendMode = blendMode
        }
        if (paint.filterQuality != filterQuality) {
            paint.filterQuality = filterQuality
        }
        return paint
    }

    /**
     * Always uses the stroke paint directly, bypassing configurePaint. The stroke settings come
     * from the arguments rather than from a Stroke style.
     */
    private fun obtainStrokePaint(
        color: Color,
        strokeWidth: Float,
        miter: Float,
        cap: StrokeCap,
        join: StrokeJoin,
        pathEffect: PathEffect?,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ): Paint {
        // Every stroke property is compared and written below. The paint may still hold the width,
        // cap or path effect of an earlier Stroke-style draw.
        val paint = getStrokePaint()
        val targetColor = color.applyAlpha(alpha)
        if (paint.color != targetColor) {
            paint.color = targetColor
        }
        if (paint.shader != null) {
            paint.shader = null
        }
        if (paint.colorFilter != colorFilter) {
            paint.colorFilter = colorFilter
        }
        if (paint.blendMode != blendMode) {
            paint.blendMode = blendMode
        }
        if (paint.strokeWidth != strokeWidth) {
            paint.strokeWidth = strokeWidth
        }

        if (paint.strokeMiterLimit != miter) {
            paint.strokeMiterLimit = miter
        }

        if (paint.strokeCap != cap) {
            paint.strokeCap = cap
        }

        if (paint.strokeJoin != join) {
            paint.strokeJoin = join
        }

        if (paint.pathEffect != pathEffect) {
            paint.pathEffect = pathEffect
        }

        if (paint.filterQuality != filterQuality) {
            paint.filterQuality = filterQuality
        }

        return paint
    }

    /**
     * The rectangle goes from topLeft to topLeft plus size. For example, topLeft (10, 20) with
     * size 30×40 gives left 10, top 20, right 40, bottom 60. The corner radius is passed as
     * separate x and y radii.
     */
    override fun drawRoundRect(
        brush: FlexChild,
        topLeft: Offset,
        size: Size,
        cornerRadius: CornerRadius,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRoundRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            cornerRadius.x,
            cornerRadius.y,
            obtainBrushPaint(
                brush,
                style,
                alpha,
                colorFilter,
                blendMode,
                DrawScope.DefaultFilterQuality
            )
        )
    }

    override fun drawRect(
        color: Color,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            obtainFillPaint(
                color,
                style,
                alpha,
                colorFilter,
                blendMode,
                DrawScope.DefaultFilterQuality
            )
        )
    }

    override fun drawLine(
        color: Color,
        start: Offset,
        end: Offset,
        strokeWidth: Float,
        cap: StrokeCap,
        pathEffect: PathEffect?,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        // Lines always use a miter limit of 4 and a Miter join, whatever the stroke paint held
        // before.
        drawParams.canvas.drawLine(
            start,
            end,
            obtainStrokePaint(
                color,
                strokeWidth,
                4f,
                cap,
                StrokeJoin.Miter,
                pathEffect,
                alpha,
                colorFilter,
                blendMode,
                DrawScope.DefaultFilterQuality
            )
        )
    }

    override fun drawRectBrush(
        brush: FlexChild,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            obtainBrushPaint(
                brush,
                style,
                alpha,
                colorFilter,
                blendMode,
                DrawScope.DefaultFilterQuality
            )
        )
    }

    override fun drawPath(
        path: Path,
        color: Color,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawPath(
            path,
            obtainFillPaint(
                color,
                style,
                alpha,
                colorFilter,
                blendMode,
                DrawScope.DefaultFilterQuality
            )
        )
    }

    /**
     * The source and destination offset and size values are passed to the canvas exactly as given.
     * The paint comes from obtainBrushPaint with no brush, so the image draw uses the
     * black-and-alpha base set there.
     */
    override fun drawImage(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ) {
        drawParams.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            obtainBrushPaint(
                null,
                style,
                alpha,
                colorFilter,
                blendMode,
                filterQuality
            )
        )
    }

    /**
     * The arc's bounds are derived from topLeft and size just as in drawRect. startAngle,
     * sweepAngle and useCenter are passed through unchanged.
     */
    override fun drawArc(
        color: Color,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawArc(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            startAngle,
            sweepAngle,
            useCenter,
            obtainFillPaint(
                color,
                style,
                alpha,
                colorFilter,
                blendMode,
                DrawScope.DefaultFilterQuality
            )
        )
    }

    override fun drawPathBrush(
        path: Path,
        brush: FlexChild,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawPath(
            path,
            obtainBrushPaint(
                brush,
                style,
                alpha,
                colorFilter,
                blendMode,
                DrawScope.DefaultFilterQuality
            )
        )
    }

    /**
     * The circle uses center and radius directly, with no bounds computed, and takes a solid-color
     * paint from obtainFillPaint.
     */
    override fun drawCircle(
        color: Color,
        radius: Float,
        center: Offset,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawCircle(
            center,
            radius,
            obtainFillPaint(
                color,
                style,
                alpha,
                colorFilter,
                blendMode,
                DrawScope.DefaultFilterQuality
            )
        )
    }

    override fun drawRoundRectColor(
        color: Color,
        topLeft: Offset,
        size: Size,
        cornerRadius: CornerRadius,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRoundRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            cornerRadius.x,
            cornerRadius.y,
            obtainFillPaint(
                color,
                style,
                alpha,
                colorFilter,
                blendMode,
                DrawScope.DefaultFilterQuality
            )
        )
    }

    /**
     * Container object that holds parameterizations for preferred state to run draw operations with
     */
    @PublishedApi
    internal data class DrawParams(
        var density: Density = DensityFactory.create(),
        var layoutDirection: LayoutDirection = LayoutDirection.Ltr,
        var canvas: Canvas = EmptyCanvas(),
        var size: Size = Size.Zero
    )
}
