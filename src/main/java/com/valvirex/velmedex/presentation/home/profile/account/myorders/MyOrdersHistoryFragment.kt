/*
 * Hosts the order-history screen as a Compose view and routes its user actions. Tracking requests,
 * recommendation clicks and view-all taps go to MyOrdersViewModel, while order details and
 * cancellation open bottom sheets through a helper bound to the activity-scoped AccountViewModel.
 * The view model is built by hand in an inner factory that joins app-component network clients,
 * Koin-injected flags, bag config and account id, and a Room-backed local order store into mappers
 * and use cases. myOrdersAnalytics is assigned in onCreate and read by that factory, so the view
 * model must be first requested after onCreate.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import accountdomain.AccountUseCase
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import appcomponent.AppComponentHolder
import bagconfig.BagConfig
import bagconfig.BagConfigProvider
import com.valvirex.velmedex.domain.Brand
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.mobile.gap.R
import favorites.FavoritesRepository
import favorites.FavoritesService
import favorites.data.FavoritesApi
import checkout2.LabelProvider
import localization.ImageUrlBuilder
import localization.OrderLocalizationHelper
import localization.OrderStringResources
import localorders.LocalOrderMapper
import localorders.LocalOrderStore
import localrepository.LocalOrderRepository
import orderitems.OrderDetailsMapper
import orderitems.OrderItemMapper
import ordermapping.OrderHistoryMapper
import ordersanalytics.MyOrdersAnalytics
import ordersdata.OrdersRepository
import ordersdomain.GetOrdersUseCase
import ordersmapping.OrderListMapper
import ordersmapping.OrderResponseMapper
import ordersnetwork.OrdersRemoteDataSource
import ordersnetwork.OrdersService
import ordersnetwork.RecommendationsWithFavoritesUseCase
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import pricing.PriceLabelMapper
import pricing.PriceMapper
import productcard.ProductCardMapper
import productui.ProductCardUiMapper
import recommendations.RecommendationsRepository
import app.recommendations.RecommendationsUseCase
import recommendationsfilter.RecommendationsFilter
import app.recommendations.RecommendationsService
import shipments.ShipmentMapper

internal class MyOrdersHistoryFragment : Fragment() {
    /**
     * Resolved on first use; supplies the factory with network clients, bag state, feature flags
     * and the site code.
     */
    private val appContainer by lazy { AppComponentHolder.getInstance() }

    /**
     * Assigned in onCreate; the factory reads it, so creating the view model earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var myOrdersAnalytics: MyOrdersAnalytics

    /**
     * The factory reads the account id twice, once for the recommendations repository and once for
     * the view model.
     */
    private val accountIdProvider: ProvideAccountId by inject()

    private val profileFeatureFlagsHelper: ProfileFeatureFlagsHelperImpl by inject()

    private val bagConfigProvider: BagConfigProvider by inject()

    /**
     * isFeatured from these arguments picks which shop destination the screen's shop action
     * navigates to.
     */
    private val args: MyOrdersHistoryFragmentArgs by navArgs()

    /**
     * Fragment-scoped: the factory runs only when this fragment's store holds no instance, so a
     * configuration change reuses the existing view model.
     */
    private val myOrdersViewModel: MyOrdersViewModel by viewModels {
        MyOrdersViewModelFactory(requireContext().applicationContext, this)
    }

    /**
     * Shared with the activity, so other fragments in it see the same instance; the bottom-sheet
     * helper and the cancellation flow both use it.
     */
    private val accountViewModel: AccountViewModel by activityViewModels { AccountViewModelFactory(requireContext()) }

    /**
     * Lazy so accountViewModel, which needs the activity, is not touched until a bottom sheet is
     * first requested.
     */
    private val bottomSheetHelper by lazy { GapOrderTrackingBottomSheetHelper(accountViewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myOrdersAnalytics = get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // navigateToShop runs here only to build the lambda, capturing args.isFeatured;
        // findNavController is called when the lambda is invoked.
        setContent {
            // The same view model instance fills the first three parameters; the callbacks are
            // bound method references to this fragment.
            MyOrdersScreen(
                myOrdersViewModel,
                myOrdersViewModel,
                myOrdersViewModel,
                this@MyOrdersHistoryFragment::requestOrderTracking,
                this@MyOrdersHistoryFragment::requestOrderDetails,
                this@MyOrdersHistoryFragment::requestCancelOrder,
                this@MyOrdersHistoryFragment::onProductRecommendationClick,
                this@MyOrdersHistoryFragment::onViewAllTapped,
                navigateToShop(args.isFeatured),
            )
        }
    }

    // Opens the featured or the department shop screen.
    private fun navigateToShop(isFeatured: Boolean): () -> Unit = {
        val destinationId = if (isFeatured) {
            R.id.action_my_orders_history_dest_to_featured_dest
        } else {
            R.id.action_my_orders_history_dest_to_department_dest
        }
        findNavController().navigate(destinationId)
    }

    private fun requestOrderTracking(orderId: String) {
        myOrdersViewModel.onOrderTrackingRequested(orderId)
    }

    private fun requestOrderDetails(orderId: String) {
        // requireContext is read at click time and throws if the fragment is no longer attached.
        bottomSheetHelper.showOrderDetailsBottomSheet(requireContext(), orderId)
    }

    private fun requestCancelOrder(orderId: String) {
        // Passes the current nav controller and the activity-scoped view model so the cancellation
        // sheet can navigate and report through them.
        bottomSheetHelper.showCancellationBottomSheet(findNavController(), accountViewModel, orderId)
    }

    private fun onProductRecommendationClick(product: Item, brand: Brand, region: String) {
        myOrdersViewModel.onProductRecommendationClick(product, brand, region)
    }

    private fun onViewAllTapped() {
        myOrdersViewModel.onViewAllTapped()
    }

    private inner class MyOrdersViewModelFactory(
        private val context: Context,
        private val fragment: MyOrdersHistoryFragment,
    ) : ViewModelProvider.Factory {
        /**
         * Builds a new dependency graph on every call and casts the MyOrdersViewModel to T
         * unchecked, so it only serves requests for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Both feature-flag values are read once here, so later flag changes reach this mapper
            // only when the view model is recreated.
            val orderHistoryMapper = OrderHistoryMapper(
                context,
                OrderLocalizationHelper(context, LabelProvider()),
                fragment.profileFeatureFlagsHelper.isSelfServiceCancelOrderEnabled(),
                fragment.profileFeatureFlagsHelper.shouldOrdersUseWismo(),
                ImageUrlBuilder(),
            )
            val orderItemMapper = OrderItemMapper()
            // One orderItemMapper instance is shared by the shipment mapper and
            // OrderDetailsMapper, and shipmentMapper itself is also handed to the view model.
            val shipmentMapper = ShipmentMapper(orderItemMapper)
            // Wraps the Room database singleton; passing accountUseCase as a constructor argument
            // below forces both lazy values to initialize during this create call.
            val localOrderStore by lazy {
                LocalOrderStore(
                    VelmedexDatabase.getInstance(fragment.requireContext()),
                    LocalOrderMapper(),
                )
            }
            val accountUseCase by lazy {
                AccountUseCase(LocalOrderRepository(localOrderStore))
            }
            // A single response mapper serves both OrderListMapper and OrdersRepository.
            val orderResponseMapper = OrderResponseMapper()
            // Orders come from the remote service through the repository, while recommendations
            // are combined with favorites, each using its own network client from the app
            // component.
            return MyOrdersViewModel(
                GetOrdersUseCase(
                    OrdersRepository(
                        OrdersRemoteDataSource(
                            fragment.appContainer.gapNetworkClient.create(OrdersService::class.java),
                        ),
                        OrderListMapper(orderResponseMapper),
                        orderResponseMapper,
                    ),
                ),
                orderHistoryMapper,
                OrderDetailsMapper(orderItemMapper, shipmentMapper),
                shipmentMapper,
                fragment.myOrdersAnalytics,
                fragment.profileFeatureFlagsHelper,
                ProductCardUiMapper(
                    ProductCardMapper(
                        PriceMapper(fragment.bagConfigProvider),
                        PriceLabelMapper(fragment.bagConfigProvider, context.resources),
                    ),
                ),
                RecommendationsWithFavoritesUseCase(
                    RecommendationsUseCase(
                        RecommendationsRepository(
                            fragment.appContainer.recommendationsNetworkClient.create(RecommendationsService::class.java),
                            fragment.appContainer.bagState,
                            BagConfig(fragment.requireContext().applicationContext),
                            fragment.accountIdProvider.getAccountId(),
                        ),
                        RecommendationsFilter(null),
                    ),
                    FavoritesRepository(
                        FavoritesApi(
                            fragment.appContainer.gapNetworkClient.create(FavoritesService::class.java),
                        ),
                        fragment.appContainer.featureFlags.isFavoritesEnabled,
                    ),
                    fragment.bagConfigProvider,
                ),
                accountUseCase,
                fragment.accountIdProvider.getAccountId(),
                OrderStringResources(context),
                fragment.appContainer.bagState,
                fragment.appContainer.siteCode,
            ) as T
        }
    }
}
