/*
 * Supplies a factory for ProductDetailViewModel, ObrezaProductViewModel and LoyaltyTierViewModel,
 * drawing dependencies from the inherited ServiceLocator2 getters and from a companion cache. The
 * companion keeps nullable fields; each get function fills its field on the first call and then
 * returns that object, so all view models share one instance until reset nulls it. Because the
 * fields live in the companion, every holder shares them, and calling reset on one holder clears
 * them for all.
 */
package app.presentation.base

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.core.Brand
import browse.sizing.ModelSizeMapper
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.LoyaltyTierViewModel
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp.ProductDetailViewModel
import app.config2.PdpConfig
import app.config2.PdpConfigImpl
import app.analytics.productdetail.ObrezaProductViewModel
import app.analytics.productdetail.ProductDetailAnalyticsTracker
import app.analytics.productdetail.ProductDetailTracker
import app.di.ServiceLocator
import app.di.ServiceLocator2
import app.store.StoreInteractor
import mapper.ProductDetailMapper

class ShopDepartmentsViewModelFactoryHolder : ServiceLocator2() {

    val viewModelFactory: ViewModelProvider.Factory = InitializerViewModelFactoryBuilder().apply {
        addInitializer(ProductDetailViewModel::class) {
            // getProductService, getCartHelper, getWishlistHelper, getPreferences and getPdpConfig
            // come from the companion cache, while the other use cases come from the inherited
            // ServiceLocator2 getters.
            ProductDetailViewModel(
                getProductService(),
                getProductReviewSnippetUseCase(),
                getModelSizePreferenceUseCase(),
                getModelSizeUseCase(),
                getCustomerServiceContactUseCase(),
                getCmsKeyValueLocalContentUseCase(),
                getCartHelper(),
                getWishlistHelper(),
                getAfterpayPDPUseCase(),
                ServiceLocator.dataService,
                ServiceLocator.dataService == Brand.BananaRepublic,
                ServiceLocator2.getFeatureFlags(),
                getAmsDateFilterUseCase(),
                getStoreUseCase(),
                getPreferences(),
                getPdpConfig()
            )
        }
        addInitializer(ObrezaProductViewModel::class) {
            // Receives the same cached preferences object that ProductDetailViewModel gets.
            ObrezaProductViewModel(ServiceLocator2.getFeatureFlags(), getPreferences())
        }
        addInitializer(LoyaltyTierViewModel::class) {
            LoyaltyTierViewModel(
                getSignedInStatusUseCase(),
                getWalletUseCase(),
            )
        }
    }.build()

    /**
     * preferences is left alone here, and getPreferences reads preferencesLazy, which keeps its
     * first value regardless of the field.
     */
    override fun reset() {
        productService = null
        wishlistHelper = null
        cartHelper = null
        userHelper = null
        featureFlags = null
        super.reset()
    }

    companion object {
        private var productService: ProductDetailTracker? = null

        private var cartHelper: ModelSizeMapper? = null

        private var wishlistHelper: ProductDetailMapper? = null

        private var userHelper: StoreInteractor? = null

        private var preferences: PreviewInventoryAwarePreferences? = null

        private var featureFlags: PdpConfig? = null

        private val productServiceLazy = lazy {
            if (productService == null) productService = ProductDetailAnalyticsTracker(ServiceLocator.Companion.config.eventBus)

            productService!!
        }

        private val cartHelperLazy = lazy {
            if (cartHelper == null) {
                cartHelper = ModelSizeMapper(ServiceLocator.appContext)
            }

            cartHelper!!
        }

        private val wishlistHelperLazy = lazy {
            if (wishlistHelper == null) wishlistHelper = ProductDetailMapper()

            wishlistHelper!!
        }

        private val preferencesLazy = lazy {
            if (preferences == null) preferences = PreviewInventoryAwarePreferences(ServiceLocator.appContext)

            preferences!!
        }

        private val featureFlagsLazy = lazy {
            if (featureFlags == null) featureFlags = PdpConfigImpl(ServiceLocator2.getFeatureFlags())

            featureFlags!!
        }

        /**
         * Each getter returns the cached instance, creating it when none is cached.
         */
        @Synchronized
        fun getCartHelper(): ModelSizeMapper {
            // @Synchronized locks on the companion object, so two threads making the first call
            // together still create only one ModelSizeMapper.
            return cartHelper ?: ModelSizeMapper(ServiceLocator.appContext).also { cartHelper = it }
        }

        fun getPreferences(): PreviewInventoryAwarePreferences {
            // Not marked synchronized, but lazy defaults to synchronized initialization, so
            // PreviewInventoryAwarePreferences is still built at most once.
            return preferencesLazy.value
        }

        @Synchronized
        fun getProductService(): ProductDetailTracker {
            // The eventBus is read from config only when the tracker is first built; later calls
            // return that tracker with whatever bus it captured.
            return productService ?: ProductDetailAnalyticsTracker(ServiceLocator.Companion.config.eventBus).also { productService = it }
        }

        @Synchronized
        fun getPdpConfig(): PdpConfig {
            // PdpConfigImpl wraps the feature flags object fetched at the first call and is kept
            // until reset.
            return featureFlags ?: PdpConfigImpl(ServiceLocator2.getFeatureFlags()).also { featureFlags = it }
        }

        @Synchronized
        fun getWishlistHelper(): ProductDetailMapper {
            return wishlistHelper ?: ProductDetailMapper().also { wishlistHelper = it }
        }
    }
}
