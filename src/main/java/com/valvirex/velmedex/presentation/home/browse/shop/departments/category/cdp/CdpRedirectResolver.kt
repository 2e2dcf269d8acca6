/*
 * Maps an optional redirect model to a RedirectTarget for the category page. A business catalog
 * item id wins when isByBusinessId is true. Otherwise a non-empty url is moved from http to https
 * and classified as no redirect, a category redirect or a web redirect, in that order.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp

import android.net.Uri
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.browse.search.model.RedirectModel

object CdpRedirectResolver {

    fun resolveRedirect(
        appContainer: VelmedexConfig,
        redirectModel: RedirectModel?
    ): RedirectTarget {
        // Returned unchanged when the model or its url is null or empty.
        var redirectTarget: RedirectTarget = RedirectTarget.WebRedirect("")

        redirectModel?.let { model ->
            if (model.isByBusinessId == true && !model.businessCatalogItemId.isNullOrEmpty()) {
                return RedirectTarget.PDPRedirect(model.businessCatalogItemId!!)
            }

            model.url?.let { url ->
                if (url.isNotEmpty()) {
                    val normalizedUrl = if (url.contains("http://")) {
                        url.replace("http://", "https://")
                    } else {
                        url
                    }

                    redirectTarget = when {
                        // Checked before the category.do test, so a matching info.do URL never
                        // becomes a web redirect.
                        isCategoryInfoUrl(appContainer, normalizedUrl) -> RedirectTarget.NoRedirect
                        normalizedUrl.contains("category.do") || normalizedUrl.contains("division.do") ->
                            RedirectTarget.CDPRedirect(normalizedUrl)

                        else -> RedirectTarget.WebRedirect(normalizedUrl)
                    }
                }
            }
        }

        return redirectTarget
    }

    private fun isCategoryInfoUrl(appContainer: VelmedexConfig, url: String): Boolean {
        val uri = Uri.parse(url)
        // Needs info.do in the path and a cid parameter, and the cid must then equal the fixed
        // value for the current brand.
        if (uri.path?.contains("info.do") == true && uri.queryParameterNames.contains("cid")) {
            return when (BrandConfig.getDefault().getBrand()) {
                Brand.OldNavy -> uri.getQueryParameter("cid") == "35433"
                Brand.GAP -> uri.getQueryParameter("cid") == "2116"
                Brand.Athleta -> uri.getQueryParameter("cid") == "52564"
                Brand.BananaRepublic -> uri.getQueryParameter("cid") == "61830"
            }
        }
        return false
    }
}
