// The SDK behind Beltato.instance, written from Beltato's calls (its own implementation is not in the
// tree). Calls run on SDKProcessor's background thread; activation opens a session, and every tracked
// call is posted as an event. Campaigns are loaded by the campaign loaders (slider or inline) into the
// session's active offers and shown in a web view; what their pages ask for comes back through the
// notifiers. The server is baseUrl, a setting that points at this machine (the stand-in backend in
// stubs/backend, Engagement.java).
package com.garnora.granifysdk

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.campaigns.calltoaction.AddToCartHandler
import com.garnora.granifysdk.campaigns.calltoaction.CallToActionResultRegistrar
import com.garnora.granifysdk.campaigns.calltoaction.ShowCartHandler
import com.garnora.granifysdk.campaigns.calltoaction.ShowProductHandler
import com.garnora.granifysdk.campaigns.campaignLoader.CampaignDisplayType
import com.garnora.granifysdk.campaigns.campaignLoader.InlineCampaignLoader
import com.garnora.granifysdk.campaigns.campaignLoader.Loadable
import com.garnora.granifysdk.campaigns.campaignLoader.OverlaidCampaignLoader
import com.garnora.granifysdk.campaigns.hidableCampaign.CampaignStatus
import com.garnora.granifysdk.campaigns.webview.CampaignWebViewProvider
import com.garnora.granifysdk.helpers.AddToCartNotifier
import com.garnora.granifysdk.helpers.InlineWasDetachedNotifier
import com.garnora.granifysdk.helpers.LoadCompleteNotifier
import com.garnora.granifysdk.helpers.LocalDataStore
import com.garnora.granifysdk.helpers.OfferCampaignStatusTracker
import com.garnora.granifysdk.helpers.OfferEventNotifier
import com.garnora.granifysdk.helpers.ShowCartNotifier
import com.garnora.granifysdk.helpers.ShowProductNotifier
import com.garnora.granifysdk.helpers.ViewClosedNotifier
import com.garnora.granifysdk.models.Event
import com.garnora.granifysdk.models.campaign.Campaign
import com.garnora.granifysdk.requests.matching.events.EventTypes
import com.garnora.granifysdk.state.PageInfo
import com.garnora.granifysdk.state.SessionInfo
import com.garnora.granifysdk.util.ThreadDispatcher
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

/**
 * Most public calls run their work inside processor.invokeBlockIfActivated, whose block receives
 * the ActivatedSDKContext built in activateBeltato. The subscribe, register and override methods
 * only store a callback or value. Session, page and restriction state live in the context's State
 * and are read and written inside runSynced, while the callbacks below are plain fields of this
 * object.
 */
internal class SDK(private val processor: SDKProcessor) {

    /**
     * Prefix of every request URL. loadCampaign also uses baseUrl plus the path as the campaign's
     * asset URL and as its key in the pages map, so entries stored before a change keep the old
     * prefix.
     */
    var baseUrl = "http://127.0.0.1:8080/"

    /**
     * Called only in startSession. A group it returns is sent as mg and kept in place of the
     * server's group.
     */
    private var groupAssignmentProvider: (() -> MatchingGroup?)? = null
    /**
     * Called after each session opens, with the provided or server-assigned group, which may be
     * null.
     */
    private var onGroupAssigned: ((MatchingGroup?) -> Unit)? = null
    /**
     * Called at the end of every showCampaign block, with SHOWN or NOT_SHOWN.
     */
    private var onMessageShown: ((DisplayStatus) -> Unit)? = null
    private var inlineViewLabel: String? = null

    fun activateBeltato(configuration: BeltatoConfiguration) {
        processor.invokeBlockIfNotActivated {
            // LocalDataStore is initialized before anything else in the block runs.
            LocalDataStore.initialize(configuration.applicationContext)
            val context = ActivatedSDKContext(configuration)
            processor.activate(context)
            // The notifier subscriptions are posted to the main thread, where the notifiers
            // deliver.
            ThreadDispatcher().runOnMain { subscribeCampaignNotifiers() }
            // The session request comes last, with the context already activated. If the server
            // can't be reached, startSession returns early and the context has no session until a
            // later resetSession succeeds.
            startSession(context)
        }
    }

