package com.garnora.granifysdk.campaigns.hidableCampaign

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.campaigns.CampaignWidget
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.restrictable.RestrictionsController
import com.garnora.granifysdk.campaigns.webview.WidgetData
import com.garnora.granifysdk.helpers.OfferCampaignStatusTracker
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.periodic.CooldownManager
import com.garnora.granifysdk.state.State

/**
 * A loaded campaign of one offer on one page. It is shown only when not hidden, when it has a view
 * controller, when the restrictions allow it and its cooldown is over; a shown campaign records
 * SHOWN for its offer.
 */
internal class HidableCampaign(
    override val id: String,
    val currentActivity: FragmentActivity,
    var hidden: Boolean,
    val state: State,
    val widgetData: WidgetData,
    val campaignViewController: CampaignWidgetViewController?,
    val restrictionsController: RestrictionsController,
    val cooldownManager: CooldownManager,
    var status: CampaignStatus = CampaignStatus.NOT_SHOWN
) : CampaignWidget {

    override fun show(): Boolean {
        val controller = campaignViewController
        if (hidden || controller == null || !restrictionsController.canDisplay(state) || !cooldownManager.canShow()) {
            Logger.write({ "HidableCampaign: $id not shown (hidden=$hidden, restricted or cooling down)" }, Level.DEBUG)
            return false
        }
        if (!controller.display(widgetData)) return false
        cooldownManager.recordShown()
        status = CampaignStatus.SHOWN
        OfferCampaignStatusTracker.setOfferCampaignStatus(id, status)
        return true
    }

    override fun hide() {
        hidden = true
        campaignViewController?.destroy()
    }
}
