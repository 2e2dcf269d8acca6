/*
 * Plays a remote video page in a WebView inside a feed row and shows a loading overlay until the
 * page finishes. The LoadingIndicator methods pass straight to one LottieLoader, which bind
 * attaches to the layout's overlay container. bind shows the loader, loads the placeholder image
 * with Glide and configures the WebView before loading the URL. When the page finishes, the loader
 * is hidden. If the main page fails, the WebView is hidden and the placeholder image is shown
 * instead.
 */
package app.carousel

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvirex.velmedex.databinding.ItemFeaturedWebViewBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader

class RemoteVideoViewHolder(private val binding: ItemFeaturedWebViewBinding) : RecyclerView.ViewHolder(binding.root),
    LoadingIndicator {
    private val videoController = LottieLoader()

    override fun release() {
        videoController.release()
    }

    override fun show() {
        videoController.show()
    }

    override fun hide() {
        videoController.hide()
    }

    fun attachToContainer(viewGroup: ViewGroup) {
        videoController.attachContainer(viewGroup)
    }

    fun bind(remoteVideoItem: FeaturedItem.RemoteVideoItem) {
        val videoUrl = remoteVideoItem.videoUrl
        val image = remoteVideoItem.image
        // The loader is attached and shown before the load starts, so the onPageFinished callback
        // can hide it.
        attachToContainer(binding.loadingOverlay.root)
        show()
        binding.webView.visibility = View.VISIBLE

        Glide.with(binding.videoContainer.context)
            .load(image)
            .into(binding.imagePlaceholder)

        configureWebView()
        // A null videoUrl loads an empty string instead.
        binding.webView.loadUrl(videoUrl ?: "")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        with(binding.webView) {
            initializeSettings()
            webChromeClient = DefaultPosterChromeClient()
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Every navigation is loaded in this same WebView, and returning true marks it
                    // as handled here.
                    view.loadUrl(url)
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // requestLayout makes the row measure itself again now that the page has
                    // loaded.
                    binding.root.requestLayout()
                    hide()
                }

                // This overload is reported for failed sub-resource requests too, so only a
                // main-frame failure hides the player.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    if (request?.isForMainFrame != true) return
                    // Inside with(binding.webView), visibility here is the WebView's own
                    // visibility.
                    visibility = View.GONE
                    binding.imagePlaceholder.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun WebView.initializeSettings() {
        settings.apply {
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            loadWithOverviewMode = true
            // Lets the video start without a user tap. File and content access is turned off
            // below.
            mediaPlaybackRequiresUserGesture = false
            allowFileAccess = false
            allowContentAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
    }
}
