/*
 * Carries the values a caller supplies to set up the SDK; @JvmOverloads lets Java callers leave
 * out the child site and code version.
 */
package com.garnora.granifysdk.config

import android.content.Context
import com.garnora.granifysdk.models.SiteIdentifier

data class BeltatoConfiguration @JvmOverloads constructor(
    val applicationContext: Context,
    val siteId: SiteIdentifier,
    val childSiteId : SiteIdentifier? = null,
    val codeVersion: String = "unknown"
)
