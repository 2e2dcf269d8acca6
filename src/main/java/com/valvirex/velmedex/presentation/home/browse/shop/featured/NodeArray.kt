/*
 * Turns a mixed list of featured-content models into the ordered list of FeaturedItem entries that
 * the featured home screen shows. buildItems is the entry point. It walks the incoming list once
 * and routes each Discover entry to a builder chosen by its tags, its name, its type and its link
 * type, and each ProductListModel to a product carousel builder. Several builders depend on a
 * Context held through a weak reference and return empty or null results once it has been
 * collected. Cash-offer notifications are filtered against dismissal records that
 * createNotifications and dismissNotification read and rewrite in NotificationsPreferences as a
 * JSON list. Timer images are also collected into a set that trackedItemSet exposes.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import android.content.Context
import android.text.SpannableString
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import app.analytics2.FeaturedContentAnalytics
import app.config2.HomeScreenConfigImpl
import app.core.Brand
import app.core.util.DateFormatUtils
import app.core.util.parseDate
import app.core.util.applyColor
import app.core.util.doubleOrZero
import app.core.util.formatCurrencyNoDecimals
import app.core.util.getSecondOrNull
import utils.screenWidthPx
import app.core.util.setDebounceClickListener
import app.productlist.PriceRangeMapper
import app.ui.BrandConfig
import app.ui.util.getStringOrEmpty

import app.images.ImageResourceUtils as ImageUrlMapper

import com.valvirex.velmedex.domain.home.browse.search.model.ColorModel
import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import com.valvirex.velmedex.domain.home.browse.search.model.ProductModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.BrazeCustomCard
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Coordinates
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Discover
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.DismissedNotification
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.HotspotMeasures
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Notification
import com.valvirex.velmedex.domain.home.shop.featured.model.NotificationViewType
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.domain.home.shared.account.store.model.StoreStatus
import com.valvirex.velmedex.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.velmedex.framework.preferences.impl.NotificationsPreferences
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.velmedex.presentation.home.shop.featured.model.HotspotViewItem
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.mobile.gap.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

import loyalty2.LoyaltyCardInfoMapper

import optimizely.OptimizelyClient


import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds per-screen state: the screen width captured at construction, a set of tracked items that
 * grows with every buildItems call that emits timer images, and a lazily built home-screen config.
 */
