package app.core.util

import android.view.View
import android.widget.ImageView
import app.extensions.loadTransformedWithShimmer
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Runs [onClickAction] on a click; clicks in the following second are ignored.
 */
fun View.setThrottledClickListener(onClickAction: () -> Unit) = setDebounceClickListener(onClickAction = onClickAction)

/**
 * Loads [url] center-cropped into [imageView], rounded by the dimension [cornerRadius] when given,
 * hiding [shimmer] once done.
 */
fun loadImageWithShimmer(imageView: ImageView, url: String, shimmer: ShimmerFrameLayout, cornerRadius: Int?) =
    imageView.loadTransformedWithShimmer(url, shimmer, cornerRadius = cornerRadius)
