/*
 * Builds the app's data sources on demand and shares them. Each public property in the companion
 * object uses a ReadOnlyProperty lambda. The lambda returns the instance cached in the property's
 * private nullable field. When that field is null, it builds an instance from ServiceLocator
 * configuration, a Retrofit client, the app context or the shared database, stores it, and returns
 * it. Because the fields live in the companion object, every caller gets the same instance until
 * reset() nulls every cached field and then calls the parent reset. Constructor inputs such as
 * environment, brand and clients are read only when an instance is built, so a cached instance
 * keeps them until that reset. The last three properties have plain getters with no backing field:
 * they return a new preferences object on every read, and reset() never touches them.
 */
package app.di

import datasource.WelcomeLocalDataSource
import app.bag2.BagPreferences
import app.cart.estimate.EstimatedTotalDataSource
import app.favorites2.UnavailableFavoritesDataSource
import app.favorites2.SharedPreferencesUnavailableFavorites
import account.data2.AccountRepository
import addresses.ShippingAddressApi
import addresses.ShippingAddressClient
import payment3.PaymentCardMapper
import app.cart2.AddToCartClient
import app.cart2.AddToCartService
import app.cart2.CartAdjustmentClient
import app.cart2.CartAdjustmentService
import app.cart2.GetCartClient
import app.cart2.GetCartService
import app.cart2.RewardPointsCartClient
import app.cart2.RewardPointsCartService
import app.cart2.UpdateCartItemClient
import app.cart2.UpdateCartItemService
import checkout.CheckoutApi
import checkout.CheckoutRemoteSource
import checkout.RedeemPointsApi
import checkout.RedeemPointsRemoteSource
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import app.review2.ReviewRepository
import app.shop.featured.FeaturedDataSource
import com.valvirex.velmedex.data.home.buy.calculator.service.SavingsCalculatorDataSource
import app.cart.api.CartAddService
import app.cart.api.CartAdjustmentService as CartAdjustmentDataSource
import app.cart.api.CartFetchService
import app.cart.api.CartPointsService
import app.cart.api.CartItemService
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutDataSource
import com.valvirex.velmedex.data.home.buy.checkout.RedeemPointsDataSource
import com.valvirex.velmedex.data.home.buy.checkout.payment.BillingInfoDataSource
import com.valvirex.velmedex.data.home.buy.checkout.payment.VaultEntriesDataSource
import com.valvirex.velmedex.data.home.buy.checkout.review.CheckoutPlaceOrderDataSource
import rewards.PromotionRepository
import account.data.AccountDataSource
import address.api.AddressApi
import app.mail.model.EmailMessage
import app.feedback.FeedbackDataSource
import phone.PhoneNumberDataSource
import com.valvirex.velmedex.data.home.profile.account.devices.AccountSecurityRemoteDevicesDataSource
import my.orders.MyOrdersDataSource
import payment.methods.PaymentMethodsDataSource
import payment2.PaymentMethodsHeadlessDataSource
import app.clientid.ClientIdProvider
import app.auth.model.AuthenticationStatusProvider
import stores.StoreLocalDataSource
import stores.StoreRemoteDataSource
import app.account.wallet.SessionPrefs
import com.valvirex.velmedex.data.home.profile.wallet.offers.MultiTenderOffersDataSource
import app.auth.status.ShippingInfoDataSource
import app.rewards.RewardsDataSource
import app.mail.lookup.EmailLookupDataSource
import app.otpreset.OtpResetPasswordApi
import lh.ScopeProvider
import com.valvirex.velmedex.data.session.recoverpassword.RecoverPasswordDataSource
import app.registration.RegisterAccountDataSource
import app.auth.local.LocalAccessTokenDataSource
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.PowerReviewDataSourceImpl
import favorites.data.FavoritesApi
import favorites.data.FavoritesRemoteApi
import com.valvirex.velmedex.framework.home.browse.shop.internalrecommendations.service.InternalRecommendationsApi
import com.valvirex.velmedex.framework.home.browse.shop.internalrecommendations.service.InternalRecommendationsDataSource
import app.recommendations.RecommendationsService
import app.recommendations.RecommendationsApiClient
import com.valvirex.velmedex.framework.profile.account.FeedbackUrlDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreLocalDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreRemoteDataSourceImpl
import com.valvirex.velmedex.framework.profile.account.store.locator.StoreService
import com.valvirex.velmedex.framework.room.VelmedexDatabase
import hp.EmailScopeProvider
import hp.StaticScopeProvider
import app.ui.BrandConfig
import devices.AccountSecurityRemoteDevicesApi
import devices.AccountSecurityRemoteDevicesRemoteDataSource
import favorites.FavoritesRemoteDataSource
import ams2.AmsContentRepository
import ams2.AmsService
import headless.PaymentMethodsHeadlessApi
import headless.PaymentMethodsHeadlessRemoteDataSource
import internalrecommendations.InternalRecommendationsRemoteDataSource
import app.email.EmailLookupApi
import app.email.EmailLookupRepository
import storedata.StoreEntityMapper
import payment4.PaymentMapper
import methods.PaymentMethodsApi
import methods.PaymentMethodsRemoteDataSource
import offers.MultiTenderOffersApi
import offers.MultiTenderOffersRemoteDataSource
import app.shop.MyOrdersRepositoryImpl
import app.shop.MyOrdersService
import otp.OtpResetPasswordRemoteDataSource
import otp.OtpResetPasswordRetrofitApi
import otp.OtpResetSmsApi
import passwordreset.PasswordRecoveryApi
import passwordreset.PasswordRecoveryRepository
import payment.BillingApi
import payment.BillingRemoteSource
import payment.VaultApi
import payment.VaultRemoteSource
import placeorder.CheckoutPlaceOrderApi
import placeorder.CheckoutPlaceOrderRemoteSource
import points.PointsConversionApi
import points.PointsConversionRemoteDataSource
import promotion.PromotionDescriptionRepository
import promotion.PromotionDescriptionService
import app.query.QueryParamParser
import account2.RegisterAccountAction
import account2.RegisterAccountService
import remote.SavingsCalculatorApi
import remote.SavingsCalculatorRemoteDataSource
import remote.ShippingInfoApi
import remote.ShippingInfoRemoteDataSource
import app.product.data.WriteReviewApi
import productreview.ProductReviewApi
import api.ProductRecommendationsService
import status.AuthenticationStatusApi
import status.AuthenticationStatusRemoteDataSource
import app.support.PhoneNumberProvider
import app.support.PrivacyPolicyUrlProvider
import app.support.SupportEmailDetails
import auth.LocalAccessTokenAdapter
import app.wallet.ValueCenterPreferences

