package com.valvirex.wallet.barclays.domain.card.loyalty.model

import androidx.annotation.Keep

/**
 * The signed pre-apply session the issuer's application form is opened with (posted as its body).
 */
@Keep
data class PreApplyDataResponse(
    val returl: String?,
    val sessionstate: String?,
    val confirmationcode: String?,
    val prescreenid: String?,
    val membernumber: String?,
    val sourcetype: String?,
    val sitecode: String?,
    val keyid: String?,
    val session: String?,
    val secureddetails: String?,
    val sessionkey: String?,
    val signature: String?,
    val keyversion: String?,
    val signkeyversion: String?,
    val signkeyid: String?,
    /** The issuer's offer the application form opens on (the form's address ends with it). */
    val offerid: String?
)