@Suppress("TooManyFunctions")
class NodeArray(
    context: Context,
    private val priceRangeMapper: PriceRangeMapper,
    private val loyaltyCardInfoUiMapper: LoyaltyCardInfoMapper,
    private val featureFlagHelper: OptimizelyClient,
    private val currentBrand: Brand
) {
    /**
     * Kept weak so this object does not hold the Context alive; every use must handle get()
     * returning null.
     */
    private val contextRef = WeakReference(context)
    /**
     * Read once at construction, so every image width, image height and hotspot measure below
     * assumes this value; a rotation or resize is not picked up by an existing instance.
     */
    private val screenWidth = screenWidthPx()
    /**
     * Gains top and bottom timer image items in featuredItemFor and is never cleared here, so
     * items from earlier builds stay in it.
     */
    private val trackedItems = mutableSetOf<FeaturedItem>()
    private val featuredComponentNames: HashSet<String> = hashSetOf(
        "braze_header_app_component",
        "loyalty_app_component",
        "notifications_app_component",
        "community_app_component",
        "storeinfo_app_component",
        "curated_product_carousel_app_component",
        "curated_category_carousel_app_component",
        "certona_app_component"
    )

    /**
     * Kept as a separate Lazy delegate so the config is only created on first access, which
     * happens in productCarouselItem when a carousel has no products.
     */
    private val homeScreenConfigDelegate = lazy { this.createHomeScreenConfig() }
    private val homeScreenConfig: HomeScreenConfigImpl by homeScreenConfigDelegate

    private fun createHomeScreenConfig(): HomeScreenConfigImpl {

        return HomeScreenConfigImpl(
                featureFlagHelper = this.featureFlagHelper
        )
    }

    /**
     * Builds the open or closed line for the store card from today's entry in operationHours, and
     * colours the status word only when the store is open and available.
     */
    @SuppressWarnings("LongParameterList")
    private fun storeStatusText(status: String?, operationHours: List<String>, storeAvailable: Boolean): SpannableString {
        // Without a Context no strings can be resolved, so an empty text is shown instead.
        val localContext = contextRef.get() ?: return SpannableString("")
        val statusString: String
        val isStoreOpen = status == StoreStatus.OPE.value
        // An open store reads the entry at day-of-week minus 2 and any other status reads the
        // entry at minus 1; an index outside the list gives "" through the helpers.
        val hoursString = if (isStoreOpen) hoursAtIndexMinus2(operationHours) else hoursAtIndexMinus1(operationHours)

        // A missing entry for today means no status line at all, not a partial one.
        if (hoursString.isEmpty()) {
            return SpannableString("")
        }

        if (isStoreOpen && storeAvailable) {
            statusString = localContext.getString(R.string.store_store_status_open)
        } else {
            statusString = localContext.getString(R.string.store_store_status_closed)
        }

        // Open and available shows when the store closes; every other case, including open but
        // unavailable, shows when it opens.
        val subString = if (isStoreOpen && storeAvailable) localContext.getString(R.string.store_closes) else localContext.getString(R.string.store_opens)
        val hour = if (isStoreOpen) hoursAtIndexMinus2(operationHours) else hoursAtIndexMinus1(operationHours)

        // For an entry shaped like "Mon: 10:00 AM - 9:00 PM", the open path keeps the text after
        // the first hyphen, trimmed, giving "9:00 PM". The closed path drops everything up to the
        // first colon and keeps the text before the next hyphen, giving "10:00 AM " with its
        // trailing space.
        val closeOpenHour = if (isStoreOpen && storeAvailable) hour.split("-", limit = 2).last().trim() else hour.split(':', limit = 2).last().trim().split("-").first()

        // The status word, the opens or closes label and the hour fill the three placeholders of
        // the format string, in that order.
        val fullStatusString = localContext.getString(R.string.store_store_status).format(statusString, subString, closeOpenHour)

        // The colour span covers characters 0 until statusString.length, so it assumes the format
        // string puts the status word first.
        return if (isStoreOpen && storeAvailable)
            fullStatusString.applyColor(0, statusString.length, localContext.getColor(R.color.store_open_color))
        else
            SpannableString(fullStatusString)
    }

    /**
     * Used when a Discover entry has no dimensions, which makes the image as tall as the screen is
     * wide.
     */
    private fun squareImageHeight(): Int = screenWidth

    /**
     * Catching IndexOutOfBoundsException turns both a short list and a negative index into an
     * empty string, which storeStatusText treats as "no hours".
     */
    private fun hoursAtIndexMinus2(operationHours: List<String>): String =
        try {
            operationHours[(DateFormatUtils.currentDayOfWeek() - 2)]
        } catch (e: IndexOutOfBoundsException) {
            ""
        }

    private fun hoursAtIndexMinus1(operationHours: List<String>): String =
        try {
            operationHours[(DateFormatUtils.currentDayOfWeek() - 1)]
        } catch (e: IndexOutOfBoundsException) {
            ""
        }

    /**
     * An object subclass of TypeToken keeps the generic ArrayList<DismissedNotification> type at
     * runtime, so Gson can deserialise the list elements as DismissedNotification.
     */
    private object DismissedNotificationsType : TypeToken<ArrayList<DismissedNotification>>()

    /**
     * Output order follows the input order; entries that are neither Discover nor
     * ProductListModel, such as Scheme entries, add nothing by themselves and are only read by the
     * recommendation branch.
     */
    @SuppressWarnings("LongParameterList")
    fun buildItems(
        accountLoggedStatus: AccountLoggedStatus,
        walletInformation: Wallet?,
        rewardsInformation: List<WalletItem.RewardOption>,
        featuredItems: List<Any>,
        onHotspotClick: (Hotspot) -> Unit,
        favoriteSet: Set<String>,
        store: Store?,
        storeAvailable: Boolean,
        modelSizePlacements: List<String>,
        brazeCards: List<BrazeCustomCard>
    ): MutableList<FeaturedItem> {
        val result = mutableListOf<FeaturedItem>()
        featuredItems.forEach { item ->
            if (item is Discover) {
                when {
                    // The tag check runs before any name check, so a tagged entry always becomes a
                    // plain image, whatever its name.
                    item.tags?.contains(getStringOrEmpty(contextRef, R.string.tag_external_link)) == true -> {
                        // The first hotspot of the image is flagged as an external link
                        val remoteImage = remoteImageItem(item, onHotspotClick)
                        remoteImage.hotspots.firstOrNull()?.let {
                            it.hotspot.isExternalLink = true
                        }
                        result.add(remoteImage)
                    }
                    // Names containing "Legal Line" skip featuredItemFor and always become a plain
                    // image with hotspots.
                    item.name?.contains("Legal Line") == true -> {
                        result.add(remoteImageItem(item, onHotspotClick))
                    }
                    // For example, "certona_app_component2" gives index 1 and selects the second
                    // Scheme in featuredItems, while a name with no trailing digit gives index 0.
                    item.name?.lowercase()?.contains("certona_app_component") == true -> {
                        // A trailing digit in the name selects the scheme (1-based); defaults to the first one
                        val certonaItemIndex = item.name?.last()?.takeIf { it.isDigit() }?.digitToInt()?.minus(1) ?: 0
                        // Schemes are taken from the whole input list, not only from the entries
                        // before this one, so their position in featuredItems does not matter.
                        val schemeItemList: List<Scheme> = featuredItems.filterIsInstance<Scheme>()
                        val certonaItemsList = certonaItems(
                            schemeItemList,
                            favoriteSet,
                            certonaItemIndex,
                            FeaturedContentAnalytics(
                                categoryId = item.categoryId,
                                name = item.name,
                                trackingId = item.trackingId,
                                type = item.linkType,
                                screenApp = "Featured"
                            )
                        )
                        // certonaItems returns an empty list when the index is past the last
                        // scheme, so nothing is added in that case.
                        result.addAll(certonaItemsList)
                    }
                    else -> {
                        // Builders that return null, such as the ones for a community component or
                        // a deeplink, drop the entry from the screen.
                        featuredItemFor(accountLoggedStatus, item, onHotspotClick, walletInformation, store, storeAvailable, brazeCards)?.let {
                            result.add(it)
                        }
                    }
                }
            } else if (item is ProductListModel) {
                // A null here means the carousel had no products and the individual home UI flag
                // is off.
                productCarouselItem(item, favoriteSet, modelSizePlacements)?.let {
                    result.add(it)
                }
            }
        }
        /**
         * Appended after all content, so the department browser is always the last item, even when
         * the input list is empty.
         */
        result.add(FeaturedItem.BrowseByDepartmentItem)
        return result
    }

    /**
     * Returns at most one item: the scheme at certonaKeyAsIndex, or nothing when the list is null
     * or the index is not below its size.
     */
    @SuppressWarnings("LongParameterList")
    private fun certonaItems(
        itemList: List<Scheme>?,
        favoriteSet: Set<String>,
        certonaKeyAsIndex: Int,
        featureContentAnalytics: FeaturedContentAnalytics
    ): MutableList<FeaturedItem> {
        val result = mutableListOf<FeaturedItem>()
        if (itemList != null && certonaKeyAsIndex < itemList.size) {
            result.add(productRecommendationItem(itemList[certonaKeyAsIndex], favoriteSet, featureContentAnalytics))
        }
        return result
    }

    /**
     * Only an authenticated account with a live Context and a non-null offers list gets a
     * notifications card; every other case gives null and the entry is dropped.
     */
    private fun createNotificationsItem(accountLoggedStatus: AccountLoggedStatus, offers: List<OffersWallet>?): FeaturedItem.NotificationsContentItem? {
        val localContext = contextRef.get()

        if (accountLoggedStatus != AccountLoggedStatus.AuthenticatedStatus) return null

        if (localContext != null && offers != null) {
            // Offers are split by their brand code into two groups, and each group gets its own
            // view type and action constant; offers with any other brand code produce no
            // notification.
            var notificationsList = createNotifications(
                    localContext = localContext,
                    viewType = NotificationViewType.GapCashViewType.INSTANCE,
                    offers = offers.filter { item ->
                        item.brand == Brands.BRAND_GAP
                    },
                    action = Actions.GAP_CASH_ACTION
            )
            // Cash notifications of the first group always come before those of the second in the
            // card.
            notificationsList += createNotifications(
                    localContext = localContext,
                    viewType = NotificationViewType.SuperCashViewType.INSTANCE,
                    offers = offers.filter { item ->
                        item.brand == Brands.BRAND_SUPER_GAP
                    },
                    action = Actions.SUPER_CASH_ACTION
            )

            // The card is returned even when both groups are empty, in which case its list is
            // empty.
            return FeaturedItem.NotificationsContentItem(
                    notificationList = notificationsList.toList()
            )
        }

        return null
    }

    /**
     * For each offer it decides the label (available on, available until, or none), then keeps the
     * offer only if it has not expired and either was never dismissed or was dismissed on a day
     * other than today.
     */
    @Suppress("MagicNumber")
    private fun createNotifications(
        localContext: Context,
        viewType: NotificationViewType,
        offers: List<OffersWallet>,
        action: Int
    ): List<Notification> {
        val notifications = mutableListOf<Notification>()
        val cashNotifications = mutableListOf<Notification>()

        offers.forEach { brandDetailsOffers ->
            val money = brandDetailsOffers.discountAmount.formatCurrencyNoDecimals()
            // Reloaded for every offer, so removals saved while handling one offer are seen when
            // the next one is handled.
            val dismissedNotifications = loadDismissedNotifications(localContext)
            val dateFormat = SimpleDateFormat("dd/MM/yy", Locale.ENGLISH)
            // Today's date goes through a format-and-parse round trip, which gives midnight of
            // today so it can be compared with dismissal dates parsed the same way.
            val dateOfNow = dateFormat.parse(DateFormatUtils.currentDate("dd/MM/yy"))
            // A start date that fails to parse falls back to the current time, which makes the
            // offer count as already started.
            val validFrom = brandDetailsOffers.burnStartDate.parseDate("yyyy/MM/dd HH:mm") ?: Date()
            // The end date is normalised by DateFormatUtils before parsing, and a failed parse
            // also falls back to now.
            val validTo = DateFormatUtils.normalizeDate(brandDetailsOffers.burnEndDate).parseDate("yyyy/MM/dd HH:mm") ?: Date()
            // The current time is truncated to whole minutes by the round trip, to match the
            // minute precision of the offer dates.
            val validToReal = DateFormatUtils.formatDate(Date(), "yyyy/MM/dd HH:mm").parseDate("yyyy/MM/dd HH:mm")!!
            var isActiveCash = false

            val activeCashPrefix: String
            val activeCashSuffix: String

            // The branches are checked in order: an offer not yet started shows its start date, an
            // offer inside its window shows its end date and counts as active, and an expired
            // offer gets empty texts.
            when {
                validFrom > validToReal -> {
                    activeCashPrefix = localContext.getString(R.string.text_notification_available_on)
                    activeCashSuffix = DateFormatUtils.formatDate(validFrom, "MM/dd/yyyy")
                }
                validFrom <= validToReal && validTo >= validToReal -> {
                    activeCashPrefix = localContext.getString(R.string.text_notification_available_until)
                    activeCashSuffix = DateFormatUtils.formatDate(validTo, "MM/dd/yyyy")
                    isActiveCash = true
                }
                else -> {
                    activeCashPrefix = ""
                    activeCashSuffix = ""
                }
            }

            // A dismissal record matches by promotion code only, so one record hides every offer
            // that shares that code.
            var dismissedNotification = dismissedNotifications.find { item ->
                item.promotionCode == brandDetailsOffers.promotionCode
            }

            // For example, an offer ending tomorrow with no dismissal record is shown; the same
            // offer dismissed earlier today is hidden until the next day.
            if (validTo >= validToReal && dismissedNotification == null) {
                cashNotifications.add(
                    Notification(
                        viewType = viewType,
                        icon = null,
                        title = notificationText(localContext, viewType, money, isActiveCash),
                        prefix = activeCashPrefix,
                        suffix = activeCashSuffix,
                        action = action,
                        promotionCode = brandDetailsOffers.promotionCode
                    )
                )
            }
            else if (validTo >= validToReal) {
                dismissedNotification?.let { item ->
                    var notificationDismissedDate = SimpleDateFormat("dd/MM/yy", Locale.ENGLISH).parse(item.dismissedDate)
                    // Dates are compared at day precision, because both sides come from dd/MM/yy
                    // strings; a record from an earlier day is removed and saved back before the
                    // offer is shown again.
                    if (notificationDismissedDate != null && notificationDismissedDate != dateOfNow) {
                        dismissedNotifications.remove(item)
                        NotificationsPreferences(localContext).setDismissedNotifications(GsonInstrumentation.toJson(Gson(), dismissedNotifications))
                        cashNotifications.add(
                            Notification(
                                viewType = viewType,
                                icon = null,
                                title = notificationText(localContext, viewType, money, isActiveCash),
                                prefix = activeCashPrefix,
                                suffix = activeCashSuffix,
                                action = action,
                                promotionCode = brandDetailsOffers.promotionCode
                            )
                        )
                    }
                }
            }
        }

        // Collected separately and then appended, so this list holds only this view type's
        // notifications, in offer order.
        notifications += cashNotifications

        return notifications
    }

    /**
     * Picks the builder for a Discover entry with a chain of substring checks on the lowercased
     * name, plus its type and link type; the first matching branch wins, so moving a branch
     * changes which builder handles names that match more than one check.
     */
    @SuppressWarnings("LongMethod", "ComplexMethod", "LongParameterList")
    private fun featuredItemFor(
        accountLoggedStatus: AccountLoggedStatus,
        featureItem: Discover,
        onHotspotClick: (Hotspot) -> Unit,
        walletInformation: Wallet?,
        store: Store?,
        storeAvailable: Boolean,
        brazeCards: List<BrazeCustomCard>
    ): FeaturedItem? {
        // Missing link type and type become "", so the contains checks below simply fail instead
        // of needing null handling.
        val linkType = featureItem.linkType ?: ""
        val type = featureItem.type ?: ""
        // An entry without a name cannot match any component, so it is shown as a plain image.
        val name = featureItem.name ?: return remoteImageItem(featureItem, onHotspotClick)

        return name.lowercase().let { componentName ->
                when {
                    componentName.contains("braze_header_app_component") -> {
                        brazeHeaderItem(featureItem)
                    }
                    componentName.contains("braze_carousel_app_component") -> {
                        brazeCarouselItem(brazeCards)
                    }
                    componentName.contains("loyalty_app_component") -> {
                        rewardsWidgetItem(walletInformation)
                    }
                    componentName.contains("notifications_app_component") -> {
                        createNotificationsItem(accountLoggedStatus, walletInformation?.offers)
                    }
                    // Community components are recognised but intentionally produce no item.
                    componentName.contains("community_app_component") -> null
                    componentName.contains("storeinfo_app_component") -> {
                        storeInfoItem(store, storeAvailable)
                    }
                    // Curated carousels need both the component name and a type containing
                    // "fullWidthCarousel"; otherwise they fall through to the later branches.
                    componentName.contains("curated_product_carousel_app_component") && type.contains("fullWidthCarousel") -> {
                        fullWidthProductCarouselItem(featureItem)
                    }
                    componentName.contains("curated_category_carousel_app_component") && type.contains("fullWidthCarousel") -> {
                        categoryCarouselItem(featureItem)
                    }
                    componentName.contains("video_app_component") -> {
                        remoteVideoItem(featureItem)
                    }
                    // A full-width carousel type with no usable child images yields null rather
                    // than an empty hero.
                    type.contains("fullWidthCarousel") -> {
                        if (heroImageItem(
                                featureItem,
                                onHotspotClick
                            ).listImage.isNotEmpty()
                        ) {
                            heroImageItem(featureItem, onHotspotClick)
                        } else null
                    }
                    // Deeplink entries are dropped only when no earlier named component or
                    // carousel type matched.
                    linkType.contains("deeplink") -> {
                        null
                    }
                    // Timer names choose between the countdown view for the revised middle
                    // component and plain images for the top and bottom ones; any other timer name
                    // is dropped.
                    componentName.contains("timer_app") -> {
                        when {
                            componentName.contains("timer_app_revised_component_middle") ->
                                countdownTimerItem(featureItem)
                            // The image is added to trackedItems before being returned, so
                            // trackedItemSet reports it afterwards.
                            componentName.contains("timer_app_component_top") || componentName.contains("timer_app_component_bottom") ->
                                remoteImageItem(featureItem, onHotspotClick).apply {
                                    trackedItems += this
                                }
                            else -> null
                        }
                    }
                    else -> {
                        // Every name not matched above becomes a full-width image with its
                        // hotspots.
                        remoteImageItem(featureItem, onHotspotClick)
                    }
                }
            }
    }

    /**
     * Passes the cards through unchanged; the Discover entry itself contributes nothing to this
     * item.
     */
    private fun brazeCarouselItem(brazeCards: List<BrazeCustomCard>) = FeaturedItem.BrazeCarouselItem(brazeCards)

    /**
     * Only the image of the Discover entry is used.
     */
    private fun brazeHeaderItem(featureItem: Discover) = FeaturedItem.BrazeHeaderItem(featureItem.image)

    /**
     * Reads the font colour and the drop date from tags of the form "Key-value"; a missing tag, a
     * missing value or a value that does not parse leaves that field null.
     */
    @Suppress("MagicNumber")
    private fun countdownTimerItem(featureItem: Discover): FeaturedItem.CountdownTimerItem {
        val fontColorTag =
            featureItem.tags?.firstOrNull { tagString ->
                tagString.contains("TimerFontColor")
            }

        // Colors without an alpha channel get a fully opaque one
        val fontColor =
            fontColorTag?.split("-")?.getSecondOrNull()?.let { color ->
                color.takeIf { it.length < 8 }?.let { "FF$color" } ?: color
            }?.toLongOrNull(radix = 16)

        // The first tag containing "TimerDropDate" is used, and its value must be a whole number
        // of milliseconds since the epoch for toLongOrNull to accept it.
        val countdownTimerDropTag =
            featureItem.tags?.firstOrNull { tagString ->
                tagString.contains("TimerDropDate")
            }

        val countdownTimerDrop =
            countdownTimerDropTag?.split("-")?.getSecondOrNull()?.toLongOrNull()?.let { date ->
                Date(date)
            }

        // Hotspots are passed as the raw models, unlike remoteImageItem, which turns them into
        // measured views.
        return FeaturedItem.CountdownTimerItem(
            dropDate = countdownTimerDrop,
            imageUrl = featureItem.image,
            fontColor = fontColor,
            contentDescription = featureItem.accessibilityAltText,
            hotspots = featureItem.hotspots
        )
    }

    /**
     * Builds one plain image per child item whose tags list exists and does not contain "CDP";
     * children with a null tags list are left out as well, because the safe call gives null rather
     * than false.
     */
    private fun heroImageItem(
        featureItem: Discover,
        onHotspotClick: (Hotspot) -> Unit
    ): FeaturedItem.HeroImageItem {
        val listImages = mutableListOf<FeaturedItem.RemoteImageItem>()
        if (featureItem.items?.isNotEmpty() == true) {
            featureItem.items?.forEach { item ->
                if (item.tags?.contains("CDP") == false) {
                    val heroItem = remoteImageItem(item, onHotspotClick)
                    listImages.add(heroItem)
                }
            }
        }

        // The order is fixed at -2 for every hero item built here.
        return FeaturedItem.HeroImageItem(
            order = -2,
            listImage = listImages
        )
    }

    /**
     * Maps each product to a card; an empty or null product list becomes an empty carousel only
     * when the individual home UI flag is on, and null otherwise.
     */
    @SuppressWarnings("LongParameterList")
    private fun productCarouselItem(
        productModel: ProductListModel,
        favoriteSet: Set<String>,
        modelSizePlacements: List<String>
    ): FeaturedItem.ProductCarouselItem? {
        val products = productModel.products
        val name = productModel.carouselName
        val categoryId = productModel.carouselCategoryId
        val showPrice = productModel.showPrice
        val carouselItems =
            if (products.isNullOrEmpty()) {
                // This is the first access that builds homeScreenConfig through the lazy delegate.
                if (homeScreenConfig.isIndividualHomeUiEnabled()) {
                    emptyList()
                } else {
                    return null
                }
            } else {
                products.map { product ->
                    toProductItem(product, favoriteSet, modelSizePlacements)
                }
            }

        return FeaturedItem.ProductCarouselItem(
            carouselName = name,
            carouselCategoryId = categoryId,
            showPrice = showPrice,
            products = carouselItems,
            carouselIndex = productModel.carouselIndex
        )
    }

    /**
     * Marks each scheme product as a favourite by matching its id against every hyphen-separated
     * piece of the favourite keys.
     */
    @SuppressWarnings("LongParameterList")
    private fun productRecommendationItem(
        scheme: Scheme,
        favoriteSet: Set<String>,
        featureContentAnalytics: FeaturedContentAnalytics
    ): FeaturedItem.ProductRecommendationItem {
        val favoriteSetList = hashSetOf<String>()

        // For example, the key "123-456" adds both "123" and "456", so a product whose id is
        // either of them counts as a favourite.
        for (item in favoriteSet) {
            val newItem = item.split("-")
            favoriteSetList.addAll(newItem)
        }

        // The mapping sets isFavorite on the existing item objects and returns those same objects,
        // so the scheme passed in is changed too.
        val favoriteSchemeItems =
            scheme.items.map {
                it.isFavorite = favoriteSetList.contains(it.id)
                it
            }.toList()

        // The same brand rule as carouselRadiusRes: two brands get no corner radius and every
        // other brand gets the featured carousel radius.
        val cornerRadiusRes =
            when (currentBrand) {
                Brand.Athleta -> null
                Brand.GAP -> null
                else -> R.dimen.featured_product_carousel_image_radius
            }

        return FeaturedItem.ProductRecommendationItem(
            schemeId = scheme.title,
            carouselName = scheme.boxTitle,
            products = favoriteSchemeItems,
            imageCornerRadius = cornerRadiusRes,
            featureContentAnalytics = featureContentAnalytics
        )
    }

    /**
     * Sizes the image to the full screen width and keeps the aspect ratio of its first dimension,
     * then builds the hotspot views on top of it.
     */
    private fun remoteImageItem(featureItem: Discover, onHotspotClick: (Hotspot) -> Unit): FeaturedItem.RemoteImageItem {
        // For example, a width of 1080 and a first dimension of 1200 by 1500 give (1080 / 1200) *
        // 1500 = 1350 pixels.
        val imageHeight =
            featureItem.dimensions?.firstOrNull()?.let { firstDimension ->
                (screenWidth.toFloat() / firstDimension.width * firstDimension.height).toInt()
            } ?: squareImageHeight()

        val imageParams =
            ConstraintLayout.LayoutParams(
                screenWidth,
                imageHeight
            )

        // Non-division links get a hotspot covering the whole image
        val hotspots =
            featureItem.linkType
                ?.let {
                    // A "division" link uses only the entry's own hotspots; when there is no link
                    // type at all, the elvis branch below also keeps just those hotspots.
                    if (it == "division") {
                        featureItem.hotspots
                    } else {
                        // The full-image hotspot comes first in the list, so its view is created
                        // before the entry's own hotspots.
                        mutableListOf(
                            Hotspot(
                                linkType = featureItem.linkType ?: "",
                                name = featureItem.name ?: "",
                                coordinates = Coordinates(x1 = 0, x2 = 100, y1 = 0, y2 = 100),
                                url = featureItem.url,
                                categoryId = featureItem.categoryId,
                                productId = featureItem.productId,
                                trackingId = null,
                                accessibilityAltText = featureItem.accessibilityAltText,
                                accessibilityDetailAltText = featureItem.accessibilityAltText,
                                type = featureItem.type ?: "",
                                trackingKey = featureItem.trackingId ?: ""
                            )
                        ).apply {
                            addAll(featureItem.hotspots)
                        }
                    }
                } ?: featureItem.hotspots

        // hotspotViewItems itself gives an empty list when the Context is gone, so this branch
        // only avoids the work for an empty list.
        val hotspotViewItems =
            if (hotspots.isNotEmpty()) {
                hotspotViewItems(
                    hotspots = hotspots,
                    imageHeight = imageHeight,
                    onHotspotClick = onHotspotClick
                )
            } else {
                emptyList()
            }

        // Accessibility text falls back to the entry name when no alt text is set, and the image
        // URL falls back to "".
        return FeaturedItem.RemoteImageItem(
            imageUrl = featureItem.image ?: "",
            accessibilityText = featureItem.accessibilityAltText ?: featureItem.name,
            layoutParams = imageParams,
            hotspots = hotspotViewItems
        )
    }

    /**
     * Uses each child's category id as the carousel item id; children with null tags or with a
     * "CDP" tag are skipped, and no item is returned when none are left.
     */
    private fun categoryCarouselItem(featureItem: Discover): FeaturedItem.CategoryCarouselItem? {
        val listItems = mutableListOf<FeaturedItem.CuratedCarouselModel>()
        featureItem.items?.filter { item ->
            item.tags?.contains("CDP") == false
        }?.forEach { implementation ->
            val carouselItem =
                FeaturedItem.CuratedCarouselModel(
                    id = implementation.categoryId,
                    imageUrl = implementation.image
                )
            listItems.add(carouselItem)
        }

        return listItems.takeIf { it.isNotEmpty() }?.let { FeaturedItem.CategoryCarouselItem(listItems.toList()) }
    }

    /**
     * The same filtering as categoryCarouselItem, but keyed by each child's product id.
     */
    private fun fullWidthProductCarouselItem(featureItem: Discover): FeaturedItem.FullWidthProductCarouselItem? {
        val listItems = mutableListOf<FeaturedItem.CuratedCarouselModel>()
        featureItem.items?.filter { item ->
            item.tags?.contains("CDP") == false
        }?.forEach { implementation ->
            val carouselItem =
                FeaturedItem.CuratedCarouselModel(
                    id = implementation.productId,
                    imageUrl = implementation.image
                )
            listItems.add(carouselItem)
        }

        return listItems.takeIf { it.isNotEmpty() }?.let { FeaturedItem.FullWidthProductCarouselItem(listItems.toList()) }
    }

    /**
     * The entry's url is used as the video source and its image as the still image.
     */
    private fun remoteVideoItem(featureItem: Discover) =
        FeaturedItem.RemoteVideoItem(
            videoUrl = featureItem.url,
            image = featureItem.image
        )

    /**
     * Converts a product into a card: price range from the mapper with missing prices read through
     * doubleOrZero, review text and score, image URL, favourite flag and corner radius.
     */
    @SuppressWarnings("PerformanceExpensiveSubfunction")
    private fun toProductItem(
        product: ProductModel,
        favoriteSet: Set<String>,
        modelSizePlacements: List<String>
    ): ProductUiModel.ProductItemUiModel {
        val priceRange =
            priceRangeMapper.toPriceRange(
                price = product.price.doubleOrZero(),
                minPrice = product.minPrice.doubleOrZero(),
                discountedPrice = product.discountedPrice.doubleOrZero(),
                minDiscountedPrice = product.minDiscountedPrice.doubleOrZero()
            )

        // An empty count gives "", and a collected Context gives null, which orEmpty below turns
        // into "".
        val reviewCount =
            if (product.reviewCount.isNullOrEmpty()) {
                ""
            } else {
                contextRef.get()?.getString(R.string.review_count_parenthesis, product.reviewCount)
            }
        // Null when the score is missing or unparsable, which becomes false below; a parsed 0
        // gives false and a score above 0 gives true.
        val hasReview = product.reviewScore?.toFloatOrNull()?.let { it > 0 }
        val reviewScore = product.reviewScore?.toFloatOrNull() ?: 0f

        val imageResources = product.imageResources

        // Only the swatch whose ccId equals the product id is used; without such a swatch the
        // placement-based fallback decides the image.
        val cachedSwatch =
            product.colorSwatches?.swatches?.firstOrNull { swatch ->
                swatch.ccId == product.id
            }

        // The swatch image of the brand's type wins over the placement-based image
        val image =
            cachedSwatch?.imageResources?.let { imageList ->
                val imageResource = BrandConfig.getDefault().getPaymentMethod()
                // The type match ignores case on the swatch side only, so the configured value
                // must already be in upper case.
                imageList.firstOrNull { it.type?.uppercase() == imageResource }?.path
                    ?: if (modelSizePlacements.isNotEmpty()) {
                        imageUrlForPlacements(modelSizePlacements, imageResources)
                    } else {
                        ImageUrlMapper.defaultUrl(imageResources)
                    }
            }
                ?: if (modelSizePlacements.isNotEmpty()) {
                    imageUrlForPlacements(modelSizePlacements, imageResources)
                } else {
                    ImageUrlMapper.defaultUrl(imageResources)
                }

        val cornerRadiusRes = carouselRadiusRes()

        // The favourite check here uses the whole product id, unlike productRecommendationItem,
        // which matches the hyphen-separated pieces of each key.
        return ProductUiModel.ProductItemUiModel(
            id = product.id ?: "",
            styleId = product.styleId,
            name = product.name ?: "",
            priceRange = priceRange,
            imageUrl = image,
            description = product.description,
            isFavorite = product.id?.let { favoriteSet.contains(it) } ?: false,
            reviewScore = reviewScore,
            reviewCount = reviewCount.orEmpty(),
            isReviewScoreAvailable = hasReview ?: false,
            tags = product.tags,
            cornerRadiusRes = cornerRadiusRes,
            categoryIds = product.categoryIds,
            colors = product.colors?.map { ColorModel(it) } ?: emptyList()
        )
    }

    /**
     * Appends a record with the notification's promotion code and today's dd/MM/yy date to the
     * stored list; createNotifications hides offers with that code until the date changes, and
     * nothing is saved when the Context is gone.
     */
    @SuppressWarnings("MagicNumber")
    fun dismissNotification(notification: Notification) {
        val localContext = contextRef.get()
        if (localContext != null) {
            val dismissedNotifications = loadDismissedNotifications(localContext)
            val date = DateFormatUtils.currentDate("dd/MM/yy")
            val dismissedNotification = DismissedNotification(promotionCode = notification.promotionCode, dismissedDate = date)
            // Adding at the current size puts the record at the end of the list.
            dismissedNotifications.add(dismissedNotifications.size, dismissedNotification)
            // The whole list, old records included, is written back as JSON so it replaces the
            // stored value.
            val converted = GsonInstrumentation.toJson(Gson(), dismissedNotifications)
            NotificationsPreferences(localContext).setDismissedNotifications(converted)
        }
    }

    /**
     * Picks the available or earned wording for the two cash view types and returns "" for any
     * other view type; isActiveCash is true only while the offer is inside its date window.
     */
    private fun notificationText(
        localContext: Context,
        viewType: NotificationViewType,
        amountValue: String,
        isActiveCash: Boolean
    ): String =
        when (viewType) {
            is NotificationViewType.SuperCashViewType -> {
                if (isActiveCash) {
                    localContext.getString(R.string.text_notification_available_super_cash, amountValue)
                } else {
                    localContext.getString(R.string.text_notification_earned_super_cash, amountValue)
                }
            }
            is NotificationViewType.GapCashViewType -> {
                if (isActiveCash) {
                    localContext.getString(R.string.text_notification_available_gap_cash, amountValue)
                } else {
                    localContext.getString(R.string.text_notification_earned_gap_cash, amountValue)
                }
            }
            else -> ""
        }

    /**
     * Gives a new mutable list that callers change and save back; an unset or empty stored value
     * gives an empty list instead of a parse.
     */
    private fun loadDismissedNotifications(localContext: Context): ArrayList<DismissedNotification> {
        val gson = Gson()
        val listType = DismissedNotificationsType.type
        val rawDismissedNotifications = NotificationsPreferences(localContext).getDismissedNotifications()

        return if (!rawDismissedNotifications.isNullOrEmpty()) {
            GsonInstrumentation.fromJson(gson, rawDismissedNotifications, listType) as ArrayList<DismissedNotification>
        } else {
            arrayListOf()
        }
    }

    /**
     * Creates one clickable, generated-id View per hotspot and sizes it from percentage
     * coordinates; the whole list is empty when the Context is gone.
     */
    private fun hotspotViewItems(
        hotspots: List<Hotspot>,
        imageHeight: Int,
        onHotspotClick: (Hotspot) -> Unit
    ): List<HotspotViewItem> {
        return contextRef.get()?.let { contextNotNull ->
            hotspots.map { hotspot ->
                HotspotViewItem(
                    view = View(contextNotNull).also { view ->
                        view.id = ViewCompat.generateViewId()
                        // The debounced listener passes the hotspot model, not the view, to the
                        // click callback.
                        view.setDebounceClickListener { onHotspotClick(hotspot) }
                        // For coordinates x1 = 10, x2 = 60, y1 = 20, y2 = 50 on a 1080 by 1350
                        // image, the view is 540 wide and 405 high, with a start margin of 108 and
                        // a bottom margin of 270.
                        view.contentDescription = hotspot.accessibilityAltText ?: ""
                    },
                    hotspot = hotspot,
                    constraintMeasures =
                    // Coordinates are percentages of the image size
                    HotspotMeasures(
                        width = ((hotspot.coordinates.x2 - hotspot.coordinates.x1) * screenWidth * 0.01).toInt(),
                        height = ((hotspot.coordinates.y2 - hotspot.coordinates.y1) * imageHeight * 0.01).toInt(),
                        startMargin = (hotspot.coordinates.x1 * screenWidth * 0.01).toInt(),
                        bottomMargin = (hotspot.coordinates.y1 * imageHeight * 0.01).toInt()
                    )
                )
            }
        } ?: emptyList()
    }

    /**
     * Null when there is no wallet or when the loyalty mapper gives null for it, which drops the
     * entry.
     */
    private fun rewardsWidgetItem(walletInformation: Wallet?) =
        walletInformation?.let { wallet ->
            loyaltyCardInfoUiMapper.map(wallet)?.let { loyaltyCard ->
                FeaturedItem.RewardsWidgetItem(loyaltyCard)
            }
        }

    /**
     * Always returns an item: a store gives the available card with its status text, and a missing
     * store gives the unavailable card; each has its own variant for one brand.
     */
    private fun storeInfoItem(
        store: Store?,
        storeAvailable: Boolean
    ): FeaturedItem =
        store?.let { safeStore ->
            val storeStatusContent = storeStatusText(safeStore.status?.code, safeStore.operationHours, storeAvailable)
            // The brand here comes from BrandConfig, not from currentBrand passed to the
            // constructor.
            when (BrandConfig.getDefault().getBrand()) {
                Brand.Athleta -> FeaturedItem.AvailableStoreInfoATItem(store = safeStore, openClosedString = storeStatusContent)
                else -> FeaturedItem.AvailableStoreInfoItem(store = safeStore, openClosedString = storeStatusContent)
            }
        } ?: when (BrandConfig.getDefault().getBrand()) {
            Brand.Athleta -> FeaturedItem.UnavailableStoreInfoATItem
            else -> FeaturedItem.UnavailableStoreInfoItem
        }

    /**
     * Returns a dimension resource id or null; null means the card is drawn without a corner
     * radius.
     */
    private fun carouselRadiusRes(): Int? =
        when (currentBrand) {
            Brand.Athleta -> null
            Brand.GAP -> null
            else -> R.dimen.featured_product_carousel_image_radius
        }

    /**
     * Returns the live mutable set typed as read-only, so it reflects items added by later
     * buildItems calls.
     */
    fun trackedItemSet(): Set<FeaturedItem> {
        return trackedItems
    }

    /**
     * Chooses an image URL by placement rules; when no index is found it falls back to the default
     * URL of the resources.
     */
    private fun imageUrlForPlacements(
        placements: List<String>,
        imageResources: Map<String, List<ImageURLModel>>?
    ): String? {
        val imageUrls = ImageUrlMapper.allSizeImages(imageResources)

        // Only "all" as the first placement has its own rule; "p1" and every other value search
        // the placements in the given order.
        val index =
            when (placements.firstOrNull()) {
                "p1" -> indexOfPlacement(imageUrls, placements)
                "all" -> allSizesIndex(imageUrls)
                else -> indexOfPlacement(imageUrls, placements)
            }

        // A found index whose model has no URL gives "" instead of the default URL.
        return if (index != -1) imageUrls.getOrNull(index)?.url ?: "" else ImageUrlMapper.defaultUrl(imageResources)
    }

    /**
     * The first image flagged allSizes wins; otherwise the first "p1" placement is used, and -1
     * means neither exists.
     */
    private fun allSizesIndex(imagesList: List<ImageURLModel>): Int {
        // The flag is a string, and toBoolean accepts only "true", ignoring case.
        val indexAllSizes = imagesList.indexOfFirst { it.allSizes.toBoolean() }

        if (indexAllSizes != -1) return indexAllSizes

        for ((index, model) in imagesList.withIndex()) {
            if (model.placement == "p1") return index
        }
        return -1
    }

    /**
     * The list order of placements sets the priority: for ["p2", "p1"], a "p2" image is used when
     * one exists, even if a "p1" image comes earlier in imagesList.
     */
    private fun indexOfPlacement(
        imagesList: List<ImageURLModel>,
        placements: List<String>
    ): Int {
        for (element in placements) {
            val index = imagesList.indexOfFirst { it.placement == element }
            if (index != -1) return index
        }
        return -1
    }

    /**
     * Brand codes compared with OffersWallet.brand in createNotificationsItem to split offers into
     * the two cash groups.
     */
    private object Brands {
        const val BRAND_GAP = "1"
        const val BRAND_SUPER_GAP = "3"
    }

    /**
     * Action values stored in each Notification, one per cash group.
     */
    private object Actions {
        const val GAP_CASH_ACTION = 5
        const val SUPER_CASH_ACTION = 6
    }

    companion object {
        const val GRID_SPAN_COUNT = 8
    }
}
