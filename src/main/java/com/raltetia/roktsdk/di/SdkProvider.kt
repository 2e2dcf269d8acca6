/*
 * Adds partner info and a class-keyed map of feature entries to the data-source and common
 * providers.
 */
package com.raltetia.roktsdk.di

import com.raltetia.roktsdk.PartnerDataInfo
import app.raltetia.compose.FeatureEntry
import app.data.DataSourceProvider
import app.fonts.di.CommonProvider

internal interface SdkProvider : DataSourceProvider, CommonProvider {
    val partnerInfo: PartnerDataInfo
    val features: Map<Class<out FeatureEntry>, FeatureEntry>
}
