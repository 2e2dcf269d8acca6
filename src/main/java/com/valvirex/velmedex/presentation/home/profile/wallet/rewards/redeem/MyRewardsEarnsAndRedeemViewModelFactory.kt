/*
 * Builds the earn-and-redeem view model and all of its collaborators by hand. Every create call
 * makes new repositories, data sources and mappers. The API interfaces all come from the one
 * Retrofit instance held by VelmedexConfig, and the key/value store reads the app's Room database.
 * Each mapper gets the same context, so text and colours are resolved against that screen.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.donations.CharitiesAndDonationsApi
import app.donations.CharitiesAndDonationsRemoteDataSource
import app.donations.CharitiesAndDonationsRepositoryImpl
import app.donations.data.CharitiesAndDonationsInteractor
import app.keyvalue.AmsKeyValueInteractor
import app.localcontent.datasource.LocalContentDataSource
import app.localcontent.mapper.LocalContentMapper
import app.localcontent.repository.AmsLocalContentRepository
import app.offers.MultiTenderOffersRepositoryImpl
import app.rewards.RewardsRepository
import app.rewards2.RewardsService
import app.savings3.WeakFeatureToggles
import app.text.html.SpannableFactoryImpl
import app.wallet.rewards.CashRewardsMapper
import app.wallet.rewards.ExpiredCashRewardsMapper
import app.wallet.rewards.MtlRewardsMapper
import app.wallet.rewards.OffersRewardsMapper
import app.wallet.rewards2.CardBrandResources
import app.wallet.ui.WalletAnalyticsTracker
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import offers.MultiTenderOffersApi
import offers.MultiTenderOffersRemoteDataSource
import offers.MultiTenderOffersUseCaseImpl
import points.PointsConversionApi
import points.PointsConversionRemoteDataSource
import rewardmappers.PointsBalanceMapper
import text.spannable.SpannableBuilder

/**
 * Builds the earn-and-redeem tab's view model over the app's services on the API host
 * (conversions and wallet codes, charities and donations, multi-tender offers), the AMS key/values
 * kept in the app database and the shared WalletManager. [context] is the screen's: the mapper's
 * colours are theme attributes.
 */
class MyRewardsEarnsAndRedeemViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * The cast is needed because the view model is built regardless of modelClass. The fragment
     * only asks this factory for MyRewardsEarnsAndRedeemViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // getOrCreate makes the config on first use, so this works even if nothing else has
        // created it yet.
        val config = VelmedexConfig.getOrCreate(context)
        val retrofit = config.retrofit
        // Argument order follows the view model's constructor: key/values, charities and
        // donations, points conversion, multi-tender offers, review data source, analytics, and
        // finally the UI mapper.
        return MyRewardsEarnsAndRedeemViewModel(
            AmsKeyValueInteractor(
                AmsLocalContentRepository(LocalContentDataSource(VelmedexDatabase.getDatabase(context), LocalContentMapper()))
            ),
            CharitiesAndDonationsInteractor(
                CharitiesAndDonationsRepositoryImpl(CharitiesAndDonationsRemoteDataSource(retrofit.create(CharitiesAndDonationsApi::class.java)))
            ),
            RewardsService(RewardsRepository(PointsConversionRemoteDataSource(retrofit.create(PointsConversionApi::class.java)))),
            MultiTenderOffersUseCaseImpl(
                MultiTenderOffersRepositoryImpl(MultiTenderOffersRemoteDataSource(retrofit.create(MultiTenderOffersApi::class.java)))
            ),
            config.reviewDataSource,
            WalletAnalyticsTracker(config.eventBus),
            MyRewardsEarnAndRedeemUiMapper(
                context,
                CashRewardsMapper(context),
                MtlRewardsMapper(context),
                OffersRewardsMapper(context),
                ExpiredCashRewardsMapper(context),
                PointsBalanceMapper(context),
                CardBrandResources(context),
                WeakFeatureToggles(config.featureFlags),
                SpannableFactoryImpl(),
                SpannableBuilder()
            )
        ) as T
    }
}
