/*
 * Maps app-scheme and web URLs onto navigation destinations, and sorts incoming deep links by
 * running substring and regex tests on their full string form. registerDeepLinks attaches URI
 * patterns to nodes of a NavController graph. Those patterns use the scheme and web domain of the
 * brand that BrandConfig currently reports. The classifier methods are independent of one another
 * and of registration; two of them share private path checks that veto a match. normalizeDeepLink
 * rewrites a link from another scheme that carries a cid query parameter into an app-scheme
 * product search link, copying a fixed set of filter parameters into its fragment.
 */
package app.home

import android.net.Uri
import androidx.navigation.NavController
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R

/**
 * Holds no mutable state. Apart from the lazily built scanner link, every method reads the brand
 * from BrandConfig on each call, so results follow the brand current at that moment.
 */
class DeepLinkHelper {
    /**
     * Built once, on first access, from the brand scheme at that time. Later reads reuse that
     * string even if BrandConfig later reports another brand.
     */
    private val scannerLink by lazy { createScannerLink() }

    /**
     * Each addDeepLink call appends a pattern to the found destination. A placeholder such as
     * {departmentId} is filled from the matching part of an incoming URI and passed to that
     * destination as a navigation argument. findNode returns null for an id not in the graph, and
     * the safe call then skips that link without any error.
     */
    fun registerDeepLinks(navController: NavController, isBrandSwitcherOnCenter: Boolean) {
        val scheme = BrandConfig.getDefault().getBrand().deepLinkScheme

        // For dynamic link in app
        navController.graph.findNode(R.id.categories_dest)?.addDeepLink("$scheme://departments/{departmentId}")
        navController.graph.findNode(R.id.product_list_dest)?.addDeepLink("$scheme://products/search?cat={categoryId}")
        // Only for this one brand do scheme product links open the dark detail destination. The
        // web product patterns further down always target the regular product_detail_dest for
        // every brand.
        if (BrandConfig.getDefault().getBrand() ==  Brand.BananaRepublic) {
            navController.graph.findNode(R.id.product_detail_dark_dest)?.addDeepLink("$scheme://products/{productId}")
        } else {
            navController.graph.findNode(R.id.product_detail_dest)?.addDeepLink("$scheme://products/{productId}")
        }
        navController.graph.findNode(R.id.store_locator_dest)?.addDeepLink("$scheme://account/storelocator")
        navController.graph.findNode(R.id.my_favorites_dest)?.addDeepLink("$scheme://account/favorites")
        navController.graph.findNode(R.id.wallet_dest)?.addDeepLink("$scheme://wallet")
        // The shopping bag destination also receives the card-apply link, with its fallbackURL
        // query value passed on as the fallbackUrl argument.
        navController.graph.findNode(R.id.my_bag_dest)?.addDeepLink("$scheme://wallet/cards/apply?fallbackURL={fallbackUrl}")
        // The last path segment becomes initialTab. membershipUri below builds a link of this
        // shape with the tab set to membership.
        navController.graph.findNode(R.id.wallet_my_rewards_dest)?.addDeepLink("$scheme://wallet/rewards/{initialTab}")
        navController.graph.findNode(R.id.native_promo_drawer_dest)?.addDeepLink("$scheme://products/promo-drawer")
        navController.graph.findNode(R.id.gift_cards_info_dest)?.addDeepLink("$scheme://giftcards")
        // Uses the same lazily built string that scannerUri parses, so the registered pattern and
        // the URI the app creates itself stay identical.
        navController.graph.findNode(R.id.barcodeScannerFragment)?.addDeepLink(scannerLink)
        // Capital H in the path. When isBrandSwitcherOnCenter is false, the featured destination
        // later also gets the web root pattern.
        navController.graph.findNode(R.id.featured_dest)?.addDeepLink("$scheme://Home")

        // For links on web
        val webDomain = when (BrandConfig.getDefault().getBrand()) {
            // Gap uses the bare domain. Other brands reuse the deep-link scheme as the gap.com
            // subdomain, so a scheme x gives x.valvirex.com.
            Brand.GAP ->"valvirex.com"
            else -> "$scheme.valvirex.com"
        }
        navController.graph.findNode(R.id.categories_dest)?.addDeepLink("https://$webDomain/browse/division.do?cid={departmentId}")
        navController.graph.findNode(R.id.product_detail_dest)?.addDeepLink("https://$webDomain/browse/product.do?pid={productId}")
        navController.graph.findNode(R.id.categories_dest)?.addDeepLink("https://www.$webDomain/browse/division.do?cid={departmentId}")
        navController.graph.findNode(R.id.product_detail_dest)?.addDeepLink("https://www.$webDomain/browse/product.do?pid={productId}")
        // A web shopping-bag URL opens the bag screen. Note that the classifiers below treat
        // shopping-bag links specially.
        navController.graph.findNode(R.id.my_bag_dest)?.addDeepLink("https://$webDomain/shopping-bag")
        // The root web URL goes to exactly one destination: the shop destination when the brand
        // switcher is centred, the featured destination otherwise.
        if (isBrandSwitcherOnCenter) {
            navController.graph.findNode(R.id.shop_dest)?.addDeepLink("https://$webDomain/")
        } else {
            navController.graph.findNode(R.id.featured_dest)?.addDeepLink("https://$webDomain/")
        }
    }
    /**
     * Reads the brand scheme directly rather than reusing the local in registerDeepLinks, because
     * the lazy field may be first read outside registration.
     */
    private fun createScannerLink(): String {
        return BrandConfig.getDefault().getBrand().deepLinkScheme + "://products/scanner"
    }

