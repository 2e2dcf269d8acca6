/*
 * Wraps Glide requests into ImageView extension functions that load a URL with a placeholder, an
 * error drawable, optional cropping or rounded corners, and listener callbacks, most of them with
 * a cross-fade. Wherever cornerRadius is passed, it is a dimension resource id turned into pixels
 * with getDimensionPixelSize, not a pixel count. The shimmer variants call hideShimmer from both
 * listener outcomes, so the loading effect stops whether the image arrives or fails. Every
 * listener returns false, which leaves Glide to put the loaded or error drawable into the view
 * itself, so callbacks only add side effects. Each function starts its request and returns without
 * waiting for it.
 */
package app.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.ShimmerFrameLayout
import com.valvirex.mobile.gap.R
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Crops the image to fill the view and uses a fixed translucent placeholder. It is the only
 * shimmer variant with a failure callback, onError, which runs after the shimmer hide has been
 * scheduled.
 */
fun ImageView.loadCroppedWithShimmer(
    url: String,
    shimmer: ShimmerFrameLayout,
    cornerRadius: Int? = null,
    onResourceReady: () -> Unit = {},
    onError: () -> Unit = {}
) {
    val builder = Glide
        .with(context)
        .load(url)
        .placeholder(R.color.white_alpha_60_percent)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(0)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                // hideShimmer only schedules the hide, so onError runs before the shimmer is
                // actually gone.
                hideShimmer(shimmer)
                onError()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = run {
                // The same applies here: onResourceReady runs while the shimmer is still visible
                // for at least 50 ms.
                hideShimmer(shimmer)
                onResourceReady.invoke()
                false
            }
        }).centerCrop()

    (if (cornerRadius != null) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // bitmap and stay inside the view's bounds.
        builder.transform(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelSize(cornerRadius)))
    } else {
        builder
    }).into(this)
}

/**
 * Applies rounded corners through bitmapTransform with no cropping, and binds the request to the
 * view itself rather than to its context.
 */
fun ImageView.loadRoundedWithShimmer(
    url: String,
    shimmer: ShimmerFrameLayout,
    placeHolder: Int = 0,
    errorImage: Int = 0,
    cornerRadius: Int? = null,
    onResourceReady: () -> Unit = {}
) {
    val builder = Glide
        .with(this)
        .load(url)
        .placeholder(placeHolder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(errorImage)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                hideShimmer(shimmer)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                isFirstResource: Boolean) = run {
                hideShimmer(shimmer)
                onResourceReady.invoke()
                false
            }
        })

    (if (cornerRadius != null) {
        builder.apply(RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(cornerRadius))))
    } else {
        builder
    }).into(this)
}

// Hides the shimmer on the main thread after a short delay
fun hideShimmer(shimmerLayout: ShimmerFrameLayout) {
    // Each call builds its own scope and does not store it, so a pending hide cannot be cancelled
    // from outside. Even when the caller is already on the main thread, the hide waits at least 50
    // ms.
    CoroutineScope(Dispatchers.Main).launch {
        delay(50)
        shimmerLayout.visibility = View.GONE
        shimmerLayout.stopShimmer()
    }
}

/**
 * Chooses a GIF or a still-image request from the URL path. GIFs are fitted inside the view, and
 * other images are cropped to fill it. The match is case-sensitive, so ".GIF" takes the
 * still-image path.
 */
