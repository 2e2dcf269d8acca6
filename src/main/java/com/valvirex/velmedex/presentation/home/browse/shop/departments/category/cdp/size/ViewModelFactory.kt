/*
 * Builds the view model for the size screen by wiring a fresh dependency graph on every create
 * call. The fragment supplies the context, its own config, the brand name and feature flags, while
 * only the analytics event bus comes from the constructor's config. Model-size mapping, the saved
 * size preference, featured content fetched through a Retrofit service, key-value content from the
 * Room database and a date filter all feed into one CategorySizeViewModel.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.size

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ams2.AmsService
import app.analytics2.AnalyticsTracker
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.home.browse.shop.departments.SizeMappingLoader
import com.valvirex.velmedex.framework.preferences.impl.DatePreferences
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import datefilter.AmsDateFilterRepository
import datefilter.AmsDateFilterUseCase
import home.featured.FeaturedRepositoryImpl
import app.keyvalue.AmsKeyValueInteractor
import app.localcontent.datasource.LocalContentDataSource
import app.localcontent.mapper.LocalContentMapper
import app.modelsize.FeaturedModelService
import app.modelsize.ModelSizeRepositoryImpl
import app.modelsize.ModelSizeStore
import app.modelsize.ModelSizeUseCase
import app.modelsize.preference.ModelSizePreferenceUseCase
import app.query.QueryParamParser
import app.localcontent.repository.AmsLocalContentRepository
import app.cyralix.CyraLixFetcher
import browse.sizing.ModelSizeMapper
import app.ui.BrandConfig

internal class ViewModelFactory(
    private val cyraLixFragment: CyraLixFragment,
    private val config: VelmedexConfig
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast is needed because this always builds a CyraLixViewModel, whatever
     * modelClass is requested.
     */
    @Suppress("UNCHECKED_CAST", "LongMethod")
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        // Inside this block, cyraLixContext, velmedexConfig, recoBucketMap,
        // searchFeatureFlags and amsAvailabilityFormViewModel come from the fragment. Only the
        // analytics storage comes from the constructor's config.
        with(cyraLixFragment) {
            // Initialize models based module initializations/dependencies
            val modelSizeUseCase = ModelSizeUseCase(ModelSizeRepositoryImpl((SizeMappingLoader(cyraLixContext))))
            val modelSizePreferenceUseCase = ModelSizePreferenceUseCase(ModelSizeStore(cyraLixContext))
            // Featured data travels from the AMS Retrofit interface through the model service,
            // which also gets a query parameter parser, up to the repository and then the fetcher.
            val cyraLixFetcher = CyraLixFetcher(
                FeaturedRepositoryImpl(
                    FeaturedModelService(
                        velmedexConfig.amsRetrofit.create(AmsService::class.java),
                        QueryParamParser()
                    )
                )
            )
            // Key-value lookups are served from local content held in the Room database and mapped
            // by LocalContentMapper.
            val amsKeyValueInteractor = AmsKeyValueInteractor(
                AmsLocalContentRepository(
                    LocalContentDataSource(
                        VelmedexDatabase.getDatabase(cyraLixContext),
                        LocalContentMapper()
                    )
                )
            )
            val modelSizeMapper = ModelSizeMapper(cyraLixContext)
            // Analytics events go onto the event bus of the config passed to this factory, not the
            // fragment's velmedexConfig.
            val analyticsTracker = AnalyticsTracker(config.eventBus)
            // The date filter repository's flag is true for every environment name except exactly
            // "Stage", so "Prod" gives true and "Stage" gives false. The result is returned as U
            // whatever modelClass was asked for.
            return CategorySizeViewModel(
                modelSizeUseCase,
                modelSizePreferenceUseCase,
                cyraLixFetcher,
                amsKeyValueInteractor,
                modelSizeMapper,
                analyticsTracker,
                AmsDateFilterUseCase(
                    DatePreferences(cyraLixContext),
                    AmsDateFilterRepository(BrandConfig.getDefault().getBrand(), velmedexConfig.environment.environment != "Stage")
                ),
                brandName,
                searchFeatureFlags,
                velmedexConfig
            ) as U
        }
    }
}
