/*
 * Plays an animated GIF from a raw resource using android.graphics.Movie. setGifImageResource
 * decodes the stream and stores the movie's size. onMeasure reports that size, and onDraw picks
 * the frame from elapsed time and requests the next draw, which keeps it looping.
 */
package com.valvirex.velmedex.presentation.utils.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Movie
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

import java.io.InputStream

class GifImageView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	private lateinit var context: Context
	private var inputStream: InputStream? = null
	private var movie: Movie? = null
	private var movieWidth: Int = 0
	private var movieHeight: Int = 0
	private var startTime: Long = 0

	init {
		this.context = context
		// During inflation, if the XML attribute at index 1 is named background, its value has the
		// first character dropped and the rest is parsed as a resource id.
		if ("background" == attrs.getAttributeName(1)) {
			val id = attrs.getAttributeValue(1).substring(1).toInt()
			setGifImageResource(id)
		}
	}

	private fun decodeMovie() {
		isFocusable = true

		movie = Movie.decodeStream(inputStream)
		movieWidth = movie!!.width()
		movieHeight = movie!!.height()

		requestLayout()
	}

	override fun onDraw(canvas: Canvas) {
		val now = SystemClock.uptimeMillis()

		// A startTime of zero marks the first draw, and the animation clock starts there.
		if (startTime == 0L) {
			startTime = now
		}

		movie?.let {
			// A zero duration becomes 100 ms so the modulo never divides by zero. For example, a
			// 1000 ms GIF with 2350 ms elapsed shows the frame at 350.
			val duration = it.duration().let { value -> if (value == 0) 100 else value }
			val relTime = ((now - startTime) % duration).toInt()
			it.setTime(relTime)
			it.draw(canvas, 0F, 0F)
			// Invalidating from onDraw schedules the next frame, so redrawing continues as long as
			// a movie is set.
			this.invalidate()
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// The parent's measure specs are ignored; the view measures 0×0 until a GIF is decoded.
		setMeasuredDimension(movieWidth, movieHeight)
	}

	fun setGifImageResource(id: Int) {
		this.inputStream = context.resources.openRawResource(id)
		// finally closes the stream even if decoding throws.
		try {
			decodeMovie()
		} finally {
			inputStream?.close()
		}
	}
}