    /**
     * Acts on what campaign pages ask for (main thread: the notifiers deliver there). Calls to action
     * become fragment results of the page's activity, which its CallToActionResultRegistrar hands to
     * the host's Navigator / Carter; closed or detached campaigns leave the active offers.
     */
    private fun subscribeCampaignNotifiers() {
        // With no page, or a page without an activity, the call to action is dropped silently.
        // Otherwise the result is set on the main thread, where the CallToActionResultRegistrar
        // listeners created in trackPageView receive it.
        fun setResult(key: String, result: Bundle) = processor.invokeBlockIfActivated { context ->
            context.page?.currentActivity?.let { activity ->
                ThreadDispatcher().runOnMain { activity.supportFragmentManager.setFragmentResult(key, result) }
            }
        }
        // The bundle carries productId and sku, which ShowProductHandler reads back; a missing
        // productId makes that handler do nothing.
        ShowProductNotifier.subscribe { setResult(ShowProductHandler.KEY, it.toBundle()) }
        // Cart and add-to-cart results carry an empty bundle. The notifier's callback it() runs
        // right after setResult returns, without waiting for the result to be delivered.
        ShowCartNotifier.subscribe { setResult(ShowCartHandler.KEY, Bundle()); it() }
        AddToCartNotifier.subscribe { setResult(AddToCartHandler.KEY, Bundle()); it() }
        LoadCompleteNotifier.subscribe { offerId -> Logger.write({ "Campaign $offerId loaded" }, Level.DEBUG) }
        // A closed campaign leaves the active offers and is recorded as CLOSED without hide(). A
        // detached inline one is removed and hidden, with no status recorded.
        ViewClosedNotifier.subscribe { offerId -> removeOffer(offerId, CampaignStatus.CLOSED) }
        InlineWasDetachedNotifier.subscribe { offerId -> removeOffer(offerId, null) }
        // Offer events are forwarded as offer_event with the type name lowercased. A null
        // productId or sku leaves that key out, because JSONObject.put with a null value removes
        // the key.
        OfferEventNotifier.subscribe { info ->
            processor.invokeBlockIfActivated {
                send(it, "offer_event", JSONObject().put("type", info.type.name.lowercase()).put("offerId", info.offerId)
                    .put("productId", info.productId).put("sku", info.sku))
            }
        }
    }

    /**
     * The offer is taken out under the state lock. hide() then runs outside the lock on the
     * removed widget, and only when no status is given. An unknown offerId gives a null widget, so
     * the hide does nothing.
     */
    private fun removeOffer(offerId: String, status: CampaignStatus?) = processor.invokeBlockIfActivated { context ->
        val widget = context.state.runSynced { session?.activeOffers?.remove(offerId) }
        if (status != null) {
            OfferCampaignStatusTracker.setOfferCampaignStatus(offerId, status)
        } else {
            widget?.hide()
        }
    }

    /**
     * Starts a new session for the activated context and asks the provider again. The stored
     * session is replaced only when the server answers.
     */
    fun resetSession() = processor.invokeBlockIfActivated { startSession(it) }

    /** Opens a session; the group comes from the host's provider when it gives one, else from the server. */
    private fun startSession(context: ActivatedSDKContext) {
        val provided = groupAssignmentProvider?.invoke()
        // When the provider gives no group, the mg key is absent, so post falls back to the
        // current session's group. On a reset, that means the old session's group is sent.
        val reply = post(context, "beltato/v1/sessions", JSONObject().put("mg", provided?.groupId)) ?: return
        val session = SessionInfo().apply {
            // A reply without sessionId gives a session whose id is null, and later requests then
            // omit sessionId.
            sessionId = if (reply.has("sessionId")) reply.getLong("sessionId") else null
            // Example: the provider returns null and the reply has matchingGroup B, giving
            // MatchingGroup(B). If matchingGroup is null or absent, the group is null, since
            // isNull is true in both cases.
            matchingGroup = provided ?: if (reply.isNull("matchingGroup")) null else MatchingGroup(reply.getString("matchingGroup"))
        }
        // The new session replaces the previous one in the state, under its lock.
        context.state.runSynced { this.session = session }
        // The group callback runs outside the state lock.
        onGroupAssigned?.invoke(session.matchingGroup)
    }

    fun trackPageView(
        pageIdentifier: PageIdentifier,
        activity: FragmentActivity,
        navigator: Navigator,
        safeArea: (() -> SliderMargins?)?,
        scrollableView: ScrollableView?,
        pageRestrictionState: RestrictionState
    ) = processor.invokeBlockIfActivated {
        // The scrape intervals come from the site configuration and are kept with the page.
        val scrapeIntervals = it.sdkConfiguration.siteConfiguration.scrapeIntervals
        val page = PageInfo(pageIdentifier, currentActivity = activity, safeAreaCallback = safeArea,
            scrollableView = scrollableView, scrapeIntervals = scrapeIntervals)
        // Page and restriction are set under one lock, so readers using runSynced never see the
        // new page with the old restriction.
        it.state.runSynced {
            this.page = page
            restrictionState = pageRestrictionState
        }
        // The page's navigator takes the campaigns' calls to action: its listeners replace the
        // previous page's (one per key) and live as long as the activity.
        val state = it.state
        ThreadDispatcher().runOnMain { CallToActionResultRegistrar(activity, navigator, state) }
        // Sent after the page is stored, so post includes the new page's type and path.
        send(it, "page_view", JSONObject().put("restricted", pageRestrictionState == RestrictionState.RESTRICTED))
    }