fun ImageView.loadGifOrImageWithShimmer(
    url: String,
    shimmer: ShimmerFrameLayout,
    placeHolder: Int = R.color.white_alpha_60_percent,
    errorImage: Int = 0,
    onResourceReady: () -> Unit = {}
) {
    // Matches a url whose path ends in ".gif", so "a.gif?x=1" takes the GIF path and "img.gifv"
    // does not.
    if(Uri.parse(url).path?.endsWith(".gif") == true) {
        // The view's context ties the request to the screen holding this view, so it is cleared
        // when that screen is destroyed.
        Glide
            .with(context)
            .asGif()
            .load(url) // Carga la URL del GIF
            .placeholder(placeHolder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(errorImage)
            .fitCenter()
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    hideShimmer(shimmer)
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    hideShimmer(shimmer)
                    onResourceReady.invoke()
                    return false
                }
            })
            .into(this)
    } else {
        // This branch uses the application context, so the request is not tied to the lifecycle of
        // the screen holding the view. A URL with no parsable path also lands here.
        Glide
            .with(context.applicationContext)
            .load(url)
            .placeholder(placeHolder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(errorImage)
            .centerCrop()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    hideShimmer(shimmer)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ) = run {
                    hideShimmer(shimmer)
                    onResourceReady.invoke()
                    false
                }
            })
            .into(this)
    }
}

/**
 * Requests fitCenter so the whole image is visible without cropping; a non-null cornerRadius adds
 * rounded corners through bitmapTransform.
 */
fun ImageView.loadFitCenter(
    url: String,
    placeHolder: Int = 0,
    errorImage: Int = 0,
    cornerRadius: Int? = null
) {
    val builder = Glide
        .with(context)
        .load(url)
        .placeholder(placeHolder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(errorImage)
        .fitCenter()

    (if (cornerRadius != null) {
        builder.apply(RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(cornerRadius))))
    } else {
        builder
    }).into(this)
}

fun ImageView.loadWithError(
    url: String,
    placeHolder: Int = 0,
    errorImage: Int = 0,
    cornerRadius: Int? = null
) {
    // Integer.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so the bitmap is not downsampled to
    // the view's size and large images use memory to match.
    val builder = Glide
        .with(context)
        .load(url)
        .placeholder(placeHolder)
        // Keep the image at its original size
        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(errorImage)

    (if (cornerRadius != null) {
        builder.apply(RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(cornerRadius))))
    } else {
        builder
    }).into(this)
}

/**
 * Builds the same request as loadTransformedWithShimmer, but reports both outcomes through
 * callbacks instead of hiding a shimmer. The callbacks run directly inside the listener.
 */
fun ImageView.loadTransformedWithCallbacks(
    url: String,
    placeHolder: Int = 0,
    errorImage: Int = 0,
    cornerRadius: Int? = null,
    onResourceReady: () -> Unit = {},
    onLoadFailed: () -> Unit = {}
) {
    // CenterCrop() is always first; rounded corners are appended only when cornerRadius is non-null.
    val transformations = ArrayList<BitmapTransformation>().apply {
        // For cornerRadius null the array is [CenterCrop]; for a dimension resolving to 16 px it
        // is [CenterCrop, RoundedCorners(16)].
        add(CenterCrop())
        cornerRadius?.let {
            add(RoundedCorners(context.resources.getDimensionPixelSize(cornerRadius)))
        }
    }.toTypedArray()

    Glide
        .with(context)
        .load(url)
        .placeholder(placeHolder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(errorImage)
        .transform(*transformations)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onLoadFailed.invoke()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                onResourceReady.invoke()
                return false
            }
        })
        .into(this)
}

/**
 * Same request as loadTransformedWithCallbacks, but it hides the shimmer on both outcomes and
 * offers no failure callback.
 */
fun ImageView.loadTransformedWithShimmer(
    url: String,
    shimmer: ShimmerFrameLayout,
    placeHolder: Int = 0,
    errorImage: Int = 0,
    cornerRadius: Int? = null,
    onResourceReady: () -> Unit = {}
) {
    val transformations = ArrayList<BitmapTransformation>().apply {
        add(CenterCrop())
        if (cornerRadius != null) {
            add(RoundedCorners(context.resources.getDimensionPixelSize(cornerRadius)))
        }
    }.toTypedArray()

    Glide
        .with(context)
        .load(url)
        .placeholder(placeHolder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(errorImage)
        .transform(*transformations)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                hideShimmer(shimmer)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                hideShimmer(shimmer)
                onResourceReady.invoke()
                return false
            }
        })
        .into(this)
}

