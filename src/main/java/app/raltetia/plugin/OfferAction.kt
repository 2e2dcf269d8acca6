package app.raltetia.plugin

import com.raltetia.core.ui.LinkTarget
import com.raltetia.core.ui.ResponseOption2

/**
 * One-off actions; MarketingOfferScreen maps each to a host callback.
 */
sealed class OfferAction {
    object Dismissed : OfferAction()
    data class UrlSelected(val url: String, val linkTarget: LinkTarget) : OfferAction()
    data class ResponseSelected(val responseOption: ResponseOption2, val linkTarget: LinkTarget) :
        OfferAction()
}
