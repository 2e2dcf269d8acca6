package com.garnora.granifysdk.helpers

import com.garnora.granifysdk.campaigns.calltoaction.ShowProductHandler
import com.garnora.granifysdk.models.OfferEventInfo

// What a campaign's web view asks for, published for the SDK to act on (see SDK.subscribeCampaignNotifiers).

/** A campaign page finished loading (offer id). */
internal object LoadCompleteNotifier : Notifier<String>()

/** A campaign was closed (offer id). */
internal object ViewClosedNotifier : Notifier<String>()

/** A campaign asked to add the current product to the cart; the payload runs after it is done. */
internal object AddToCartNotifier : Notifier<() -> Unit>()

/** A campaign asked to open the cart; the payload runs after it is done. */
internal object ShowCartNotifier : Notifier<() -> Unit>()

/** A campaign asked to open a product. */
internal object ShowProductNotifier : Notifier<ShowProductHandler.ResultParams>()

/** An offer event of a campaign, to be reported to the server. */
internal object OfferEventNotifier : Notifier<OfferEventInfo>()
