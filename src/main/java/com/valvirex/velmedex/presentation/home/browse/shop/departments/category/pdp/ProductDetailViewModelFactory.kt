/*
 * Builds the two product page view models by hand from VelmedexConfig, the Room database and the
 * locators, and hands every other class to the wrapped factory. create picks a builder by exact
 * class match. Each builder sets the service locator's app context before RepositoryProvider is
 * read. Apart from what getOrCreate, getDatabase and RepositoryProvider hand back, every call
 * constructs new use cases, repositories and data sources.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import account.data.AccountRepositoryImpl
import account.data2.AccountMapper
import account.data2.AccountRepository
import app.analytics.productdetail.ProductDetailAnalyticsTracker
import app.auth.signin.SessionManager
import app.auth.status.CheckoutEmailProvider
import app.account.session.AccountSessionCoordinator
import app.afterpay.AfterpayCopyProvider
import app.cart.AddToCartViewModel
import app.config2.PdpConfigImpl
import app.core.Brand
import app.di.RepositoryProvider
import app.di.ServiceLocator
import app.keyvalue.AmsKeyValueInteractor
import app.localcontent.datasource.LocalContentDataSource
import app.localcontent.mapper.LocalContentMapper
import app.localcontent.repository.AmsLocalContentRepository
import app.modelsize.ModelSizeRepositoryImpl
import app.modelsize.ModelSizeStore
import app.modelsize.ModelSizeUseCase
import app.modelsize.preference.ModelSizePreferenceUseCase
import app.product.data.PowerReviewRepository
import app.product.data.WriteReviewApi
import app.store.StoreInteractor
import app.support.PhoneNumberProvider
import app.support.SupportEmailDetails
import app.ui.BrandConfig
import browse.sizing.ModelSizeMapper
import checkout.AddToCartUseCase
import checkout.AfterpayConfigProvider
import checkout.BrandConfigUseCase
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.home.browse.shop.departments.SizeMappingLoader
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import com.valvirex.velmedex.framework.preferences.impl.DatePreferences
import com.valvirex.velmedex.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.velmedex.framework.preferences.impl.PreviewInventoryAwarePreferences
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import com.valvirex.wallet.authentication.domain.utils.AuthenticationEnvironment
import datefilter.AmsDateFilterUseCase
import mapper.ProductDetailMapper
import pdp.usecases.ReviewSnippetUseCase
import productreview.ProductReviewApi
import session.AccountSessionHelper

/**
 * Builds the product page's view models from the app config: ProductDetailViewModel (the product,
 * its options, prices and the add-to-bag state) and AddToCartViewModel (the bag call), the way the
 * app's locators build their parts. Any other class goes to [fallback].
 */
class ProductDetailViewModelFactory(
    private val context: Context,
    private val fallback: ViewModelProvider.Factory
) : ViewModelProvider.Factory {

    /**
     * The match compares Class objects for equality, so only these two exact classes are built
     * here and a subclass goes to the fallback.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The unchecked casts hold because each branch returns an instance of the very class it
        // matched.
        @Suppress("UNCHECKED_CAST")
        return when (modelClass) {
            ProductDetailViewModel::class.java -> createProductDetailViewModel() as T
            AddToCartViewModel::class.java -> createAddToCartViewModel() as T
            else -> fallback.create(modelClass, extras)
        }
    }

    /**
     * The arguments below are positional, and several share a type (three are built from
     * config.featureFlags), so their order must follow ProductDetailViewModel's constructor
     * exactly or values land in the wrong parameter.
     */
    private fun createProductDetailViewModel(): ProductDetailViewModel {
        // The view model reaches the API through the locators (ApiClientHolder), which read the
        // application context VelmedexApp registers at start; register it for them here as well.
        ServiceLocator.setAppContext(context)
        // The config supplies the event bus, both review Retrofit instances, the environment and
        // the feature flags used below.
        val config = VelmedexConfig.getOrCreate(context)
        // One brand value feeds the review data source, the support email details and two view
        // model arguments; the Boolean argument is true only when it equals Brand.BananaRepublic.
        val brand = BrandConfig.getDefault().getBrand()
        // This database backs the local content data source behind AmsKeyValueInteractor.
        val database = VelmedexDatabase.getDatabase(context)
        return ProductDetailViewModel(
            ProductDetailAnalyticsTracker(config.eventBus),
            ReviewSnippetUseCase(
                PowerReviewRepository(
                    PowerReviewDataSourceImpl(
                        config.powerReviewRetrofit.create(WriteReviewApi::class.java),
                        config.powerReviewWriteRetrofit.create(ProductReviewApi::class.java),
                        config.environment,
                        brand
                    )
                )
            ),
            ModelSizePreferenceUseCase(ModelSizeStore(context)),
            ModelSizeUseCase(ModelSizeRepositoryImpl(SizeMappingLoader(context))),
            BrandConfigUseCase(
                CheckoutEmailProvider(
                    phoneNumberDataSource = PhoneNumberProvider(),
                    emailDataSource = SupportEmailDetails(brand, context.resources)
                )
            ),
            AmsKeyValueInteractor(AmsLocalContentRepository(LocalContentDataSource(database, LocalContentMapper()))),
            ModelSizeMapper(context),
            ProductDetailMapper(),
            AfterpayCopyProvider(AfterpayConfigProvider(config.featureFlags)),
            brand,
            brand == Brand.BananaRepublic,
            config.featureFlags,
            AmsDateFilterUseCase(DatePreferences(context), null),
            StoreInteractor(RepositoryProvider.storeRepository),
            PreviewInventoryAwarePreferences(context),
            PdpConfigImpl(config.featureFlags)
        )
    }

    /**
     * Builds the bag view model from the cart repository, an account session coordinator and
     * personalization preferences.
     */
    private fun createAddToCartViewModel(): AddToCartViewModel {
        val config = VelmedexConfig.getOrCreate(context)
        // Must run before RepositoryProvider.cartRepository is read on the next line, as in
        // createProductDetailViewModel.
        ServiceLocator.setAppContext(context)
        val repository = RepositoryProvider.cartRepository
        // A new SessionManager is created and initialized with the context and the Staging
        // authentication environment on every call; apply makes sure the session helper receives
        // it already initialized.
        val sessionManager = SessionManager().apply { initialize(context, AuthenticationEnvironment.Staging) }
        return AddToCartViewModel(
            AddToCartUseCase(repository, config.featureFlags),
            AccountSessionCoordinator(
                AccountRepositoryImpl(AccountRepository(VelmedexDatabase.getDatabase(context), AccountMapper())),
                AccountSessionHelper(sessionManager)
            ),
            PersonalizationPreferences(context),
        )
    }
}