import kotlin.properties.ReadOnlyProperty

/**
 * Builds data source instances.
 */
abstract class DataSourceLocator : ApiClientHolder() {

    /**
     * Keeping the cache in the companion makes it one per process rather than one per
     * DataSourceLocator instance. reset() is an instance method, yet it clears this shared state
     * for everyone. References already handed out keep pointing at their old objects; only later
     * property reads get new ones.
     */
    companion object {
        // Cached instances: each delegate below creates its instance on first access
        // and keeps it here until reset() clears it.
        private var _accountLocalDataSource: AccountDataSource? = null
        /**
         * Caches whichever remote-devices client the environment check picked on the first read.
         * While this field is non-null, the check is not run again.
         */
        private var _accountSecurityRemoteDevicesDataSource: AccountSecurityRemoteDevicesDataSource? = null
        /**
         * Holds the AddToCartClient, typed as the CartAddService interface that callers see.
         */
        private var _addToCartDataSource: CartAddService? = null

        // Never assigned; only cleared on reset.
        private var _previousAuthenticationStatusDataSource: AuthenticationStatusProvider? = null
        /**
         * Only this field is read and filled by authenticationStatusDataSource.
         */
        private var _authenticationStatusDataSource: AuthenticationStatusProvider? = null
        private var _billingInfoDataSource: BillingInfoDataSource? = null
        private var _cartAdjustmentDataSource: CartAdjustmentDataSource? = null
        private var _checkoutDataSource: CheckoutDataSource? = null
        /**
         * accountLocalDataSource and storeLocalDataSource both read the dataBase property. So two
         * instances built between the same pair of resets share one database object.
         */
        private var _dataBase: VelmedexDatabase? = null
        /**
         * Declared as EmailMessage but filled with SupportEmailDetails, so callers see only
         * EmailMessage's members.
         */
        private var _emailDataSource: EmailMessage? = null
        private var _emailLookupDataSource: EmailLookupDataSource? = null
        private var _favoritesDataSource: FavoritesApi? = null
        private var _feedBackDataSource: FeedbackDataSource? = null
        private var _featuredDataSource: FeaturedDataSource? = null
        private var _getCartDataSource: CartFetchService? = null
        /**
         * Stores the concrete EmailScopeProvider, matching its property's type, not an interface.
         */
        private var _guestSignInScopeDataSource: EmailScopeProvider? = null
        /**
         * Filled with a LocalAccessTokenAdapter, exposed as LocalAccessTokenDataSource.
         */
        private var _localAccessTokenDataSource: LocalAccessTokenDataSource? = null
        private var _multiTenderOffersDataSource: MultiTenderOffersDataSource? = null
        private var _myOrdersDataSource: MyOrdersDataSource? = null
        private var _otpResetPasswordDataSource: OtpResetPasswordApi? = null
        private var _paymentMethodsDataSource: PaymentMethodsDataSource? = null
        private var _paymentMethodsHeadlessDataSource: PaymentMethodsHeadlessDataSource? = null
        private var _phoneNumberDataSource: PhoneNumberDataSource? = null
        /**
         * The field's name says points conversion, but its type is RewardsDataSource. The value
         * cached here is a PointsConversionRemoteDataSource.
         */
        private var _pointsConversionDataSource: RewardsDataSource? = null
        private var _powerReviewDataSource: ReviewRepository? = null
        /**
         * Typed ClientIdProvider while holding a PrivacyPolicyUrlProvider. Use the names as they
         * stand when searching for callers.
         */
        private var _privacyPolicyDataSource: ClientIdProvider? = null
        private var _productInternalRecommendationDataSource: InternalRecommendationsDataSource? = null
        /**
         * The field name is plural (_productRecommendationsDataSource), but the property it backs
         * is the singular productRecommendationDataSource. A text search for one will not find the
         * other.
         */
        private var _productRecommendationsDataSource: RecommendationsService? = null
        private var _promotionDescriptionDataSource: PromotionRepository? = null
        private var _recoverPasswordDataSource: RecoverPasswordDataSource? = null
        private var _registerAccountDataSource: RegisterAccountDataSource? = null
        private var _rewardPointsCartDataSource: CartPointsService? = null
        private var _savingsCalculatorDataSource: SavingsCalculatorDataSource? = null
        /**
         * Holds a ShippingAddressClient under the AddressApi type. Do not confuse this with the
         * ShippingAddressApi Retrofit interface that the client wraps.
         */
        private var _shippingAddressDataSource: AddressApi? = null
        private var _shippingInfoDataSource: ShippingInfoDataSource? = null
        /**
         * Caches a StaticScopeProvider, which is built with no arguments.
         */
        private var _signInScopeNativeDataSource: ScopeProvider? = null
        private var _storeLocalDataSource: StoreLocalDataSource? = null
        private var _storeRemoteDataSource: StoreRemoteDataSource? = null
        private var _updateCartItemDataSource: CartItemService? = null
        /**
         * Holds ValueCenterPreferences under the SessionPrefs type.
         */
        private var _valueCenterFlagDataSource: SessionPrefs? = null
        private var _vaultEntriesDataSource: VaultEntriesDataSource? = null
        private var _checkoutPlaceOrderDataSource: CheckoutPlaceOrderDataSource? = null
        /**
         * This cache, like every other one declared in this companion, is nulled in reset(). Any
         * new field added here needs a matching line there, or it survives resets.
         */
        private var _pointsRedeemDataSource: RedeemPointsDataSource? = null

        /**
         * Reading this property also reads dataBase, so the first access can build and cache the
         * database as well. BagMapperHolder.mapper is read at construction and kept by the
         * repository. If the AccountRepository constructor throws, also never runs, the field
         * stays null, and the next read tries again.
         */
        val accountLocalDataSource: AccountDataSource by ReadOnlyProperty<Any?, AccountDataSource> { _, _ ->
            _accountLocalDataSource
                ?: AccountRepository(
                    dataBase,
                    BagMapperHolder.mapper
                )
                    .also(
                        block = { _accountLocalDataSource = it }
                    )
        }

        /**
         * The environment name picks the client. Only an exact, case-sensitive
         * "Production-Internal" uses retrofitInternal; any other value, such as
         * "production-internal" or "Staging", falls to else. The trailing also applies to the
         * whole when expression, so the result of either branch is cached. The environment is not
         * checked again until reset() clears the field.
         */
        val accountSecurityRemoteDevicesDataSource: AccountSecurityRemoteDevicesDataSource by
            ReadOnlyProperty<Any?, AccountSecurityRemoteDevicesDataSource> { _, _ ->
                _accountSecurityRemoteDevicesDataSource
                    ?: when (
                        ServiceLocator.config.environment.environment
                    ) {
                        "Production-Internal" -> {
                            // Same API interface as the else branch; only the Retrofit instance
                            // that creates the proxy differs.
                            AccountSecurityRemoteDevicesRemoteDataSource(
                                retrofitInternal.create(AccountSecurityRemoteDevicesApi::class.java)
                            )
                        }

                        else -> {
                            // Most properties here go through ServiceLocator.config.retrofit, but
                            // this one uses the unqualified retrofit name. The two references are
                            // written separately, so check which one a change to client setup
                            // reaches.
                            AccountSecurityRemoteDevicesRemoteDataSource(
                                retrofit.create(AccountSecurityRemoteDevicesApi::class.java)
                            )
                        }
                    }
                        .also(
                            block = { _accountSecurityRemoteDevicesDataSource = it }
                        )
            }

        /**
         * Wraps a Retrofit proxy for AddToCartService. The proxy is created once per cached
         * client, not on every read.
         */
        val addToCartDataSource: CartAddService by ReadOnlyProperty<Any?, CartAddService> { _, _ ->
            _addToCartDataSource
                ?: AddToCartClient(
                    ServiceLocator
                        .config
                        .retrofit
                        .create(AddToCartService::class.java)
                )
                    .also(
                        block = { _addToCartDataSource = it }
                    )
        }

        /**
         * The status client is cached like the rest. A call made after reset() goes through a
         * newly created client and proxy.
         */
        val authenticationStatusDataSource: AuthenticationStatusProvider by
            ReadOnlyProperty<Any?, AuthenticationStatusProvider> { _, _ ->
                _authenticationStatusDataSource
                    ?: AuthenticationStatusRemoteDataSource(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(AuthenticationStatusApi::class.java)
                    )
                        .also(
                            block = { _authenticationStatusDataSource = it }
                        )
            }

        /**
         * Builds a BillingRemoteSource over a BillingApi proxy from the shared config client,
         * exposed as BillingInfoDataSource.
         */
        val billingInfoDataSource: BillingInfoDataSource by ReadOnlyProperty<Any?, BillingInfoDataSource> { _, _ ->
            _billingInfoDataSource
                ?: BillingRemoteSource(
                    ServiceLocator
                        .config
                        .retrofit
                        .create(BillingApi::class.java)
                )
                    .also(
                        block = { _billingInfoDataSource = it }
                    )
        }

        /**
         * The declared type is app.cart.api.CartAdjustmentService, imported under the alias
         * CartAdjustmentDataSource. The Retrofit interface created inside is
         * app.cart2.CartAdjustmentService. Both have the same simple name, and the alias is what
         * keeps them apart in this file.
         */
        val cartAdjustmentDataSource: CartAdjustmentDataSource by
            ReadOnlyProperty<Any?, CartAdjustmentDataSource> { _, _ ->
                _cartAdjustmentDataSource
                    ?: CartAdjustmentClient(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(CartAdjustmentService::class.java)
                    )
                        .also(
                            block = { _cartAdjustmentDataSource = it }
                        )
            }

        /**
         * Builds a CheckoutRemoteSource over a CheckoutApi proxy, exposed as CheckoutDataSource.
         */
        val checkoutDataSource: CheckoutDataSource by ReadOnlyProperty<Any?, CheckoutDataSource> { _, _ ->
            _checkoutDataSource
                ?: CheckoutRemoteSource(
                    ServiceLocator
                        .config
                        .retrofit
                        .create(CheckoutApi::class.java)
                )
                    .also(
                        block = { _checkoutDataSource = it }
                    )
        }

        /**
         * Gets the database from VelmedexDatabase.getDatabase, using ServiceLocator.appContext
         * read at first access. After reset() the next read calls getDatabase again and caches
         * whatever it returns. Local sources rebuilt after that use this newly obtained object.
         */
        val dataBase: VelmedexDatabase by ReadOnlyProperty<Any?, VelmedexDatabase> { _, _ ->
            _dataBase
                ?: VelmedexDatabase.getDatabase(ServiceLocator.appContext)
                    .also(
                        block = { _dataBase = it }
                    )
        }

        /**
         * The brand from BrandConfig.getDefault().getBrand() and the app's resources are captured
         * once. If the brand changes after the first read, the old details stay until reset().
         */
        val emailDataSource: EmailMessage by ReadOnlyProperty<Any?, EmailMessage> { _, _ ->
            _emailDataSource
                ?: SupportEmailDetails(
                    BrandConfig.getDefault().getBrand(),
                    ServiceLocator.appContext.resources
                )
                    .also(
                        block = { _emailDataSource = it }
                    )
        }

        /**
         * Builds an EmailLookupRepository over an EmailLookupApi proxy, exposed as
         * EmailLookupDataSource.
         */
        val emailLookupDataSource: EmailLookupDataSource by ReadOnlyProperty<Any?, EmailLookupDataSource> { _, _ ->
            _emailLookupDataSource
                ?: EmailLookupRepository(
                    ServiceLocator
                        .config
                        .retrofit
                        .create(EmailLookupApi::class.java)
                )
                    .also(
                        block = { _emailLookupDataSource = it }
                    )
        }

        /**
         * Exposed as the FavoritesApi type. The remote source inside wraps a separate Retrofit
         * interface, FavoritesRemoteApi.
         */
        val favoritesDataSource: FavoritesApi by ReadOnlyProperty<Any?, FavoritesApi> { _, _ ->
            _favoritesDataSource
                ?: FavoritesRemoteDataSource(
                    ServiceLocator
                        .config
                        .retrofit
                        .create(FavoritesRemoteApi::class.java)
                )
                    .also(
                        block = { _favoritesDataSource = it }
                    )
        }

        /**
         * Uses amsRetrofit, not the main client. It also captures the environment's
         * amsAndroidOsParam and the data service's brandName at construction. A fresh
         * QueryParamParser is created per build, so each cached repository owns its own parser.
         */
        val featuredDataSource: FeaturedDataSource by ReadOnlyProperty<Any?, FeaturedDataSource> { _, _ ->
            _featuredDataSource
                ?: AmsContentRepository(
                    ServiceLocator
                        .config
                        .amsRetrofit
                        .create(AmsService::class.java),
                    ServiceLocator.config.environment.amsAndroidOsParam,
                    ServiceLocator.dataService.brandName,
                    QueryParamParser()
                )
                    .also(
                        block = { _featuredDataSource = it }
                    )
        }

        /**
         * Receives the whole ServiceLocator.dataService object, not a single value taken from it.
         */
        val feedBackDataSource: FeedbackDataSource by ReadOnlyProperty<Any?, FeedbackDataSource> { _, _ ->
            _feedBackDataSource
                ?: FeedbackUrlDataSourceImpl(
                    ServiceLocator.dataService
                )
                    .also(
                        block = { _feedBackDataSource = it }
                    )
        }

        /**
         * Builds a GetCartClient over a GetCartService proxy, exposed as CartFetchService.
         */
        val getCartDataSource: CartFetchService by ReadOnlyProperty<Any?, CartFetchService> { _, _ ->
            _getCartDataSource
                ?: GetCartClient(
                    ServiceLocator
                        .config
                        .retrofit
                        .create(GetCartService::class.java)
                )
                    .also(
                        block = { _getCartDataSource = it }
                    )
        }

        /**
         * This property exposes the concrete EmailScopeProvider type, not an
         * interface, so callers can reach members beyond any interface it implements.
         */
        val guestSignInScopeDataSource: EmailScopeProvider by
            ReadOnlyProperty<Any?, EmailScopeProvider> { _, _ ->
                _guestSignInScopeDataSource
                    ?: EmailScopeProvider(
                        ServiceLocator.config.environment
                    )
                        .also(
                            block = { _guestSignInScopeDataSource = it }
                        )
            }

        /**
         * Draws on ServiceLocator2.locationPref, a different locator object from the
         * ServiceLocator used by most entries.
         */
        val localAccessTokenDataSource: LocalAccessTokenDataSource by
            ReadOnlyProperty<Any?, LocalAccessTokenDataSource> { _, _ ->
                _localAccessTokenDataSource
                    ?: LocalAccessTokenAdapter(
                        ServiceLocator2.locationPref
                    )
                        .also(
                            block = { _localAccessTokenDataSource = it }
                        )
            }

        /**
         * Builds a MultiTenderOffersRemoteDataSource over a MultiTenderOffersApi proxy from the
         * config client.
         */
        val multiTenderOffersDataSource: MultiTenderOffersDataSource by
            ReadOnlyProperty<Any?, MultiTenderOffersDataSource> { _, _ ->
                _multiTenderOffersDataSource
                    ?: MultiTenderOffersRemoteDataSource(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(MultiTenderOffersApi::class.java)
                    )
                        .also(
                            block = { _multiTenderOffersDataSource = it }
                        )
            }

        /**
         * Builds a MyOrdersRepositoryImpl over a MyOrdersService proxy, exposed as
         * MyOrdersDataSource.
         */
        val myOrdersDataSource: MyOrdersDataSource by ReadOnlyProperty<Any?, MyOrdersDataSource> { _, _ ->
            _myOrdersDataSource
                ?: MyOrdersRepositoryImpl(
                    ServiceLocator
                        .config
                        .retrofit
                        .create(MyOrdersService::class.java)
                )
                    .also(
                        block = { _myOrdersDataSource = it }
                    )
        }

        /**
         * Two clients are passed, in this order. The unqualified retrofit creates
         * OtpResetPasswordRetrofitApi, and ServiceLocator.config.retrofit creates OtpResetSmsApi.
         * Swapping the arguments would hand each API the other's client.
         */
        val otpResetPasswordDataSource: OtpResetPasswordApi by
            ReadOnlyProperty<Any?, OtpResetPasswordApi> { _, _ ->
                _otpResetPasswordDataSource
                    ?: OtpResetPasswordRemoteDataSource(
                        retrofit.create(OtpResetPasswordRetrofitApi::class.java),
                        ServiceLocator
                            .config
                            .retrofit
                            .create(OtpResetSmsApi::class.java)
                    )
                        .also(
                            block = { _otpResetPasswordDataSource = it }
                        )
            }

        /**
         * A new PaymentCardMapper is built alongside the remote source, and it lives as long as
         * the cached instance.
         */
        val paymentMethodsDataSource: PaymentMethodsDataSource by
            ReadOnlyProperty<Any?, PaymentMethodsDataSource> { _, _ ->
                _paymentMethodsDataSource
                    ?: PaymentMethodsRemoteDataSource(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(PaymentMethodsApi::class.java),
                        PaymentCardMapper()
                    )
                        .also(
                            block = { _paymentMethodsDataSource = it }
                        )
            }

        /**
         * Uses the unqualified retrofit, not the config client. The PaymentMapper gets its own new
         * CardValidatorImpl, so validation state, if any, is not shared with other validators.
         */
        val paymentMethodsHeadlessDataSource: PaymentMethodsHeadlessDataSource by
            ReadOnlyProperty<Any?, PaymentMethodsHeadlessDataSource> { _, _ ->
                _paymentMethodsHeadlessDataSource
                    ?: PaymentMethodsHeadlessRemoteDataSource(
                        retrofit.create(PaymentMethodsHeadlessApi::class.java),
                        PaymentMapper(
                            CardValidatorImpl()
                        )
                    )
                        .also(
                            block = { _paymentMethodsHeadlessDataSource = it }
                        )
            }

        /**
         * PhoneNumberProvider takes no arguments. It is cached anyway, so every read between
         * resets returns the same object.
         */
        val phoneNumberDataSource: PhoneNumberDataSource by ReadOnlyProperty<Any?, PhoneNumberDataSource> { _, _ ->
            _phoneNumberDataSource
                ?: PhoneNumberProvider()
                    .also(
                        block = { _phoneNumberDataSource = it }
                    )
        }

        /**
         * Exposed as RewardsDataSource, although the source wraps a PointsConversionApi proxy.
         */
        val pointsConversionDataSource: RewardsDataSource by
            ReadOnlyProperty<Any?, RewardsDataSource> { _, _ ->
                _pointsConversionDataSource
                    ?: PointsConversionRemoteDataSource(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(PointsConversionApi::class.java)
                    )
                        .also(
                            block = { _pointsConversionDataSource = it }
                        )
            }

        /**
         * Two different clients are used: powerReviewRetrofit for WriteReviewApi and
         * powerReviewWriteRetrofit for ProductReviewApi. Swapping them gives each API the
         * other's client.
         */
        val powerReviewDataSource: ReviewRepository by ReadOnlyProperty<Any?, ReviewRepository> { _, _ ->
            _powerReviewDataSource
                ?: PowerReviewDataSourceImpl(
                    ServiceLocator
                        .config
                        .powerReviewRetrofit
                        .create(WriteReviewApi::class.java),
                    ServiceLocator
                        .config
                        .powerReviewWriteRetrofit
                        .create(ProductReviewApi::class.java),
                    ServiceLocator.config.environment,
                    ServiceLocator.dataService
                )
                    .also(
                        block = { _powerReviewDataSource = it }
                    )
        }

        /**
         * Callers get only ClientIdProvider's members; the concrete PrivacyPolicyUrlProvider stays
         * hidden behind that type.
         */
        val privacyPolicyDataSource: ClientIdProvider by
            ReadOnlyProperty<Any?, ClientIdProvider> { _, _ ->
                _privacyPolicyDataSource
                    ?: PrivacyPolicyUrlProvider()
                        .also(
                            block = { _privacyPolicyDataSource = it }
                        )
            }

        /**
         * Besides the API proxy, takes ServiceLocator2.sharedBrowse, captured at first read.
         */
        val productInternalRecommendationDataSource: InternalRecommendationsDataSource by
            ReadOnlyProperty<Any?, InternalRecommendationsDataSource> { _, _ ->
                _productInternalRecommendationDataSource
                    ?: InternalRecommendationsRemoteDataSource(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(InternalRecommendationsApi::class.java),
                        ServiceLocator2.sharedBrowse
                    )
                        .also(
                            block = { _productInternalRecommendationDataSource = it }
                        )
            }

        /**
         * Uses recommendationsRetrofit and captures sharedBrowse, uuidProviderInstance and the
         * brand code at construction. A brand code change after the first read is not seen until
         * reset().
         */
        val productRecommendationDataSource: RecommendationsService by
            ReadOnlyProperty<Any?, RecommendationsService> { _, _ ->
                _productRecommendationsDataSource
                    ?: RecommendationsApiClient(
                        ServiceLocator
                            .config
                            .recommendationsRetrofit
                            .create(ProductRecommendationsService::class.java),
                        ServiceLocator2.sharedBrowse,
                        ServiceLocator.uuidProviderInstance,
                        BrandConfig.getDefault().getBrandCode()
                    )
                        .also(
                            block = { _productRecommendationsDataSource = it }
                        )
            }

        /**
         * Builds a PromotionDescriptionRepository over a PromotionDescriptionService proxy,
         * exposed as PromotionRepository.
         */
        val promotionDescriptionDataSource: PromotionRepository by
            ReadOnlyProperty<Any?, PromotionRepository> { _, _ ->
                _promotionDescriptionDataSource
                    ?: PromotionDescriptionRepository(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(PromotionDescriptionService::class.java)
                    )
                        .also(
                            block = { _promotionDescriptionDataSource = it }
                        )
            }

        /**
         * Builds a PasswordRecoveryRepository over a PasswordRecoveryApi proxy, exposed as
         * RecoverPasswordDataSource.
         */
        val recoverPasswordDataSource: RecoverPasswordDataSource by
            ReadOnlyProperty<Any?, RecoverPasswordDataSource> { _, _ ->
                _recoverPasswordDataSource
                    ?: PasswordRecoveryRepository(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(PasswordRecoveryApi::class.java)
                    )
                        .also(
                            block = { _recoverPasswordDataSource = it }
                        )
            }

        /**
         * Builds a RegisterAccountAction over a RegisterAccountService proxy, exposed as
         * RegisterAccountDataSource.
         */
        val registerAccountDataSource: RegisterAccountDataSource by
            ReadOnlyProperty<Any?, RegisterAccountDataSource> { _, _ ->
                _registerAccountDataSource
                    ?: RegisterAccountAction(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(RegisterAccountService::class.java)
                    )
                        .also(
                            block = { _registerAccountDataSource = it }
                        )
            }

        /**
         * Builds a RewardPointsCartClient over a RewardPointsCartService proxy, exposed as
         * CartPointsService.
         */
        val rewardPointsCartDataSource: CartPointsService by
            ReadOnlyProperty<Any?, CartPointsService> { _, _ ->
                _rewardPointsCartDataSource
                    ?: RewardPointsCartClient(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(RewardPointsCartService::class.java)
                    )
                        .also(
                            block = { _rewardPointsCartDataSource = it }
                        )
            }

        /**
         * Builds a SavingsCalculatorRemoteDataSource over a SavingsCalculatorApi proxy from the
         * config client.
         */
        val savingsCalculatorDataSource: SavingsCalculatorDataSource by
            ReadOnlyProperty<Any?, SavingsCalculatorDataSource> { _, _ ->
                _savingsCalculatorDataSource
                    ?: SavingsCalculatorRemoteDataSource(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(SavingsCalculatorApi::class.java)
                    )
                        .also(
                            block = { _savingsCalculatorDataSource = it }
                        )
            }

        /**
         * The declared type is AddressApi, while the Retrofit interface wrapped inside is
         * ShippingAddressApi.
         */
        val shippingAddressDataSource: AddressApi by
            ReadOnlyProperty<Any?, AddressApi> { _, _ ->
                _shippingAddressDataSource
                    ?: ShippingAddressClient(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(ShippingAddressApi::class.java)
                    )
                        .also(
                            block = { _shippingAddressDataSource = it }
                        )
            }

        /**
         * Builds a ShippingInfoRemoteDataSource over a ShippingInfoApi proxy, exposed as
         * ShippingInfoDataSource.
         */
        val shippingInfoDataSource: ShippingInfoDataSource by ReadOnlyProperty<Any?, ShippingInfoDataSource> { _, _ ->
            _shippingInfoDataSource
                ?: ShippingInfoRemoteDataSource(
                    ServiceLocator
                        .config
                        .retrofit
                        .create(ShippingInfoApi::class.java)
                )
                    .also(
                        block = { _shippingInfoDataSource = it }
                    )
        }

        /**
         * Unlike the guest scope provider, which is given the environment, this
         * StaticScopeProvider is built with no inputs.
         */
        val signInScopeNativeDataSource: ScopeProvider by
            ReadOnlyProperty<Any?, ScopeProvider> { _, _ ->
                _signInScopeNativeDataSource
                    ?: StaticScopeProvider()
                        .also(
                            block = { _signInScopeNativeDataSource = it }
                        )
            }

        /**
         * Reads dataBase, which may build the database first. A new StoreEntityMapper is made for
         * each build.
         */
        val storeLocalDataSource: StoreLocalDataSource by ReadOnlyProperty<Any?, StoreLocalDataSource> { _, _ ->
            _storeLocalDataSource
                ?: StoreLocalDataSourceImpl(
                    dataBase,
                    StoreEntityMapper()
                )
                    .also(
                        block = { _storeLocalDataSource = it }
                    )
        }

        /**
         * Builds a StoreRemoteDataSourceImpl over a StoreService proxy from the config client.
         */
        val storeRemoteDataSource: StoreRemoteDataSource by ReadOnlyProperty<Any?, StoreRemoteDataSource> { _, _ ->
            _storeRemoteDataSource
                ?: StoreRemoteDataSourceImpl(
                    ServiceLocator
                        .config
                        .retrofit
                        .create(StoreService::class.java)
                )
                    .also(
                        block = { _storeRemoteDataSource = it }
                    )
        }

        /**
         * Builds an UpdateCartItemClient over an UpdateCartItemService proxy, exposed as
         * CartItemService.
         */
        val updateCartItemDataSource: CartItemService by
            ReadOnlyProperty<Any?, CartItemService> { _, _ ->
                _updateCartItemDataSource
                    ?: UpdateCartItemClient(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(UpdateCartItemService::class.java)
                    )
                        .also(
                            block = { _updateCartItemDataSource = it }
                        )
            }

        /**
         * Built from the app context alone; it is cached and exposed as SessionPrefs.
         */
        val valueCenterFlagDataSource: SessionPrefs by
            ReadOnlyProperty<Any?, SessionPrefs> { _, _ ->
                _valueCenterFlagDataSource
                    ?: ValueCenterPreferences(
                        ServiceLocator.appContext
                    )
                        .also(
                            block = { _valueCenterFlagDataSource = it }
                        )
            }

        /**
         * Builds a VaultRemoteSource over a VaultApi proxy, exposed as VaultEntriesDataSource.
         */
        val vaultEntriesDataSource: VaultEntriesDataSource by ReadOnlyProperty<Any?, VaultEntriesDataSource> { _, _ ->
            _vaultEntriesDataSource
                ?: VaultRemoteSource(
                    ServiceLocator
                        .config
                        .retrofit
                        .create(VaultApi::class.java)
                )
                    .also(
                        block = { _vaultEntriesDataSource = it }
                    )
        }

        /**
         * Builds a CheckoutPlaceOrderRemoteSource over a CheckoutPlaceOrderApi proxy from the
         * config client.
         */
        val checkoutPlaceOrderDataSource: CheckoutPlaceOrderDataSource by
            ReadOnlyProperty<Any?, CheckoutPlaceOrderDataSource> { _, _ ->
                _checkoutPlaceOrderDataSource
                    ?: CheckoutPlaceOrderRemoteSource(
                        ServiceLocator
                            .config
                            .retrofit
                            .create(CheckoutPlaceOrderApi::class.java)
                    )
                        .also(
                            block = { _checkoutPlaceOrderDataSource = it }
                        )
            }

        /**
         * Builds a RedeemPointsRemoteSource over a RedeemPointsApi proxy. It is the last cached
         * property; the getters after it are rebuilt on every read.
         */
        val pointsRedeemDataSource: RedeemPointsDataSource by ReadOnlyProperty<Any?, RedeemPointsDataSource> { _, _ ->
            _pointsRedeemDataSource
                ?: RedeemPointsRemoteSource(
                    ServiceLocator
                        .config
                        .retrofit
                        .create(RedeemPointsApi::class.java)
                )
                    .also(
                        block = { _pointsRedeemDataSource = it }
                    )
        }

        /** The welcome-shown flag's local store; the welcome is not shown by default. */
        val welcomeState: WelcomeLocalDataSource get() = WelcomeLocalDataSource(appContext, false)

        /** The preferences behind the unavailable-favorites banner flag. */
        val unavailableFavoritesDataStore: UnavailableFavoritesDataSource
            get() = SharedPreferencesUnavailableFavorites(appContext)

        /** The bag's preferences, read here for the estimated-total flag. */
        val myBagEstimatedTotalStore: EstimatedTotalDataSource get() = BagPreferences(appContext)
    }

