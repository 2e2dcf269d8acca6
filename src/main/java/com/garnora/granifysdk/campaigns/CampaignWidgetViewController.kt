package com.garnora.granifysdk.campaigns

import com.garnora.granifysdk.campaigns.webview.WidgetData
import com.garnora.granifysdk.models.PageType

/**
 * Puts a campaign's web view on screen (as a slider or inside an inline view) and takes it away.
 */
internal interface CampaignWidgetViewController {
    val pageType: PageType?
    /** Shows the campaign on the main thread; false when there is nowhere to show it. */
    fun display(widgetData: WidgetData): Boolean
    fun destroy()
}
