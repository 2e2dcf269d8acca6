/*
 * Declares the lookup contract that turns a card-apply origin into an apply-data code and a
 * pre-apply source type.
 */
package com.valvirex.velmedex.presentation.home.shared

import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplySourceType

interface CardApplyDataHelper {
    fun getApplyDataCode(comingFromType: CardApplyDataHelperImpl.ComingFromType): String
    fun resolveSourceType(comingFromType: CardApplyDataHelperImpl.ComingFromType): PreApplySourceType
}
