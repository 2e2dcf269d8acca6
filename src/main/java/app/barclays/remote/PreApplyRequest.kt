package app.barclays.remote

import androidx.annotation.Keep

/** Body of POST v1/barclays/pre-apply. */
@Keep
data class PreApplyRequest(
    val sourceType: String,
    val siteCode: String,
    val environment: String
)