    /**
     * Writes null through the setter, which also persists it. Unlike setShopperId, no event is
     * sent.
     */
    fun clearShopperId() = processor.invokeBlockIfActivated { it.shopperId = null }

    fun setShopperId(shopperId: String) = processor.invokeBlockIfActivated {
        // Stored and persisted first, so the set_shopper_id event carries the new id in post's
        // shopperId field; its own data is empty.
        it.shopperId = shopperId
        send(it, "set_shopper_id", JSONObject())
    }

    fun overrideInlineViewLabelString(label: String?) {
        inlineViewLabel = label
    }

    /**
     * Only the latest provider is kept, and it is first consulted at the next startSession.
     */
    fun registerGroupAssignmentProvider(provider: () -> MatchingGroup?) {
        groupAssignmentProvider = provider
    }

    /**
     * post reads childSiteId on every request, so later requests carry the new value; null removes
     * the key.
     */
    fun setChildSiteId(childSiteId: SiteIdentifier?) = processor.invokeBlockIfActivated { it.childSiteId = childSiteId }

    /**
     * Sent only as an event; nothing is stored in state.
     */
    fun setCurrentProduct(sku: String, productId: String) = processor.invokeBlockIfActivated {
        send(it, "current_product", JSONObject().put("sku", sku).put("productId", productId))
    }

    fun setRestrictionState(restrictionState: RestrictionState) = processor.invokeBlockIfActivated {
        // Stored under the lock before the event. Any state other than RESTRICTED is reported as
        // restricted false.
        it.state.runSynced { this.restrictionState = restrictionState }
        send(it, "set_restriction_state", JSONObject().put("restricted", restrictionState == RestrictionState.RESTRICTED))
    }

    /**
     * Loads the campaign from the server and shows it: a slider over the current page (not on a
     * restricted page) or inside the page's inline view its labels name. A shown campaign joins the
     * session's active offers and is reported as MESSAGE_SHOWN.
     */
    fun showCampaign(campaignId: String) = processor.invokeBlockIfActivated { context ->
        val shown = context.page != null && loadCampaign(context, campaignId)?.let { campaign ->
            val loader: Loadable = when (campaign.displayType) {
                // The display type picks the loader, and both loaders get the same configuration
                // and state. loadCampaign maps anything but inline to SLIDER.
                CampaignDisplayType.INLINE -> InlineCampaignLoader(context.sdkConfiguration, context.state)
                CampaignDisplayType.SLIDER -> OverlaidCampaignLoader(context.sdkConfiguration, context.state)
            }
            // hideOnStart is false here. A null widget counts as not shown.
            val widget = loader.load(campaign, false)
            if (widget?.show() == true) {
                // Stored under the widget's id, replacing any active offer with that same id.
                context.state.runSynced { session?.activeOffers?.put(widget.id, widget) }
                // MESSAGE_SHOWN goes through post directly rather than send, so it has no e/et/ed
                // envelope.
                post(context, "beltato/v1/events", Event.createEventWithMatchingGroup(EventTypes.MESSAGE_SHOWN, context.state).toJSONObject())
                true
            } else {
                false
            }
        } == true
        // Reached on every call that enters the block. No page, a failed load, a null widget or
        // show() returning false all report NOT_SHOWN. Example: a page is set but the server
        // refuses, so loadCampaign gives null and the result is NOT_SHOWN.
        onMessageShown?.invoke(if (shown) DisplayStatus.SHOWN else DisplayStatus.NOT_SHOWN)
    }

    /** The campaign of campaignId; its page is kept for the web view under its asset URL. */
    private fun loadCampaign(context: ActivatedSDKContext, campaignId: String): Campaign? {
        // The same path serves as the request path and, prefixed with baseUrl, as the asset URL
        // and pages key, so the web view finds the html under the URL it loads.
        val path = "beltato/v1/campaigns/$campaignId"
        // A refused or unreachable request gives null, which showCampaign reports as NOT_SHOWN.
        val reply = post(context, path, JSONObject()) ?: return null
        // A missing or empty offerId becomes null, and missing html becomes an empty string.
        // inlineLabels keeps the JSON array's text, or null when it is absent or not an array.
        val campaign = Campaign(
            id = campaignId,
            offerId = reply.optString("offerId").ifEmpty { null },
            displayType = if (reply.optString("displayType") == "inline") CampaignDisplayType.INLINE else CampaignDisplayType.SLIDER,
            html = reply.optString("html"),
            assetURL = baseUrl + path,
            inlineLabels = reply.optJSONArray("inlineLabels")?.toString()
        )
        // The shared pages map is written under its own monitor. Loading the same campaign again
        // replaces its html.
        synchronized(CampaignWebViewProvider.pages) { CampaignWebViewProvider.pages[baseUrl + path] = campaign.html }
        return campaign
    }

