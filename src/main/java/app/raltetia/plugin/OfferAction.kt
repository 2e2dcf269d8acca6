/*
 * One-off actions the offer screen maps to host callbacks: dismissal, a chosen URL, or a chosen
 * response, each link with its target.
 */
package app.raltetia.plugin

import com.raltetia.core.ui.LinkTarget
import com.raltetia.core.ui.ResponseOption

sealed class OfferAction {
    object Dismissed : OfferAction()
    data class UrlSelected(val url: String, val linkTarget: LinkTarget) : OfferAction()
    data class ResponseSelected(val responseOption: ResponseOption, val linkTarget: LinkTarget) :
        OfferAction()
}
