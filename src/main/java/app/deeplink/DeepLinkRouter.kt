/*
 * Routes incoming deep-link URIs. handleDeepLink accepts either the current brand's custom scheme
 * or an https link that matches a list of host/path fragments or cid values, and returns false for
 * anything else. Custom-scheme links go through dispatchUri, which maps host and path to a
 * DeepLinkTarget given to the caller's callback, with search links parsed by handleSearch. Allowed
 * https links are passed to the navigator as a URL string. Both kinds share one throttle
 * timestamp, and parse failures are recorded as breadcrumbs through the tracker.
 */
package app.deeplink

import android.net.Uri
import android.os.SystemClock
import app.analytics.errors.DeepLinkUrlFailureError
import app.analytics4.NewRelicTracker
import app.deeplink2.DeepLinkViewModel.DeepLinkTarget
import app.ui.BrandConfig
import java.net.URI
import java.net.URISyntaxException

class DeepLinkRouter(
  private val deepLinkAction: DeepLinkNavigator,
  private val newRelicClient: NewRelicTracker,
) : DeepLinkHandler {

  private var throttleIntervalMs = 2000 //ms
  /**
   * Starts at 0, so the very first call is throttled only if elapsedRealtime is still under 2000
   * ms since boot.
   */
  private var lastHandledTimeMs = 0L

  /**
   * Example: with the last link handled at 10000 ms and now 11500 ms, 1500 < 2000, so the link is
   * throttled; elapsedRealtime is unaffected by wall-clock changes.
   */
  private fun isThrottled(): Boolean {
    val currentTime = SystemClock.elapsedRealtime()
    return currentTime - lastHandledTimeMs < throttleIntervalMs
  }

  // Parts of https links that are handled as deep links
  private val httpsLinkPrefixes = listOf(
    "legal.html",
    "profile/info.do",
    "edfsLegal.html",
    "apply.syf.com",
    "https://www.retailgroup.example/en-us/consumer-privacy-policy",
    "brandone.retail.example/stores",
    "brandone.giftcards.example/store/recipient",
    "brandtwo.giftcards.example/store/recipient",
    "brandthree.giftcards.example/store",
    "brandthree.retail.example/stores",
    "brandthree.retail.example/my-account/sign-in",
    "secure-brandone.retail.example",
    "retail.example/Asset_Archive/AllBrands/promoAPI"
  )

  // cid values that mark an https link as a deep link
  private val cidCodes = listOf(
    "7864",
    "48755",
    "99996",
    "56526",
    "1032837",
    "1098875",
    "1099008",
    "1095422",
    "1159462",
    "1086833",
    "1156830",
    "35433",
    "2116",
    "61830",
    "1139886",
    "82770",
  )

  private fun isAllowedHttpsUri(uri: Uri): Boolean {
    val urlBase = "${uri.scheme}://${uri.host}${uri.path}"
    return (httpsLinkPrefixes.any { prefix -> urlBase.contains(prefix) } ||
            (uri.queryParameterNames.contains("cid") && cidCodes.contains(uri.getQueryParameter("cid")))
    )
  }

  /**
   * Returns true whenever the link is claimed, even if it is throttled or its host maps to no
   * target; because both branches share lastHandledTimeMs, a brand link followed by an https link
   * within the window drops the second.
   */
  override fun handleDeepLink(uri: Uri?, onDeepLink: (DeepLinkTarget) -> Unit): Boolean {
    when {
      uri?.scheme == BrandConfig.getDefault().getBrand().deepLinkScheme -> {
        if (isThrottled()) return true
        dispatchUri(uri, onDeepLink)
        lastHandledTimeMs = SystemClock.elapsedRealtime()
        return true
      }

      uri != null && uri.scheme == "https" && isAllowedHttpsUri(uri) -> {
        if (isThrottled()) return true
        deepLinkAction.openUrl(uri.toString())
        lastHandledTimeMs = SystemClock.elapsedRealtime()
        return true
      }

      else -> return false
    }
  }

  /**
   * Unknown hosts and unmatched account paths produce no callback, yet handleDeepLink still
   * reports the link as handled.
   */
  private fun dispatchUri(uri: Uri?, onDeepLink: (DeepLinkTarget) -> Unit) {
    val host = uri?.host
    if (uri == null || host == null) return

    when (host) {
      "account" -> {
        when (uri.path) {
          "/storeLocator" -> {
            (onDeepLink(DeepLinkTarget.OnAccountLink))
          }

          "/orders" -> {
            val orderId = uri.getQueryParameter("id")
            if (orderId != null) {
              onDeepLink(DeepLinkTarget.OnOrderDetailsLink(orderId))
            } else {
              onDeepLink(DeepLinkTarget.OnWishlistLink)
            }
          }

          "/favorites" -> onDeepLink(DeepLinkTarget.OnSearchLink)
        }
      }

      "products" -> {
        "${uri.path}".apply {
          // Inside apply the receiver is the path text ("null" when the path is null), and return
          // leaves dispatchUri so the product-id handling below is skipped.
          when {
            equals("/wallet") -> {
              onDeepLink(DeepLinkTarget.OnLoginLink)
              return
            }

            equals("/search") -> {
              handleSearch(uri, onDeepLink)
              return
            }
          }
        }
        // Any other products path is read as a product id: "/123" yields OnPDPLink("123"), a null
        // or blank path yields OnPDPLink with that empty or blank text, and a non-blank path
        // without a leading '/' dispatches nothing.
        val pdpId = uri.path ?: ""
        (
                if (pdpId.isNotBlank()) {
                  if (pdpId.first() == '/') {
                    DeepLinkTarget.OnPDPLink(pdpId.substring(1))
                  } else {
                    null
                  }
                } else {
                  DeepLinkTarget.OnPDPLink(pdpId)
                })?.let { deepLinkTarget -> onDeepLink(deepLinkTarget) }
      }

      "wallet" -> {
        // Any other wallet path, including a null one, goes to OnLoginLink.
        when (uri.path) {
          "/cards/card-summary" -> {
            onDeepLink(DeepLinkTarget.OnHomeLink)
          }
          "/cards/apply-now" -> {
            onDeepLink(DeepLinkTarget.ApplyNowLink(extractSiteCode(uri.toString())))
          }
          else -> {
            onDeepLink(DeepLinkTarget.OnLoginLink)
          }
        }
      }

      "giftcards" -> {
        onDeepLink(DeepLinkTarget.OnCartLink)
      }
    }
  }

  /**
   * Takes the site-code value from the query parsed by java.net.URI; a pair counts only if
   * splitting on '=' gives exactly two parts. Example: ?site-code=XY&x=1 yields XY, while a
   * missing query or key, or text that will not parse, yields null.
   */
  private fun extractSiteCode(uri: String): String? {
    return try {
      val query = URI(uri).query
      query?.split("&")?.firstNotNullOfOrNull {
        val (key, value) = it.split("=")
          .takeIf { keyValue -> keyValue.size == 2 } ?: return@firstNotNullOfOrNull null
        if (key == "site-code") value else null
      }
    } catch (e: URISyntaxException) {
      null
    }
  }

  private fun handleSearch(uri: Uri, onDeepLink: (DeepLinkTarget) -> Unit) {
    // With a fragment only the fragment is scanned; otherwise the whole URI string is, so the
    // first '&' segment carries scheme, host, path and the first pair, and its key never matches
    // below.
    val deepLinkUrl = uri.fragment ?: uri.toString()

    // Exceptions from reading the link or from the callback itself are caught here and recorded
    // with the link text instead of propagating.
    try {
      // only links with a category are handled
      val cat = uri.getQueryParameter("cat") ?: return
      var size: String? = null
      var sortByField: String? = null
      var sortByDir: String? = null
      // Starts from the first ccsToBoost query value when the loop does not read it: with a
      // fragment, or when it is the first query parameter. The loop then appends each ccsToBoost
      // segment, joined with commas.
      var ccsToBoost = uri.getQueryParameter("ccsToBoost")?.takeIf {
        uri.fragment != null ||
          deepLinkUrl.substringBefore('&').substringAfter('?').startsWith("ccsToBoost=")
      } ?: ""
      var popularSearches: String? = null
      var color: String? = null
      var collection: String? = null
      var style: String? = null
      var occasion: String? = null
      var rise: String? = null
      var activity: String? = null
      var fit: String? = null
      var stretch: String? = null
      var coverage: String? = null
      var wash: String? = null
      var length: String? = null
      var legShape: String? = null
      var details: String? = null

      var performanceTechnology: String? = null
      var fabricMaterial: String? = null
      var destruction: String? = null
      var neckline: String? = null
      var supportType: String? = null
      var pregnancyStage: String? = null
      var panelType: String? = null
      var sleeveLength: String? = null
      var price: String? = null
      var braType: String? = null
      var sleeveType: String? = null
      var packageQuantity: String? = null

      // Values come from raw text and keep any percent-encoding; for a repeated key the last wins,
      // except ccsToBoost, which accumulates.
      val params = deepLinkUrl.split("&")
      for (p in params) {
        val queryParam = p.split("=")
        // The value is the text between the first and second '='; a segment without '=' records a
        // breadcrumb and the scan goes on, so one link can record several.
        if (queryParam.size >= 2) {
          when (queryParam[0]) {
            "size" -> size = queryParam[1]
            "sortByField" -> sortByField = queryParam[1]
            "sortByDir" -> sortByDir = queryParam[1]
            "ccsToBoost" -> {
              // Example: ?cat=5&ccsToBoost=a&ccsToBoost=b starts from empty and ends as "a,b".
              if (ccsToBoost.isNotEmpty()) ccsToBoost += ","
              ccsToBoost += queryParam[1]
            }

            "popularSearches" -> popularSearches = queryParam[1]
            "color" -> color = queryParam[1]
            "collection" -> collection = queryParam[1]
            "style" -> style = queryParam[1]
            "occasion" -> occasion = queryParam[1]
            "rise" -> rise = queryParam[1]
            "activity" -> activity = queryParam[1]
            "fit" -> fit = queryParam[1]
            "stretch" -> stretch = queryParam[1]
            "coverage" -> coverage = queryParam[1]
            "wash" -> wash = queryParam[1]
            "length" -> length = queryParam[1]
            "legShape" -> legShape = queryParam[1]
            "details" -> details = queryParam[1]
            "performanceTechnology" -> performanceTechnology = queryParam[1]
            "fabricMaterial" -> fabricMaterial = queryParam[1]
            "destruction" -> destruction = queryParam[1]
            "neckline" -> neckline = queryParam[1]
            "supportType" -> supportType = queryParam[1]
            "pregnancyStage" -> pregnancyStage = queryParam[1]
            "panelType" -> panelType = queryParam[1]
            "sleeveLength" -> sleeveLength = queryParam[1]
            "price" -> price = queryParam[1]
            "braType" -> braType = queryParam[1]
            "sleeveType" -> sleeveType = queryParam[1]
            "packageQuantity" -> packageQuantity = queryParam[1]
          }
        } else {
          // record breadcrumb for malformed deeplink parameters
          newRelicClient.recordBreadcrumb(DeepLinkUrlFailureError(deepLinkUrl))
        }
      }
      // Runs even after malformed segments, so such a link still navigates with the values that
      // did parse.
      onDeepLink(
        DeepLinkTarget.OnDepartmentCategoryOrCDPLink(
          cat,
          size,
          sortByField,
          sortByDir,
          ccsToBoost,
          color,
          collection,
          style,
          occasion,
          rise,
          activity,
          fit,
          stretch,
          coverage,
          wash,
          length,
          legShape,
          details,
          performanceTechnology,
          fabricMaterial,
          destruction,
          neckline,
          supportType,
          pregnancyStage,
          panelType,
          sleeveLength,
          price,
          braType,
          sleeveType,
          popularSearches,
          packageQuantity
        )
      )
    } catch (e: Exception) {
      // record breadcrumb for bad deeplink formatting
      newRelicClient.recordBreadcrumb(DeepLinkUrlFailureError(deepLinkUrl, e))
    }
  }
}