    /**
     * Nullifies _all_ internally held data source instances.
     */
    override fun reset() {
        // Each line only nulls a field, so the order among them does not matter. Nothing is closed
        // or released here: objects already handed out remain in their holders' hands, and only
        // later reads rebuild.
        _addToCartDataSource = null
        _accountLocalDataSource = null
        // Clearing this lets the next read check the environment again and pick the internal or
        // regular client afresh.
        _accountSecurityRemoteDevicesDataSource = null
        _recoverPasswordDataSource = null
        _getCartDataSource = null
        _cartAdjustmentDataSource = null
        _updateCartItemDataSource = null
        _rewardPointsCartDataSource = null
        _checkoutDataSource = null
        _checkoutPlaceOrderDataSource = null
        // Cleared together with its dependents _accountLocalDataSource and _storeLocalDataSource.
        // Their rebuilt instances read dataBase anew instead of keeping the earlier object.
        _dataBase = null
        _favoritesDataSource = null
        _localAccessTokenDataSource = null
        _myOrdersDataSource = null
        _emailLookupDataSource = null
        _previousAuthenticationStatusDataSource = null
        _multiTenderOffersDataSource = null
        _emailDataSource = null
        _signInScopeNativeDataSource = null
        // The next read rebuilds the guest scope provider with whatever environment the config
        // holds at that time.
        _guestSignInScopeDataSource = null
        _registerAccountDataSource = null
        _shippingInfoDataSource = null
        _authenticationStatusDataSource = null
        _phoneNumberDataSource = null
        _promotionDescriptionDataSource = null
        _powerReviewDataSource = null
        // This is the plural-named field behind productRecommendationDataSource.
        _productRecommendationsDataSource = null
        _productInternalRecommendationDataSource = null
        _feedBackDataSource = null
        _privacyPolicyDataSource = null
        _storeLocalDataSource = null
        _storeRemoteDataSource = null
        _shippingAddressDataSource = null
        _savingsCalculatorDataSource = null
        _paymentMethodsDataSource = null
        _paymentMethodsHeadlessDataSource = null
        _featuredDataSource = null
        _billingInfoDataSource = null
        _pointsConversionDataSource = null
        _vaultEntriesDataSource = null
        _valueCenterFlagDataSource = null
        // Dropping this makes the next read create both OTP proxies again from their respective
        // clients.
        _otpResetPasswordDataSource = null
        _pointsRedeemDataSource = null
        // The parent's reset runs only after every cache field here has been set to null.
        super.reset()
    }
}