/**
 * Like loadWithError without the original-size override, and bound to the view instead of its
 * context, so Glide sizes the bitmap to the view.
 */
fun ImageView.loadErrorRounded(
    url: String,
    placeHolder: Int = 0,
    errorImage: Int = 0,
    cornerRadius: Int? = null
) {
    val builder = Glide
        .with(this)
        .load(url)
        .placeholder(placeHolder)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(errorImage)

    (if (cornerRadius != null) {
        builder.apply(RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(cornerRadius))))
    } else {
        builder
    }).into(this)
}

/**
 * No cross-fade is set here. animation runs only when a resource is ready; on failure the error
 * drawable is shown and animation is never called.
 */
fun ImageView.loadWithAnimationCallback(
    url: String,
    placeHolder: Int = 0,
    errorImage: Int = 0,
    cornerRadius: Int? = null,
    animation: () -> Unit
) {
    val builder = Glide
        .with(this)
        .load(url)
        .placeholder(placeHolder)
        .error(errorImage)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                           isFirstResource: Boolean) = run {
                // This runs before the drawable reaches the view, because returning false lets
                // Glide set it on the target only after the listener returns.
                animation()
                false
            }
        })
    (if (cornerRadius != null) {
        builder.apply(RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(cornerRadius))))
    } else {
        builder
    }).into(this)
}

fun ImageView.loadAndFitView(
    url: String,
    placeHolder: Int = 0,
    errorImage: Int = 0,
    cornerRadius: Int? = null
) {
    // Loads as a bitmap so the custom target below receives the pixel dimensions it compares
    // against maxHeight.
    val builder = Glide
        .with(this)
        .asBitmap()
        .load(url)
        .placeholder(placeHolder)
        .centerInside()
        .error(errorImage)

    val roundedBuilder = if (cornerRadius != null) {
        builder.apply(RequestOptions.bitmapTransform(RoundedCorners(context.resources.getDimensionPixelSize(cornerRadius))))
    } else {
        builder
    }

    val maxHeight = resources.getDimensionPixelSize(R.dimen.model_fit_carousel_height_max)
    // scale is the dp-to-px density, so the check below treats the bitmap's pixel sizes as dp.
    val scale = resources.displayMetrics.density
    // Asks for a bitmap no larger than maxHeight on either side. The target is bound to the view,
    // but the bitmap is set by hand below.
    roundedBuilder.override(maxHeight, maxHeight).into(object : BitmapImageViewTarget(this) {
        // Example with density 2 and maxHeight 400 px: a 150x100 bitmap gives 300 <= 400, so the
        // view becomes 300x200. A 250x100 bitmap gives 500, so the layout is left unchanged and
        // only the bitmap is set.
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Resize the view to the bitmap only when it fits within the maximum size
            if ((max(resource.width, resource.height) * scale).toInt() <= maxHeight) {
                // A view with no layoutParams makes this throw a NullPointerException instead of
                // skipping the resize.
                val params = layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                params.width = (resource.width * scale).toInt()
                params.height = (resource.height * scale).toInt()
                // Reassigning the params is what requests a new layout pass with the new size.
                layoutParams = params
            }
            // The bitmap is set whether or not the view was resized, and no transition is applied.
            setImageBitmap(resource)
        }
    })
}

/**
 * Loads [url] as it is, hiding [shimmer] once the image or its error is in.
 */
fun ImageView.loadWithShimmer(url: String, shimmer: ShimmerFrameLayout) {
    // Sets no placeholder, error drawable, transition or transformation, so Glide's defaults apply
    // to each.
    Glide
        .with(context)
        .load(url)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                hideShimmer(shimmer)
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                hideShimmer(shimmer)
                return false
            }
        })
        .into(this)
}