    /**
     * Parses the cached string again on every access, so each read returns a new Uri for the same
     * link.
     */
    val scannerUri get() = Uri.parse(scannerLink)
    /**
     * Not cached: each read asks BrandConfig for the current scheme and builds the rewards link
     * with the tab segment set to membership.
     */
    val membershipUri get() = Uri.parse(BrandConfig.getDefault().getBrand().deepLinkScheme + "://wallet/rewards/membership")

    /**
     * A case-sensitive substring test on the whole link, not a parameter lookup. It is true
     * whenever those two capital letters appear anywhere, including in a path or another
     * parameter's value, so it can be true while getDiParam returns an empty string.
     */
    fun hasDiParam(deepLink: Uri) = deepLink.toString().contains("DI", ignoreCase = false)

    /**
     * Returns the decoded value of the DI query parameter, or an empty string when the parameter
     * is absent.
     */
    fun getDiParam(deepLink: Uri) = deepLink.getQueryParameter("DI") ?: ""

    /**
     * Returns null when the parameter is absent, unlike the DI getter, which substitutes an empty
     * string.
     */
    fun getTealiumTraceId(deepLink: Uri) = deepLink.getQueryParameter("tealium_trace_id")

    /**
     * True for an app-scheme search link or a web category link. In both cases at least one digit
     * must follow the parameter name. For example, ...search?cat=42 matches, while
     * ...search?cat=abc does not.
     */
    fun isCategoryLink(deepLink: Uri): Boolean {
        val deepLinkString = deepLink.toString()
        // The escaped question mark matches a literal query separator. The dots in the patterns
        // are unescaped, so they match any single character.
        return deepLinkString.contains("products/search\\?cat=(\\d)+".toRegex()) || deepLinkString.contains("browse/category.do\\?cid=(\\d)+".toRegex())
    }
    /**
     * Classifies a link as a service link by a list of fixed fragments. Only the first test
     * compares the host exactly. All the others search anywhere in the full string, so a fragment
     * also matches inside longer hosts, paths or query values.
     */
    fun isServiceLink(deepLink: Uri): Boolean {
        val deepLinkString = deepLink.toString()
        // Most tests go through toRegex, where a dot matches any character. The tests without
        // toRegex are plain literal substring searches, so their dots, backslashes and parentheses
        // are matched as written.
        val isServiceLink = deepLink.host == "oldnavy.narvar.com" ||
                deepLinkString.contains("click.email".toRegex()) ||
                deepLinkString.contains("secure-bananarepublic.valvirex.com".toRegex()) ||
                deepLinkString.contains("gap.narvar.com".toRegex()) ||
                deepLinkString.contains("secure-www.valvirex.com".toRegex()) ||
                deepLinkString.contains("secure-athleta.valvirex.com".toRegex()) ||
                deepLinkString.contains("customer-service".toRegex()) ||
                deepLinkString.contains("bananarepublic.narvar.com".toRegex()) ||
                deepLinkString.contains("stores".toRegex()) ||
                deepLinkString.contains("secure-oldnavy.valvirex.com".toRegex()) ||
                deepLinkString.contains("oldnavy.attn.tv".toRegex()) ||
                deepLinkString.contains("athleta.attn.tv".toRegex()) ||
                deepLinkString.contains("gap.attn.tv".toRegex()) ||
                deepLinkString.contains("br.attn.tv".toRegex()) ||
                deepLinkString.contains("athleta.narvar.com".toRegex()) ||
                deepLinkString.contains("customerService/info.do".toRegex()) ||
                deepLinkString.contains("pub.sfmc-content.com".toRegex()) ||
                deepLinkString.contains("obefitness.com".toRegex()) ||
                deepLinkString.contains("brhome.com".toRegex()) ||
                deepLinkString.contains("browse/info.do\\?cid=(\\d)+".toRegex()) ||
                deepLinkString.contains("gapinc.com".toRegex()) ||
                deepLinkString.contains("profile/info.do") ||
                deepLinkString.contains("browse/info.do\\?cid=(\\d)+") ||
                deepLinkString.contains("my-account") ||
                deepLinkString.contains("applyathletacard.com") ||
                deepLinkString.contains("applybananarepubliccard.com") ||
                deepLinkString.contains("applygapcard.com") ||
                deepLinkString.contains("barclaysus.com") ||
                deepLinkString.contains("gapfactory") ||
                deepLinkString.contains("browse/division.do".toRegex())

        // A service match is overridden when the private path check matches. For example, a
        // customer-service URL that contains mweb=true or shopping-bag returns false.
        val isOptoroLink = isOptoroPath(deepLinkString)
        return isServiceLink && !isOptoroLink
    }
    /**
     * A case-insensitive substring test, so both products/promo-drawer and Products/Promo-Drawer
     * match, under any scheme or host.
     */
    fun isPeldeToLink(deepLink: Uri): Boolean {
        val deepLinkString = deepLink.toString()
        return deepLinkString.contains("products/promo-drawer", ignoreCase = true)
    }
    /**
     * Each social test is a plain substring search over the whole link. A short fragment therefore
     * also matches any longer host or path that contains it.
     */
    fun isSocialLink(deepLink: Uri): Boolean {
        val deepLinkString = deepLink.toString()
        val isSocial = deepLinkString.contains("www.instagram.com") ||
                deepLinkString.contains("m.facebook.com") ||
                deepLinkString.contains("www.pinterest.com") ||
                deepLinkString.contains("x.com") ||
                deepLinkString.contains("youtube") ||
                deepLinkString.contains("google") ||
                deepLinkString.contains("twitter") ||
                deepLinkString.contains("tiktok")

        // The private path check also makes a link count as social here. For example, any link
        // containing mweb=true returns true even if no social host appears in it.
        val isOptoroLink = isOptoroPath(deepLinkString)
        val isShoppingBagLink = isShoppingBagPath(deepLinkString)
        // A shopping-bag link is always false here. The private path check also matches
        // shopping-bag, so without this veto every bag link would count as social through that
        // check.
        return (isSocial || isOptoroLink) && !isShoppingBagLink
    }
    /**
     * Uses the same pattern as the first half of isCategoryLink. It accepts only the app-style
     * products/search form, not the web category form.
     */
    fun isProductSearchLink(deepLink: Uri): Boolean {
        val deepLinkString = deepLink.toString()
        return deepLinkString.contains("products/search\\?cat=(\\d)+".toRegex())
    }
    /**
     * Requires at least one character after id=. For example, .../account/orders?id=7 matches, but
     * .../account/orders alone does not; that bare form is caught by isOrdersPathLink.
     */
    fun isOrderLink(deepLink: Uri): Boolean {
        val deepLinkString = deepLink.toString()
        return deepLinkString.contains("account/orders\\?id=(.+)+".toRegex())
    }
    /**
     * A case-insensitive substring test. It also matches every link that isOrderLink accepts.
     */
    fun isOrdersPathLink(deepLink: Uri): Boolean {
        val deepLinkString = deepLink.toString()
        return deepLinkString.contains("account/orders", ignoreCase = true)
    }
    /**
     * Public twin of the private check below. Both search the full string, so a shopping-bag
     * fragment in a query value also counts.
     */
    fun isShoppingBagLink(deepLink: Uri): Boolean {
        val deepLinkString = deepLink.toString()
        return deepLinkString.contains("shopping-bag".toRegex())
    }

