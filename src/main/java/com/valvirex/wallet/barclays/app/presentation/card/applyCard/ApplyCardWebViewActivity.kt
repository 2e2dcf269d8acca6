package com.valvirex.wallet.barclays.app.presentation.card.applyCard

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import addcard.AddBarclaysCardViewModel
import app.barclays.applycard.AddCardRepositoryImpl
import app.barclays.config.EnvironmentConfig
import app.barclays.remote.ApplyCardApi
import app.card.addcard.AddCardUseCase
import com.valvirex.mobile.gap.R
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment

/**
 * The issuer's card application form (ApplyCardServiceImpl starts it with the extras "url" and
 * "POST_DATA_FORM", the signed pre-apply session posted as the form's body). When the form returns
 * with the approved card's reference (its refId parameter), the card is linked to the shopper
 * (AddBarclaysCardViewModel) and the screen closes.
 */
class ApplyCardWebViewActivity : AppCompatActivity() {

    private val extras by lazy(ArgumentsProvider(this))

    val useCase: AddCardUseCase by lazy {
        val networkModule = LocatorProvider().provideNetworkModule()
        AddCardUseCase(AddCardRepositoryImpl(ApplyCardApi(networkModule.provideOffersApi(), EnvironmentConfig(BarclaysEnvironment.PRODUCTION))))
    }

    val viewModel: AddBarclaysCardViewModel by viewModels { ApplyCardViewModelFactory(this) }

    private lateinit var progressBar: View

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_card_web_view)
        progressBar = findViewById(R.id.applyCardProgressBar)
        viewModel.addCardLoadingState.observe(this, FunctionObserver { ShowLoaderReference(this).invoke(it == true) })
        viewModel.successLiveData.observe(this, FunctionObserver { finish() })

        val webView = findViewById<WebView>(R.id.applyCardWebView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onPageRequested(request.url)
        }
        if (savedInstanceState == null) {
            webView.postUrl(extras.getString("url").orEmpty(), extras.getByteArray("POST_DATA_FORM") ?: ByteArray(0))
        } else {
            webView.restoreState(savedInstanceState)
        }
    }

    /** The application's return page carries the approved card's refId: link it instead of loading it. */
    fun onPageRequested(uri: Uri): Boolean {
        if (uri.getQueryParameter("refId") == null) return false
        viewModel.addCardFromUri(uri)
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<WebView>(R.id.applyCardWebView).saveState(outState)
    }

    fun showLoader(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }
}
