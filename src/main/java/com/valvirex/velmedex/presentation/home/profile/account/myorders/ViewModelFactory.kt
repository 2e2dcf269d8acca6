/*
 * Builds a MyOrdersViewModel for PurchaseHistoryFragment by wiring all of its dependencies by hand
 * on each create call. Inputs come from the fragment and from Retrofit services made from the app
 * component's two Retrofit instances. Order data goes from the service through a data source, a
 * repository and an interactor. Recommendations join an API client, internal recommendations and
 * favorites in one loader.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.status.CheckoutEmailProvider
import app.core.UniqueIdProvider
import favorites.FavoritesRemoteDataSource
import favorites.data.FavoritesRemoteApi
import favorites.data.FavoritesRepositoryImpl
import app.config2.ProductRecommendationFlagsImpl
import myorders.MyOrdersInteractor
import mappers.MyOrderDetailsDataMapper
import mappers.MyOrderTrackingDataMapper
import app.myorders.mapper.MyOrdersMapper
import my.orders.MyOrdersRepositoryImpl
import app.orders.tracker.MyOrderDetailItemParcelableMapper
import app.orders.tracker.MyOrderDetailsParcelableMapper
import myorders.mapper.OrderStatusMapper
import myorders.mapper.PurchaseFooterMapper
import app.recommendations2.RecommendationMapper
import app.recommendations.ProductRecommendationsRepositoryImpl
import app.recommendations.RecommendationsApiClient
import api.ProductRecommendationsService
import com.valvirex.velmedex.framework.home.browse.shop.internalrecommendations.service.InternalRecommendationsApi
import internalrecommendations.InternalRecommendationsRemoteDataSource
import app.shop.MyOrdersRepositoryImpl as MyOrdersDataSource
import app.shop.MyOrdersService
import app.shop.RecommendationsLoader
import app.text.html.SpannableFactoryImpl
import app.support.PhoneNumberProvider
import app.support.SupportEmailDetails
import ordertracking.OrderTrackingMapper
import checkout.BrandConfigUseCase

class ViewModelFactory(private val context: Context, private val fragment: PurchaseHistoryFragment) :
    ViewModelProvider.Factory {

    /**
     * modelClass is not read: each call builds a new set of dependencies and returns
     * MyOrdersViewModel cast to T, so this factory should only be asked for that class. The
     * fragment must be attached, because requireContext is called.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val purchaseFooterMapper = PurchaseFooterMapper(
            context,
            SpannableFactoryImpl()
        )
        val myOrdersMapper = MyOrdersMapper(context, purchaseFooterMapper,
            OrderStatusMapper(), fragment.brandConfig
        )
        // One instance is shared by orderTrackingMapper and orderDetailsParcelableMapper below.
        val myOrderDetailItemParcelableMapper = MyOrderDetailItemParcelableMapper()
        val orderTrackingMapper = OrderTrackingMapper(myOrderDetailItemParcelableMapper)

        // The database-backed repository is made only when accountRepository.value is first read,
        // and OrderRepositoryProvider is what reads it.
        val accountRepository = lazy(DatabaseDependencyProvider(fragment))
        // The delegate is read when it is passed to MyOrdersViewModel below, so both the
        // coordinator and the repository it forces are built before create returns.
        val accountSessionCoordinator by lazy(OrderRepositoryProvider(fragment, accountRepository))

        // The same instance goes to MyOrderDetailsDataMapper and to MyOrdersRepositoryImpl.
        val orderTrackingDataMapper = MyOrderTrackingDataMapper()
        // The orders, internal recommendations and favorites APIs use retrofit, while recommendations use
        // recommendationsRetrofit.
        val myOrdersService = fragment.appComponent.retrofit
            .create(MyOrdersService::class.java)
        // MyOrdersDataSource is the import alias for app.shop.MyOrdersRepositoryImpl, which is a
        // different class from the my.orders.MyOrdersRepositoryImpl that wraps it below.
        val myOrdersDataSource =
            MyOrdersDataSource(myOrdersService)
        val myOrderDetailsDataMapper =
            MyOrderDetailsDataMapper(orderTrackingDataMapper)

        val ordersInteractor = MyOrdersInteractor(
            MyOrdersRepositoryImpl(
                myOrdersDataSource,
                myOrderDetailsDataMapper, orderTrackingDataMapper
            )
        )

        val orderDetailsParcelableMapper = MyOrderDetailsParcelableMapper(
            myOrderDetailItemParcelableMapper
        )

        val myOrdersAnalytics = fragment.myOrdersAnalytics

        val profileFeatureFlags = fragment.profileFeatureFlags

        val brandConfigUseCase = BrandConfigUseCase(
            CheckoutEmailProvider(
                PhoneNumberProvider(),
                SupportEmailDetails(fragment.brand, fragment.resources)
            )
        )

        // Recommendations dependencies
        val recommendationsApiService = fragment.appComponent.recommendationsRetrofit.create(ProductRecommendationsService::class.java)
        // One session manager goes to the recommendations API client, the internal recommendations
        // source and the view model.
        val sessionManager = fragment.sessionManager
        // The application context is passed here, not the fragment's own context.
        val uniqueIdProvider = UniqueIdProvider(fragment.requireContext().applicationContext)
        val brandCode = fragment.brandConfig.getBrandCode()
        val recommendationsApiClient = RecommendationsApiClient(
            recommendationsApiService,
            sessionManager,
            uniqueIdProvider,
            brandCode
        )
        val internalRecommendationsDataSource = InternalRecommendationsRemoteDataSource(
            fragment.appComponent.retrofit.create(InternalRecommendationsApi::class.java),
            sessionManager
        )
        // Joins the external API client and the internal recommendations source, and maps their
        // results with one RecommendationMapper.
        val recommendationsRepository = ProductRecommendationsRepositoryImpl(
            recommendationsApiClient,
            internalRecommendationsDataSource,
            RecommendationMapper()
        )
        // isLegacyExperiment is evaluated once, here, so later flag changes do not reach this repository.
        val favoritesRepository = FavoritesRepositoryImpl(
            FavoritesRemoteDataSource(
                fragment.appComponent.retrofit.create(FavoritesRemoteApi::class.java)
            ),
            fragment.appComponent.featureFlags.isLegacyExperiment
        )

        val recommendationsLoader = RecommendationsLoader(
            recommendationsRepository,
            favoritesRepository,
            fragment.brand
        )

        // Fragment values such as customerIdFromDeeplink and optimizelyClient are read once here,
        // so the view model keeps the values they held when it was created.
        return MyOrdersViewModel(
            ordersInteractor,
            myOrdersMapper,
            orderDetailsParcelableMapper,
            orderTrackingMapper,
            myOrdersAnalytics,
            profileFeatureFlags,
            brandConfigUseCase,
            recommendationsLoader,
            accountSessionCoordinator,
            fragment.brandConfig.getBrandCode(),
            sessionManager,
            fragment.customerIdFromDeeplink,
            ProductRecommendationFlagsImpl(fragment.optimizelyClient, fragment.brandConfig.getBrandCode())
        ) as T
    }
}
