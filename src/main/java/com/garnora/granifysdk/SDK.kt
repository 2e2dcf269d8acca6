// The SDK behind Beltato.instance, written from Beltato's calls (its own implementation is not in the
// tree). Calls run on SDKProcessor's background thread; activation opens a session, and every tracked
// call is posted as an event. The server is baseUrl, a setting that points at this machine (the
// stand-in backend in stubs/backend, Engagement.java).
package com.garnora.granifysdk

import android.app.Dialog
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.models.Carter
import com.garnora.granifysdk.models.DisplayStatus
import com.garnora.granifysdk.models.ErrorType
import com.garnora.granifysdk.models.MatchingGroup
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.models.Order
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.Price
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.models.StringOrInt
import com.garnora.granifysdk.models.WishListItem
import com.garnora.granifysdk.processor.SDKProcessor
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal class SDK(private val processor: SDKProcessor) {

    var baseUrl = "http://127.0.0.1:8080/"

    private var groupAssignmentProvider: (() -> MatchingGroup?)? = null
    private var onGroupAssigned: ((MatchingGroup?) -> Unit)? = null
    private var onMessageShown: ((DisplayStatus) -> Unit)? = null
    private var inlineViewLabel: String? = null

    fun activateBeltato(configuration: BeltatoConfiguration) {
        processor.invokeBlockIfNotActivated {
            val context = ActivatedSDKContext(configuration)
            processor.activate(context)
            startSession(context)
        }
    }

    fun resetSession() = processor.invokeBlockIfActivated { startSession(it) }

    /** Opens a session; the group comes from the host's provider when it gives one, else from the server. */
    private fun startSession(context: ActivatedSDKContext) {
        val provided = groupAssignmentProvider?.invoke()
        val reply = post(context, "beltato/v1/sessions", JSONObject().put("mg", provided?.groupId)) ?: return
        context.sessionId = reply.optString("sessionId").ifEmpty { null }
        context.matchingGroup = provided ?: if (reply.isNull("matchingGroup")) null else MatchingGroup(reply.getString("matchingGroup"))
        onGroupAssigned?.invoke(context.matchingGroup)
    }

    fun trackPageView(
        pageIdentifier: PageIdentifier,
        activity: FragmentActivity,
        navigator: Navigator,
        safeArea: (() -> SliderMargins?)?,
        scrollableView: ScrollableView?,
        pageRestrictionState: RestrictionState
    ) = processor.invokeBlockIfActivated {
        it.page = pageIdentifier
        it.activity = activity
        it.navigator = navigator
        it.restrictionState = pageRestrictionState
        send(it, "page_view", JSONObject().put("restricted", pageRestrictionState == RestrictionState.RESTRICTED))
    }

    fun clearShopperId() = processor.invokeBlockIfActivated { it.shopperId = null }

    fun setShopperId(shopperId: String) = processor.invokeBlockIfActivated {
        it.shopperId = shopperId
        send(it, "set_shopper_id", JSONObject())
    }

    fun overrideInlineViewLabelString(label: String?) {
        inlineViewLabel = label
    }

    fun registerGroupAssignmentProvider(provider: () -> MatchingGroup?) {
        groupAssignmentProvider = provider
    }

    fun setChildSiteId(childSiteId: SiteIdentifier?) = processor.invokeBlockIfActivated { it.childSiteId = childSiteId }

    fun setCurrentProduct(sku: String, productId: String) = processor.invokeBlockIfActivated {
        send(it, "current_product", JSONObject().put("sku", sku).put("productId", productId))
    }

    fun setRestrictionState(restrictionState: RestrictionState) = processor.invokeBlockIfActivated {
        it.restrictionState = restrictionState
        send(it, "set_restriction_state", JSONObject().put("restricted", restrictionState == RestrictionState.RESTRICTED))
    }

    /** Shows the campaign in a web view over the current page, unless the page is restricted or the server has none. */
    fun showCampaign(campaignId: String) = processor.invokeBlockIfActivated { context ->
        val activity = context.activity
        val html = if (context.restrictionState == RestrictionState.UNRESTRICTED && activity != null) {
            post(context, "beltato/v1/campaigns/$campaignId", JSONObject())?.optString("html", "")?.ifEmpty { null }
        } else {
            null
        }
        if (html == null || activity == null) {
            onMessageShown?.invoke(DisplayStatus.NOT_SHOWN)
            return@invokeBlockIfActivated
        }
        activity.runOnUiThread {
            val webView = WebView(activity)
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
            Dialog(activity).apply { setContentView(webView) }.show()
            onMessageShown?.invoke(DisplayStatus.SHOWN)
        }
    }

    fun subscribeErrorReporting(handler: (ErrorType, String) -> Unit) {
        processor.onError = handler
    }

    fun subscribeGroupAssigned(handler: (MatchingGroup?) -> Unit) {
        onGroupAssigned = handler
    }

    fun subscribeMessageShown(handler: (DisplayStatus) -> Unit) {
        onMessageShown = handler
    }

    fun trackCart(items: Map<Product, Int>) = processor.invokeBlockIfActivated {
        send(it, "cart", JSONObject().put("items", quantities(items)))
    }

    fun trackOrder(details: Order) = processor.invokeBlockIfActivated {
        val codes = JSONArray()
        details.discountCodes.forEach { code -> codes.put(JSONObject().put("code", code.code).put("amount", code.amount.amount)) }
        send(
            it, "order", JSONObject()
                .put("id", details.id)
                .put("total", details.total.amount)
                .put("subtotal", details.subtotal.amount)
                .put("tax", details.tax.amount)
                .put("shipping", details.shipping.amount)
                .put("amountDue", details.amountDue.amount)
                .put("paymentStatus", details.paymentStatus)
                .put("currency", details.currency.name)
                .put("items", quantities(details.products))
                .put("discountCodes", codes)
        )
    }

    fun trackProduct(products: List<Product>, carter: Carter) = processor.invokeBlockIfActivated {
        it.carter = carter
        val list = JSONArray()
        products.forEach { product -> list.put(product.toJson()) }
        send(it, "product", JSONObject().put("products", list))
    }

    fun trackWishList(name: String, contents: List<WishListItem>) = processor.invokeBlockIfActivated {
        val list = JSONArray()
        contents.forEach { item ->
            list.put(item.product.toJson().put("priceAdded", item.priceAdded.amount).put("dateAdded", item.dateAdded?.time))
        }
        send(it, "wishlist", JSONObject().put("name", name).put("items", list))
    }

    private fun quantities(items: Map<Product, Int>): JSONArray {
        val list = JSONArray()
        items.forEach { (product, quantity) -> list.put(product.toJson().put("quantity", quantity)) }
        return list
    }

    private fun Product.toJson(): JSONObject {
        val properties = JSONObject()
        customProperties.forEach { (key, value) ->
            properties.put(key, if (value is StringOrInt.IntWrapper) value.value else (value as StringOrInt.StringWrapper).value)
        }
        return JSONObject()
            .put("productId", productId)
            .put("resourceId", resourceId)
            .put("name", name)
            .put("price", price.amount)
            .put("compareAtPrice", compareAtPrice?.amount)
            .put("imageUrl", imageUrl?.toString())
            .put("color", color)
            .put("size", size)
            .put("stock", stock?.quantity)
            .put("rating", reviews?.rating)
            .put("reviewCount", reviews?.reviewCount?.toLong())
            .put("site", siteIdentifier?.id)
            .put("properties", properties)
    }

    private fun send(context: ActivatedSDKContext, type: String, data: JSONObject) {
        post(context, "beltato/v1/events", JSONObject().put("e", type).put("et", System.currentTimeMillis()).put("ed", data))
    }

    /** Posts body with the site, shopper, session and page; null (logged) when the server can't be reached or refuses. */
    private fun post(context: ActivatedSDKContext, path: String, body: JSONObject): JSONObject? {
        body.put("siteId", context.configuration.siteId.id)
            .put("childSiteId", context.childSiteId?.id)
            .put("uuid", context.uuid)
            .put("shopperId", context.shopperId)
            .put("sessionId", context.sessionId)
            .put("mg", body.opt("mg") ?: context.matchingGroup?.groupId)
            .put("pageType", context.page?.pageType?.name)
            .put("path", context.page?.path)
            .put("codeVersion", context.configuration.codeVersion)
        return try {
            val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                Logger.write("Beltato: $path answered ${connection.responseCode}", Level.ERROR)
                null
            } else {
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() }.ifEmpty { "{}" })
            }
        } catch (e: IOException) {
            Logger.write("Beltato: $path failed: ${e.message}", Level.ERROR)
            null
        }
    }
}