    /**
     * Used only inside isSocialLink, to veto shopping-bag links there.
     */
    private fun isShoppingBagPath(deepLinkString: String) = deepLinkString.contains("shopping-bag".toRegex())

    /**
     * Case-sensitive. Only the two listed capitalisations of the marker word match, plus the
     * mweb=true flag and any shopping-bag fragment.
     */
    private fun isOptoroPath(deepLinkString: String): Boolean {
        return deepLinkString.contains("Optoro".toRegex()) ||
                deepLinkString.contains("OPTORO".toRegex()) ||
                deepLinkString.contains("mweb=true".toRegex()) ||
                deepLinkString.contains("shopping-bag".toRegex())
    }

    /**
     * Returns the input unchanged when its scheme already equals the brand scheme, or when it has
     * no cid query parameter. Otherwise it returns a newly built app-scheme search link.
     */
    fun normalizeDeepLink(deepLink: Uri): Uri {
        // Filled only inside the cid branch. The empty starting value is never parsed.
        var newDeepLink = ""
        val deepLinkScheme = BrandConfig.getDefault().getBrand().deepLinkScheme
        // A link without a scheme also differs from the brand scheme and is treated as foreign.
        if (deepLink.scheme != deepLinkScheme) {
            // The cid value comes back URL-decoded and is inserted after cat= without being
            // encoded again.
            deepLink.getQueryParameter("cid")?.let { cid ->
                newDeepLink = "$deepLinkScheme://products/search?cat=$cid"
                deepLink.getQueryParameter("ccsToBoost")?.let { ccsToBoost ->
                    newDeepLink = newDeepLink.plus("&${formatParam("ccsToBoost", ccsToBoost)}")
                }
                // Turning every # into & lets query and fragment parameters be scanned as one flat
                // list. For example, ...?cid=5&size=M#color=red gives the pieces ...?cid=5, size=M
                // and color=red.
                deepLink.toString()?.replace("#", "&")?.apply {
                    split("&")?.forEach {
                        // The first piece still holds scheme, host and path, so its key never
                        // equals a filter name and it is dropped.
                        val keyValue = it.split("=")
                        // A piece without = is skipped, and so is a value that contains its own =,
                        // because both split into something other than two parts.
                        if (keyValue.size == 2) {
                            // Each filter check below has the same form. A kept piece is appended
                            // exactly as it appeared, still URL-encoded, and pieces keep their
                            // input order. The first kept piece opens the fragment with #, and
                            // each later one is joined with &.
                            if (keyValue[0] == "size" && keyValue[1].isNotEmpty()) {
                                // The # test works as a flag for whether a fragment has been
                                // started. For example, size=M and then color=red produce
                                // #size=M&color=red.
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "sortByField" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "sortByDir" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }

                            if (keyValue[0] == "color" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "collection" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "style" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "occasion" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "rise" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "activity" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "fit" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "stretch" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "coverage" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "wash" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "length" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "legShape" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "details" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "performanceTechnology" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "fabricMaterial" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "destruction" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "neckline" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "supportType" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "pregnancyStage" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "panelType" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "sleeveLength" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "price" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            // ccsToBoost can therefore appear twice in the result: decoded in the
                            // query from the earlier step, and raw in the fragment from this step.
                            if (keyValue[0] == "ccsToBoost" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "popularSearches" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "packageQuantity" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "sleeveType" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                            if (keyValue[0] == "braType" && keyValue[1].isNotEmpty()) {
                                newDeepLink = if (newDeepLink.contains("#")) {
                                    newDeepLink.plus("&$it")
                                } else {
                                    newDeepLink.plus("#$it")
                                }
                            }
                        }
                    }
                }
                // Returns from normalizeDeepLink itself, not from the let block. The original link
                // is returned only when no cid was found.
                return Uri.parse(newDeepLink)
            }
        }
        return deepLink
    }

    /**
     * Joins key and value with = and applies no encoding. A value containing & or # would
     * therefore add extra separators to the built link.
     */
    private fun formatParam(key: String, value: String) = "$key=$value"

    companion object
}