    fun subscribeErrorReporting(handler: (ErrorType, String) -> Unit) {
        // Stored on the processor, which is what reports errors to the handler.
        processor.onError = handler
    }

    fun subscribeGroupAssigned(handler: (MatchingGroup?) -> Unit) {
        // Each call replaces the previous handler.
        onGroupAssigned = handler
    }

    fun subscribeMessageShown(handler: (DisplayStatus) -> Unit) {
        onMessageShown = handler
    }

    fun trackCart(items: Map<Product, Int>) = processor.invokeBlockIfActivated {
        // Each product is written with its quantity added, as built by quantities.
        send(it, "cart", JSONObject().put("items", quantities(items)))
    }

    fun trackOrder(details: Order) = processor.invokeBlockIfActivated {
        val codes = JSONArray()
        // Each discount code becomes an object with code and amount. Every price in the order is
        // sent as its amount only, and the currency is sent once, by name.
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
        // The Carter is kept on the current page for AddToCartHandler. With no page yet it is
        // dropped, but the event is still sent.
        it.state.runSynced { page?.carter = carter }
        val list = JSONArray()
        products.forEach { product -> list.put(product.toJson()) }
        send(it, "product", JSONObject().put("products", list))
    }

    fun trackWishList(name: String, contents: List<WishListItem>) = processor.invokeBlockIfActivated {
        val list = JSONArray()
        // dateAdded is the date's time value, left out when the item has no date; priceAdded is
        // the amount only.
        contents.forEach { item ->
            list.put(item.product.toJson().put("priceAdded", item.priceAdded.amount).put("dateAdded", item.dateAdded?.time))
        }
        send(it, "wishlist", JSONObject().put("name", name).put("items", list))
    }

    /**
     * Array order follows the map's iteration order; each entry is the product JSON plus its
     * quantity.
     */
    private fun quantities(items: Map<Product, Int>): JSONArray {
        val list = JSONArray()
        items.forEach { (product, quantity) -> list.put(product.toJson().put("quantity", quantity)) }
        return list
    }

    /**
     * Custom properties go under properties with their unwrapped Int or String value. Any other
     * field that is null is left out of the object.
     */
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
        // The envelope holds e as the type, et as the device time in epoch milliseconds and ed as
        // the data; the server's reply is ignored.
        post(context, "beltato/v1/events", JSONObject().put("e", type).put("et", System.currentTimeMillis()).put("ed", data))
    }

    /** Posts body with the site, shopper, session and page; null (logged) when the server can't be reached or refuses. */
    private fun post(context: ActivatedSDKContext, path: String, body: JSONObject): JSONObject? {
        // body is changed in place, so the caller's object gains these fields, and a null value
        // (no child site, shopper, session or page) removes that key. mg keeps a value the caller
        // put, otherwise the session's group.
        body.put("siteId", context.configuration.siteId.id)
            .put("childSiteId", context.childSiteId?.id)
            .put("uuid", context.uuid)
            .put("shopperId", context.shopperId)
            .put("sessionId", context.sessionId)
            .put("mg", body.opt("mg") ?: context.matchingGroup?.groupId)
            .put("pageType", context.page?.pageIdentifier?.pageType?.name)
            .put("path", context.page?.path)
            .put("codeVersion", context.configuration.codeVersion)
        // Any IOException from opening, writing or reading is logged with the path and gives null.
        return try {
            val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            // Only 200 counts as success. Any other code, other 2xx codes included, is logged and
            // gives null after the error stream is closed and the connection dropped.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                Logger.write("Beltato: $path answered ${connection.responseCode}", Level.ERROR)
                connection.errorStream?.close()
                connection.disconnect()
                null
            } else {
                // An empty 200 body becomes an empty object, so callers get a non-null reply with
                // no fields. startSession then stores a session with a null id and group.
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() }.ifEmpty { "{}" })
            }
        } catch (e: IOException) {
            Logger.write("Beltato: $path failed: ${e.message}", Level.ERROR)
            null
        }
    }
}
