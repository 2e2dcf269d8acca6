/*
 * A WebView that reaches the home screen's shared activity and view model through a
 * HomeSharedViewModelHolder built from its context. It also keeps a Lottie progress view and a
 * page-loaded flag handed in by the caller.
 */
package com.valvirex.velmedex.presentation.home.browse.peldeto

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.shared.HomeSharedViewModel
import home.shared.HomeSharedViewModelHolder

class PeldeToView(
    context: Context,
    attributeSet: AttributeSet,
) : WebView(context, attributeSet) {

    private val sharedState = HomeSharedViewModelHolder(context)
    /**
     * lateinit: reading it before setProgressView throws UninitializedPropertyAccessException.
     */
    private lateinit var progressView: LottieAnimationView
    private var pageLoaded = false
    /**
     * Lazy, so the config instance is fetched on first use rather than at construction.
     */
    private val appContainer: VelmedexConfig by lazy {  VelmedexConfig.getInstance(context)  }

    val activity: FragmentActivity get() = sharedState.activity

    /**
     * Reads and writes go straight to the holder, so this view keeps no copy of its own.
     */
    var viewModel: HomeSharedViewModel
        get() = sharedState.viewModel
        set(value) { sharedState.viewModel = value }

    fun setPageLoaded(value: Boolean) {
        pageLoaded = value
    }

    fun setProgressView(progressView: LottieAnimationView) {
        this.progressView = progressView
    }
}
