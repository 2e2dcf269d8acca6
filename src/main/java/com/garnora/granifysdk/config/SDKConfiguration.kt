/*
 * Combines the context from the public configuration with a site configuration whose getter and
 * setter are synchronized, so one thread can replace it while others read it. Protocol and code
 * versions are fixed values, and the group assignment provider is optional.
 */
package com.garnora.granifysdk.config

import android.content.Context
import com.garnora.granifysdk.models.MatchingGroup

class SDKConfiguration(publicConfig: BeltatoConfiguration,
                       siteConfig: SiteConfiguration,
                       val groupAssignmentProvider: (() -> MatchingGroup)? = null) {
    val applicationContext: Context

    @get:Synchronized @set:Synchronized var siteConfiguration : SiteConfiguration

    val protocolVersion : Int = 233
    val codeVersion : String = "3.2.0"

    init {
        applicationContext = publicConfig.applicationContext
        siteConfiguration = siteConfig
    }
}
